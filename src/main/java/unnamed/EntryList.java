/*
 * List view of an entry set's alternating key/value array, building a fresh immutable Map.Entry on
 * each get.
 */
package unnamed;

import java.util.AbstractMap;

final class EntryList extends ImmutableList {
  final ImmutableMapEntrySet entrySet;

  public EntryList(ImmutableMapEntrySet entrySet)
  {
    this.entrySet = entrySet;
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, entrySet.entryCount);
    Object[] array = entrySet.keysAndValues;
    // Entry 3, for example, reads key slot 6 and value slot 7.
    int offset = index + index;
    Object key = array[offset];
    Object value = array[offset + 1];
    return new AbstractMap.SimpleImmutableEntry(key, value);
  }

  @Override
  public final int size() {
    return entrySet.entryCount;
  }
}
