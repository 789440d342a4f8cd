/*
 * Rebuilds StatusReportData through its parcel constructor, and makes typed arrays of it, as
 * Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.oslo.service.serviceinterface.output.StatusReportData;

public final class StatusReportDataCreator implements Parcelable.Creator<StatusReportData> {
  @Override
  public StatusReportData createFromParcel(Parcel in) {
    return new StatusReportData(in);
  }

  @Override
  public StatusReportData[] newArray(int size) {
    return new StatusReportData[size];
  }
}
