/*
 * Read-only list view over every other slot of a shared key/value array; offset 0 selects keys and
 * offset 1 values.
 */
package unnamed;

final class AlternatingList extends ImmutableList {
  private final transient int length;
  private final transient Object[] keysAndValues;
  private final transient int offset;

  public AlternatingList(Object[] keysAndValues, int offset, int length) {
    this.keysAndValues = keysAndValues;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, this.length);
    // Element i sits at slot 2i + offset; for example index 2 with offset 1 reads slot 5.
    return keysAndValues[(index + index) + offset];
  }

  @Override
  public final int size() {
    return length;
  }
}
