/*
 * Base iterator whose remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
  protected UnmodifiableIterator() {}

  @Deprecated
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
