/*
 * Writes a nullable Parcelable as an int flag (0 for null, 1 otherwise) followed by the object's
 * fields. Reading must start at that same position, with a creator for the same type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a nullable Parcelable: a present/absent flag, then the object itself.
 */
public final class ParcelUtils {
  private ParcelUtils() {}

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
