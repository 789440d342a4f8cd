/*
 * Defines what every immutable collection must provide: an array copy of its elements, an optional
 * backing-array range, and a serialized form that by default is an ArrayList of its elements.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Base of the immutable collections. Their fields are transient: each class says in writeReplace
 * what stands for it in a serialized stream.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
  /** Copies the elements into dst from index 0 and returns how many were copied. */
  public abstract int copyIntoArray(Object[] dst);

  /** The array backing the elements, or null when there is none. */
  public Object[] internalArray() {
    return null;
  }

  public int internalArrayStart() {
    return 0;
  }

  public int internalArrayEnd() {
    return 0;
  }

  /** Anything but a set travels as a plain list of its elements. */
  Object writeReplace() {
    // A subclass that does not override this comes back from a stream as an ArrayList, not as its
    // own type.
    return new ArrayList(this);
  }
}
