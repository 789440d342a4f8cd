/*
 * Tests ImmutableSet through copyOf: duplicate removal and order, equality and hashing matched
 * against HashSet, null refusal, the one- and zero-element cases, and a serialization round trip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ImmutableSetTest {
  @Test
  public void copyOfDropsDuplicatesInFirstSeenOrder() {
    // 20 elements, 5 distinct: the table built for 20 is too large, so the set is built again.
    Object[] elements = new Object[20];
    for (int i = 0; i < elements.length; i++) {
      // i / 2 % 5 is (i / 2) % 5. So i = 0..9 give e7, e7, e6, e6 and so on down to e3, e3, and i
      // = 10..19 repeat that run; the first occurrences fix the order e7 to e3.
      elements[i] = "e" + (7 - i / 2 % 5);
    }
    ImmutableSet set = ImmutableSet.copyOf(elements);

    assertEquals(Arrays.asList("e7", "e6", "e5", "e4", "e3"), new ArrayList<Object>(set));
    assertTrue(set.contains("e3"));
    assertFalse(set.contains("e2"));
    // contains(null) answers false rather than throwing, even though copyOf refuses null elements.
    assertFalse(set.contains(null));
  }

  @Test
  public void equalsAndHashCodeAgreeWithHashSet() {
    ImmutableSet set = ImmutableSet.copyOf(new Object[] {"a", "b", "c"});
    HashSet<Object> same = new HashSet<>(Arrays.asList("c", "a", "b"));

    assertEquals(same, set);
    // Checked in both directions, since each side's equals must accept the other type for Set
    // equality to be symmetric.
    assertEquals(set, same);
    // HashSet's hash is the sum of its element hashes, so the ImmutableSet must give that same
    // sum.
    assertEquals(same.hashCode(), set.hashCode());
    assertNotEquals(set, new HashSet<>(Arrays.asList("a", "b", "d")));
    // A subset with fewer elements is unequal even though each of its elements is in set.
    assertNotEquals(set, ImmutableSet.copyOf(new Object[] {"a", "b"}));
  }

  @Test
  public void nullElementIsRefusedWithItsIndex() {
    NullPointerException e =
        assertThrows(
            NullPointerException.class, () -> ImmutableSet.copyOf(new Object[] {"a", "b", null}));
    // The null sits at index 2, so the message must carry that index.
    assertTrue(e.getMessage(), e.getMessage().contains("2"));
  }

  @Test
  public void singletonAndEmptySets() {
    ImmutableSet one = ImmutableSet.copyOf(new Object[] {"x"});
    // Three equal elements collapse to one, so this must equal the set built from a single x.
    ImmutableSet allEqual = ImmutableSet.copyOf(new Object[] {"x", "x", "x"});
    ImmutableSet none = ImmutableSet.copyOf(new Object[0]);

    assertEquals(new HashSet<>(List.of("x")), one);
    assertEquals(one, allEqual);
    assertEquals(1, allEqual.size());
    assertEquals("[x]", allEqual.toString());
    assertEquals(List.of("x"), new ArrayList<Object>(allEqual.asList()));
    assertTrue(none.isEmpty());
    assertFalse(none.contains("x"));
    // An empty set must equal an empty HashSet.
    assertEquals(new HashSet<>(), none);
  }

  @Test
  public void survivesSerialization() throws Exception {
    ImmutableSet set = ImmutableSet.copyOf(new Object[] {"a", "b", "c"});
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // An ImmutableSet is written as a SerializedForm, whose readResolve rebuilds the set on
      // reading.
      out.writeObject(set);
    }
    Object back =
        new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

    // Reading must give an ImmutableSet, not the ArrayList that
    // ImmutableCollectionBase.writeReplace produces by default.
    assertTrue(back instanceof ImmutableSet);
    assertEquals(set, back);
    // Compared as lists, so iteration order must survive as well as membership.
    assertEquals(new ArrayList<Object>(set), new ArrayList<Object>((ImmutableSet) back));
  }
}
