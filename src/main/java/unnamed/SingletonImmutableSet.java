/*
 * Set of exactly one element whose hash code is either supplied at construction or computed on
 * first request and cached.
 */
package unnamed;

final class SingletonImmutableSet extends ImmutableSet {
  final transient Object element;
  private transient int cachedHashCode;

  public SingletonImmutableSet(Object element) {
    Preconditions.checkNotNull(element);
    this.element = element;
  }

  /**
   * Skips the null check that the other constructor makes.
   */
  public SingletonImmutableSet(Object element, int cachedHashCode) {
    this.element = element;
    this.cachedHashCode = cachedHashCode;
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public final UnmodifiableIterator iterator() {
    return new SingletonIterator(element);
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    dst[0] = element;
    return 1;
  }

  @Override
  public final ImmutableList createAsList() {
    return ImmutableList.singletonList(element);
  }

  @Override
  public final boolean isHashCodeCached() {
    // An element whose hash is 0 is never reported as cached and is rehashed on each hashCode
    // call.
    return this.cachedHashCode != 0;
  }

  @Override
  public final int hashCode() {
    int code = cachedHashCode;
    if (code == 0) {
      code = element.hashCode();
      cachedHashCode = code;
    }
    return code;
  }

  @Override
  public final String toString() {
    return "[" + element.toString() + "]";
  }
}
