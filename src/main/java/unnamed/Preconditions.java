/*
 * Holds static guards that throw at once on bad input, plus helpers for set hashing and Bundle
 * pruning. The index and null guards return their argument, so a call can sit inside an
 * expression.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

/**
 * Argument checks and small hashing helpers shared by the collection classes and the filters.
 */
public final class Preconditions {
  private Preconditions() {}

  public static void checkArgument(boolean expression, String message) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  public static int checkElementIndex(int index, int size) {
    // Valid indexes run from 0 to size - 1, so size 0 refuses every index; with size 3, index 3
    // throws.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("index " + index + " must be below size " + size);
    }
    return index;
  }

  public static int checkPositionIndex(int index, int size) {
    // Unlike checkElementIndex, size itself passes as the position just past the end; with size 3,
    // 3 passes and 4 throws.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException("index " + index + " must not exceed size " + size);
    }
    return index;
  }

  public static Object checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static Object checkElementNotNull(Object element, int index) {
    if (element == null) {
      throw new NullPointerException("at index " + index);
    }
    return element;
  }

  public static void checkEntryNotNull(Object key, Object value) {
    if (key == null) {
      // The key is checked first, so an entry that is null on both sides reports the null key.
      throw new NullPointerException("null key in entry: null=" + value);
    }
    if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }

  /**
   * Multiplies by an odd constant, which carries the low bits upwards, then folds the high half
   * onto the low half, so that hashes differing only in their high bits land in different slots of
   * a small table.
   */
  public static int smear(int hashCode) {
    // The product wraps on int overflow, which the mixing relies on. For hashCode 1, h is
    // 0x9e3779b9, and folding in 0x9e37 gives 0x9e37e78e.
    int h = hashCode * 0x9e3779b9;
    return h ^ (h >>> 16);
  }

  public static int setHashCode(Set set) {
    int hashCode = 0;
    for (Object element : set) {
      // Sums with int wraparound, so element order does not matter and the result equals
      // Set.hashCode for sets without null. A null element throws NullPointerException.
      hashCode += element.hashCode();
    }
    return hashCode;
  }

  /** Removes from bundle every key that keys does not contain. */
  public static void filterKeys(Bundle bundle, Set keys) {
    // Walks a copy of the keys, because removing from the bundle while iterating its own keySet
    // would change the set being walked.
    for (String key : new ArrayList<>(bundle.keySet())) {
      // An empty keys set removes every entry; names in keys that the bundle lacks have no effect.
      if (!keys.contains(key)) {
        bundle.remove(key);
      }
    }
  }
}
