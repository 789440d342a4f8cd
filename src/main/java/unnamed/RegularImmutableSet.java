/*
 * Hash set holding its unique elements in an array for iteration and a separate open-addressing
 * table for lookups, with the hash code fixed at construction. EMPTY has no table, so contains is
 * always false for it.
 */
package unnamed;

final class RegularImmutableSet extends ImmutableSet {
  static final ImmutableSet EMPTY = new RegularImmutableSet(new Object[0], 0, null, 0, 0);
  final transient Object[] elements;

  final transient Object[] table;
  private final transient int mask;
  private final transient int hashCode;
  private final transient int size;

  public RegularImmutableSet(
          Object[] elements,
          int hashCode,
          Object[] table,
          int mask,
          int size)
  {
    this.elements = elements;
    this.table = table;
    this.mask = mask;
    this.hashCode = hashCode;
    this.size = size;
  }

  @Override
  public final boolean contains(Object target) {
    Object[] table = this.table;
    boolean result = false;
    // A null target or missing table answers false; otherwise probing runs from the smeared hash
    // until an equal element or an empty slot.
    if (target != null && table != null) {
      int mask = this.mask;
      int probe = Preconditions.smear(target.hashCode());
      while (true) {
        int index = probe & mask;
        Object value = table[index];
        if (value == null) {
          break;
        } else if (value.equals(target)) {
          result = true;
          break;
        } else {
          probe++;
        }
      }
    }
    return result;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    System.arraycopy(elements, 0, dst, 0, size);
    return size;
  }

  @Override
  public final ImmutableList createAsList() {
    // elements may be longer than size, so the list is limited to size.
    return ImmutableList.fromArrayWithLength(elements, size);
  }

  @Override
  public final UnmodifiableIterator iterator() {
    return asList().unmodifiableIterator();
  }

  @Override
  public final Object[] internalArray() {
    return this.elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return size;
  }

  @Override
  public final boolean isHashCodeCached() {
    return true;
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }

  @Override
  public final int size() {
    return size;
  }
}
