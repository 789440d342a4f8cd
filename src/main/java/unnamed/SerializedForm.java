/*
 * Carries an ImmutableSet's elements through serialization. readResolve rebuilds the set with
 * copyOf, so the reader gets an ImmutableSet rather than this holder.
 */
package unnamed;

import java.io.Serializable;

/**
 * What an ImmutableSet is written as: its elements, from which the set is built again on reading.
 */
final class SerializedForm implements Serializable {
  private static final long serialVersionUID = 0;
  final Object[] elements;

  SerializedForm(Object[] elements) {
    this.elements = elements;
  }

  Object readResolve() {
    return ImmutableSet.copyOf(elements);
  }
}
