/*
 * Tests RegularImmutableMap.construct with arrays of alternating keys and values: lookups and view
 * order at two sizes, refusal of a repeated key, and refusal of null keys and values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RegularImmutableMapTest {
  @Test
  public void viewsFollowInsertionOrder() {
    // 3 entries take the byte table, 100 the short table.
    for (int size : new int[] {3, 100}) {
      Object[] keysAndValues = new Object[size * 2];
      List<Object> keys = new ArrayList<>();
      List<Object> values = new ArrayList<>();
      List<Object> entries = new ArrayList<>();
      for (int i = 0; i < size; i++) {
        // Keys run downwards, k3, k2, k1 for size 3, so the views must follow insertion order
        // rather than the keys' own order.
        String key = "k" + (size - i);
        keysAndValues[2 * i] = key;
        // Each value is its entry's index, so k1, the last key, maps to size - 1: 2 for size 3 and
        // 99 for size 100.
        keysAndValues[2 * i + 1] = i;
        keys.add(key);
        values.add(i);
        entries.add(new SimpleImmutableEntry<>(key, i));
      }
      // The first argument counts entries, half the array length.
      RegularImmutableMap map = RegularImmutableMap.construct(size, keysAndValues);

      for (int i = 0; i < size; i++) {
        assertEquals(i, map.get(keys.get(i)));
      }
      // A key that is not in the map gives null.
      assertNull(map.get("missing"));
      assertEquals(keys, new ArrayList<Object>(map.keySet()));
      assertEquals(values, new ArrayList<Object>(map.values()));
      assertEquals(entries, new ArrayList<Object>(map.entrySet()));
      assertTrue(map.keySet().contains("k1"));
      assertTrue(map.entrySet().contains(Map.entry("k1", size - 1)));
      // Entry containment compares the value too, so the right key with -1 is not found.
      assertFalse(map.entrySet().contains(Map.entry("k1", -1)));
    }
  }

  @Test
  public void repeatedKeyIsRefusedWithBothEntries() {
    IllegalArgumentException e =
        assertThrows(
            IllegalArgumentException.class,
            () -> RegularImmutableMap.construct(3, new Object[] {"a", 1, "b", 2, "a", 3}));
    assertTrue(e.getMessage(), e.getMessage().contains("a=3"));
    assertTrue(e.getMessage(), e.getMessage().contains("a=1"));
  }

  @Test
  public void nullKeyOrValueIsRefused() {
    assertThrows(
        NullPointerException.class,
        () -> RegularImmutableMap.construct(2, new Object[] {"a", 1, null, 2}));
    assertThrows(
        NullPointerException.class,
        () -> RegularImmutableMap.construct(2, new Object[] {"a", 1, "b", null}));
    assertThrows(
        NullPointerException.class, () -> RegularImmutableMap.construct(1, new Object[] {"a", null}));
  }
}
