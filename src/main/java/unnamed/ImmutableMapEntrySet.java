/*
 * Entry set of a RegularImmutableMap; membership is answered through the map's get, while
 * iteration, copying and list access go through a cached EntryList over the same alternating
 * array.
 */
package unnamed;

import java.util.Map;

final class ImmutableMapEntrySet extends ImmutableSet {
  public final transient Object[] keysAndValues;

  final transient int offset;

  public final transient int entryCount;
  private final transient ImmutableMap map;

  public ImmutableMapEntrySet(ImmutableMap map, Object[] alternatingKeysAndValues, int entryCount) {
    this.map = map;
    this.keysAndValues = alternatingKeysAndValues;
    this.offset = 0;
    this.entryCount = entryCount;
  }

  @Override
  public final boolean contains(Object target) {
    boolean result = false;
    if (target instanceof Map.Entry) {
      Map.Entry<?, ?> e = (Map.Entry<?, ?>) target;
      Object k = e.getKey();
      Object v = e.getValue();
      // An entry whose value is null is never contained; otherwise it counts only when the map's
      // value for its key equals it.
      if (v != null) {
        Object value = map.get(k);
        if (v.equals(value)) {
          result = true;
        }
      }
    }
    return result;
  }

  @Override
  public final ImmutableList createAsList() {
    return new EntryList(this);
  }

  @Override
  public final UnmodifiableIterator iterator() {
    // asList builds the EntryList once and reuses it.
    return asList().unmodifiableIterator();
  }

  @Override
  public final int size() {
    return entryCount;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    return asList().copyIntoArray(dst);
  }
}
