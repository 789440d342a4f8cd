package unnamed;

import java.util.Arrays;

/**
 * Keys and values alternate in one array; a hash table holds key slot indices, and its element
 * type (byte, short or int) depends on the table size.
 */
final class RegularImmutableMap extends ImmutableMap {
  /**
   * The empty map has a null table, so get always returns null.
   */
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

  public static RegularImmutableMap construct(int size, Object[] alternatingKeysAndValues) {
    switch (size) {
      case 0:
        return (RegularImmutableMap) EMPTY;
      case 1:
        Object key = alternatingKeysAndValues[0];
        Object value = alternatingKeysAndValues[1];
        Preconditions.checkEntryNotNull(key, value);
        // No table is needed for one entry; get compares against slot 0 directly.
        return new RegularImmutableMap(null, alternatingKeysAndValues, 1);
      default:
        {
          // Requires at least size key/value pairs in the array.
          Preconditions.checkPositionIndex(size, alternatingKeysAndValues.length >> 1);
          Object table;
          if (size == 1) {
            Preconditions.checkEntryNotNull(alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
            table = null;
          } else {
            int tableSize = ImmutableSet.chooseTableSize(size);
            int mask = tableSize - 1;
            // byte table: tableSize <= 128 means at most 89 entries, so key slot indices reach at
            // most 176 and stay clear of the 0xff empty marker when read unsigned.
            if (tableSize <= 128) {
              byte[] byteTable = new byte[tableSize];
              // -1 marks an empty slot; it reads back as 0xff.
              Arrays.fill(byteTable, (byte) -1);
              for (int i = 0; i < size; i++) {
                // Key slots are even, so keyIndex ^ 1 is the matching value slot.
                int keyIndex = i + i;
                Object key2 = alternatingKeysAndValues[keyIndex];
                Object value2 = alternatingKeysAndValues[keyIndex ^ 1];
                // Null keys or values are rejected.
                Preconditions.checkEntryNotNull(key2, value2);
                int j = Preconditions.smear(key2.hashCode());
                while (true) {
                  int index = j & mask;
                  int existing = byteTable[index] & 0xff;
                  if (existing == 0xff) {
                    byteTable[index] = (byte) keyIndex;
                    break;
                  }
                  // A key equal to one already placed is an error rather than an overwrite; both
                  // entries appear in the message.
                  if (alternatingKeysAndValues[existing].equals(key2)) {
                    // The capacity is only a presize hint.
                    StringBuilder sb = new StringBuilder
                            (39 + String.valueOf(key2).length() + String.valueOf(value2).length() + String.valueOf(alternatingKeysAndValues[existing]).length() + String.valueOf(alternatingKeysAndValues[existing ^ 1]).length());
                    sb.append("Multiple entries with same key: ");
                    sb.append(key2);
                    sb.append("=");
                    sb.append(value2);
                    sb.append(" and ");
                    sb.append(alternatingKeysAndValues[existing]);
                    sb.append("=");
                    sb.append(alternatingKeysAndValues[existing ^ 1]);
                    throw new IllegalArgumentException(sb.toString());
                  }
                  j++;
                }
              }
              table = byteTable;
            } else if (tableSize > 32768) {
              int[] intTable = new int[tableSize];
              Arrays.fill(intTable, -1);
              for (int i = 0; i < size; i++) {
                int keyIndex2 = i + i;
                Object key3 = alternatingKeysAndValues[keyIndex2];
                Object value3 = alternatingKeysAndValues[keyIndex2 ^ 1];
                Preconditions.checkEntryNotNull(key3, value3);
                int j2 = Preconditions.smear(key3.hashCode());
                while (true) {
                  int index2 = j2 & mask;
                  int existing2 = intTable[index2];
                  if (existing2 == -1) {
                    intTable[index2] = keyIndex2;
                    break;
                  }
                  if (alternatingKeysAndValues[existing2].equals(key3)) {
                    StringBuilder sb2 = new StringBuilder
                            (39 + String.valueOf(key3).length() + String.valueOf(value3).length() + String.valueOf(alternatingKeysAndValues[existing2]).length() + String.valueOf(alternatingKeysAndValues[existing2 ^ 1]).length());
                    sb2.append("Multiple entries with same key: ");
                    sb2.append(key3);
                    sb2.append("=");
                    sb2.append(value3);
                    sb2.append(" and ");
                    sb2.append(alternatingKeysAndValues[existing2]);
                    sb2.append("=");
                    sb2.append(alternatingKeysAndValues[existing2 ^ 1]);
                    throw new IllegalArgumentException(sb2.toString());
                  }
                  j2++;
                }
              }
              table = intTable;
            } else {
              // short table: up to 32768 slots means at most 22937 entries, key slot indices at
              // most 45872, below the 0xffff empty marker when read as unsigned char.
              short[] shortTable = new short[tableSize];
              Arrays.fill(shortTable, (short) -1);
              for (int i = 0; i < size; i++) {
                int keyIndex3 = i + i;
                Object key4 = alternatingKeysAndValues[keyIndex3];
                Object value4 = alternatingKeysAndValues[keyIndex3 ^ 1];
                Preconditions.checkEntryNotNull(key4, value4);
                int j3 = Preconditions.smear(key4.hashCode());
                while (true) {
                  int index3 = j3 & mask;
                  // The cast to char reads the short as unsigned, so indices above 32767 survive.
                  char existing3 = (char) shortTable[index3];
                  if (existing3 == 0xffff) {
                    shortTable[index3] = (short) keyIndex3;
                    break;
                  }
                  if (alternatingKeysAndValues[existing3].equals(key4)) {
                    StringBuilder sb3 = new StringBuilder
                            (39 + String.valueOf(key4).length() + String.valueOf(value4).length() + String.valueOf(alternatingKeysAndValues[existing3]).length() + String.valueOf(alternatingKeysAndValues[existing3 ^ 1]).length());
                    sb3.append("Multiple entries with same key: ");
                    sb3.append(key4);
                    sb3.append("=");
                    sb3.append(value4);
                    sb3.append(" and ");
                    sb3.append(alternatingKeysAndValues[existing3]);
                    sb3.append("=");
                    sb3.append(alternatingKeysAndValues[existing3 ^ 1]);
                    throw new IllegalArgumentException(sb3.toString());
                  }
                  j3++;
                }
              }
              table = shortTable;
            }
          }
          // The map keeps the caller's array without copying, so it must not be changed
          // afterwards.
          return new RegularImmutableMap(table, alternatingKeysAndValues, size);
        }
    }
  }

  @Override
  public final Object get(Object key) {
    Object result = null;
    Object table = this.table;
    Object[] arr = this.alternatingKeysAndValues;
    int size = this.size;
    // A null key is never present; the result is null.
    if (key != null) {
      // Single-entry maps have no table.
      if (size == 1) {
        if (arr[0].equals(key)) {
          result = arr[1];
        }
      } else if (table != null) {
        if (table instanceof byte[]) {
          byte[] table3 = (byte[]) table;
          int mask = table3.length - 1;
          int i1 = Preconditions.smear(key.hashCode());
          // Probing stops at the first empty slot; the load cap guarantees one exists.
          while (true) {
            int index = i1 & mask;
            int i = table3[index] & 0xff;
            if (i == 255) {
              break;
            } else if (arr[i].equals(key)) {
              // The table stores the even key slot; the value sits at i ^ 1.
              result = arr[i ^ 1];
              break;
            } else {
              i1++;
            }
          }
        } else if (table instanceof short[]) {
          short[] table2 = (short[]) table;
          int mask2 = table2.length - 1;
          int j1 = Preconditions.smear(key.hashCode());
          while (true) {
            int index2 = j1 & mask2;
            char i2 = (char) table2[index2];
            if (i2 == 65535) {
              break;
            } else if (arr[i2].equals(key)) {
              result = arr[i2 ^ 1];
              break;
            } else {
              j1++;
            }
          }
        } else {
          int[] table1 = (int[]) table;
          int mask1 = table1.length - 1;
          int k1 = Preconditions.smear(key.hashCode());
          while (true) {
            int index1 = k1 & mask1;
            int i3 = table1[index1];
            if (i3 == -1) {
              break;
            } else if (arr[i3].equals(key)) {
              result = arr[i3 ^ 1];
              break;
            } else {
              k1++;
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
    AlternatingList list = new AlternatingList(alternatingKeysAndValues, 0, size);
    return new ImmutableMapKeySet(this, list);
  }

  @Override
  public final ImmutableCollectionBase createValues() {
    // Values are the odd slots of the shared array.
    return new AlternatingList(alternatingKeysAndValues, 1, this.size);
  }

  @Override
  public final int size() {
    return size;
  }
}
