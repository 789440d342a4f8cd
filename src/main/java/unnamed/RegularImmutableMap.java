/*
 * Immutable hash map that keeps entries in one array as key, value, key, value and indexes them
 * with a separate open-addressing table. construct validates entries and picks the table: the
 * shared EMPTY for zero entries, no table for one, otherwise a byte, short or int array sized by
 * ImmutableSet.chooseTableSize. get probes that table, and the entry, key and value views read the
 * same array.
 */
package unnamed;

import java.util.Arrays;

final class RegularImmutableMap extends ImmutableMap {
  static final ImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);

  private static final long serialVersionUID = 0;
  private final transient Object table;
  final transient Object[] alternatingKeysAndValues;

  public final transient int size;

  private RegularImmutableMap(
          Object table,
          Object[] alternatingKeysAndValues,
          int size) {
    this.table = table;
    this.alternatingKeysAndValues = alternatingKeysAndValues;
    this.size = size;
  }

  /**
   * The array is stored, not copied, so callers must not change it afterwards; a repeated key
   * throws IllegalArgumentException naming both entries.
   */
  public static RegularImmutableMap construct(int size, Object[] alternatingKeysAndValues) {
    switch (size) {
      case 0:
        return (RegularImmutableMap) EMPTY;
      case 1:
        Object key = alternatingKeysAndValues[0];
        Object value = alternatingKeysAndValues[1];
        Preconditions.checkEntryNotNull(key, value);
        // A single entry needs no table; get compares key slot 0 directly.
        return new RegularImmutableMap(null, alternatingKeysAndValues, 1);
      default:
        {
          // Ensures the array holds at least size key/value pairs.
          Preconditions.checkPositionIndex(size, alternatingKeysAndValues.length >> 1);
          Object table;
          if (size == 1) {
            Preconditions.checkEntryNotNull(alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
            table = null;
          } else {
            int tableSize = ImmutableSet.chooseTableSize(size);
            int mask = tableSize - 1;
            // Slots hold even key indices, so the narrowest type that fits is chosen: a table of
            // at most 128 slots serves at most 89 entries (0.7 x 128), whose top key index 176
            // stays below the empty marker 255.
            if (tableSize <= 128) {
              byte[] byteTable = new byte[tableSize];
              // -1 stored as a byte reads back as 0xff once masked, marking an empty slot.
              Arrays.fill(byteTable, (byte) -1);
              for (int i = 0; i < size; i++) {
                // keyIndex ^ 1 flips the even key slot to its value slot, for example 4 to 5.
                int keyIndex = i + i;
                Object entryKey = alternatingKeysAndValues[keyIndex];
                Object entryValue = alternatingKeysAndValues[keyIndex ^ 1];
                Preconditions.checkEntryNotNull(entryKey, entryValue);
                int probe = Preconditions.smear(entryKey.hashCode());
                while (true) {
                  int index = probe & mask;
                  int existing = byteTable[index] & 0xff;
                  // Linear probing: an empty slot takes the key index, an equal key is a
                  // duplicate, otherwise the next slot is tried, wrapping through the mask.
                  if (existing == 0xff) {
                    byteTable[index] = (byte) keyIndex;
                    break;
                  }
                  if (alternatingKeysAndValues[existing].equals(entryKey)) {
                    throw duplicateKeyException(
                        entryKey, entryValue, alternatingKeysAndValues, existing);
                  }
                  probe++;
                }
              }
              table = byteTable;
            } else if (tableSize > 32768) {
              int[] intTable = new int[tableSize];
              Arrays.fill(intTable, -1);
              for (int i = 0; i < size; i++) {
                int keyIndex = i + i;
                Object entryKey = alternatingKeysAndValues[keyIndex];
                Object entryValue = alternatingKeysAndValues[keyIndex ^ 1];
                Preconditions.checkEntryNotNull(entryKey, entryValue);
                int probe = Preconditions.smear(entryKey.hashCode());
                while (true) {
                  int index = probe & mask;
                  int existing = intTable[index];
                  if (existing == -1) {
                    intTable[index] = keyIndex;
                    break;
                  }
                  if (alternatingKeysAndValues[existing].equals(entryKey)) {
                    throw duplicateKeyException(
                        entryKey, entryValue, alternatingKeysAndValues, existing);
                  }
                  probe++;
                }
              }
              table = intTable;
            } else {
              // Up to 32768 slots hold at most 22937 entries, so the top key index 45872 fits an
              // unsigned short below the 0xffff marker.
              short[] shortTable = new short[tableSize];
              Arrays.fill(shortTable, (short) -1);
              for (int i = 0; i < size; i++) {
                int keyIndex = i + i;
                Object entryKey = alternatingKeysAndValues[keyIndex];
                Object entryValue = alternatingKeysAndValues[keyIndex ^ 1];
                Preconditions.checkEntryNotNull(entryKey, entryValue);
                int probe = Preconditions.smear(entryKey.hashCode());
                while (true) {
                  int index = probe & mask;
                  // Reading through char makes the stored short unsigned, so indices above 32767
                  // survive and -1 becomes 0xffff.
                  char existing = (char) shortTable[index];
                  if (existing == 0xffff) {
                    shortTable[index] = (short) keyIndex;
                    break;
                  }
                  if (alternatingKeysAndValues[existing].equals(entryKey)) {
                    throw duplicateKeyException(
                        entryKey, entryValue, alternatingKeysAndValues, existing);
                  }
                  probe++;
                }
              }
              table = shortTable;
            }
          }
          return new RegularImmutableMap(table, alternatingKeysAndValues, size);
        }
    }
  }

  /** Names both the new entry and the one already placed at key slot existing. */
  private static IllegalArgumentException duplicateKeyException(
      Object key, Object value, Object[] alternatingKeysAndValues, int existing) {
    return new IllegalArgumentException(
        "Multiple entries with same key: "
            + key
            + "="
            + value
            + " and "
            + alternatingKeysAndValues[existing]
            + "="
            + alternatingKeysAndValues[existing ^ 1]);
  }

  @Override
  public final Object get(Object key) {
    Object result = null;
    Object table = this.table;
    Object[] arr = this.alternatingKeysAndValues;
    int size = this.size;
    // A null or absent key yields null; one entry compares slot 0, otherwise the table is probed
    // from the smeared hash until a matching key or the empty marker.
    if (key != null) {
      if (size == 1) {
        if (arr[0].equals(key)) {
          result = arr[1];
        }
      } else if (table != null) {
        if (table instanceof byte[]) {
          byte[] byteTable = (byte[]) table;
          int mask = byteTable.length - 1;
          int probe = Preconditions.smear(key.hashCode());
          while (true) {
            int index = probe & mask;
            // Masking undoes sign extension so stored indices 128 to 254 read correctly.
            int keyIndex = byteTable[index] & 0xff;
            if (keyIndex == 255) {
              break;
            } else if (arr[keyIndex].equals(key)) {
              // The table stores the even key slot; the value sits at keyIndex ^ 1.
              result = arr[keyIndex ^ 1];
              break;
            } else {
              probe++;
            }
          }
        } else if (table instanceof short[]) {
          short[] shortTable = (short[]) table;
          int mask = shortTable.length - 1;
          int probe = Preconditions.smear(key.hashCode());
          while (true) {
            int index = probe & mask;
            char keyIndex = (char) shortTable[index];
            if (keyIndex == 65535) {
              break;
            } else if (arr[keyIndex].equals(key)) {
              result = arr[keyIndex ^ 1];
              break;
            } else {
              probe++;
            }
          }
        } else {
          int[] intTable = (int[]) table;
          int mask = intTable.length - 1;
          int probe = Preconditions.smear(key.hashCode());
          while (true) {
            int index = probe & mask;
            int keyIndex = intTable[index];
            if (keyIndex == -1) {
              break;
            } else if (arr[keyIndex].equals(key)) {
              result = arr[keyIndex ^ 1];
              break;
            } else {
              probe++;
            }
          }
        }
      }
    }
    return result;
  }

  @Override
  public final ImmutableSet createEntrySet() {
    return new ImmutableMapEntrySet(this, alternatingKeysAndValues, size);
  }

  @Override
  public final ImmutableSet createKeySet() {
    // Keys are the even slots, offset 0, and values the odd slots, offset 1.
    AlternatingList list = new AlternatingList(alternatingKeysAndValues, 0, size);
    return new ImmutableMapKeySet(this, list);
  }

  @Override
  public final ImmutableCollectionBase createValues() {
    return new AlternatingList(alternatingKeysAndValues, 1, this.size);
  }

  @Override
  public final int size() {
    return size;
  }
}
