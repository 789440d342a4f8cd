/*
 * Key set of a map, iterating and copying keys from the given list and answering contains by a
 * non-null lookup in the map.
 */
package unnamed;

final class ImmutableMapKeySet extends ImmutableSet {
  private final transient ImmutableList list;
  private final transient ImmutableMap map;

  public ImmutableMapKeySet(
      ImmutableMap map,
      ImmutableList list)
  {
    this.map = map;
    this.list = list;
  }

  @Override
  public final UnmodifiableIterator iterator() {
    return this.list.unmodifiableIterator();
  }

  @Override
  public final int size() {
    // Requires the map to be a RegularImmutableMap; any other kind fails this cast.
    return ((RegularImmutableMap) this.map).size;
  }

  @Override
  public final boolean contains(Object target) {
    return this.map.get(target) != null;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    return this.list.copyIntoArray(dst);
  }
}
