/*
 * Parcelable value holding a status code and text; writeToParcel and the Parcel constructor must
 * keep the same field order, int then string.
 */
package com.google.oslo.service.serviceinterface.output;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StatusReportDataCreator;

public class StatusReportData implements Parcelable {
  /**
   * A default-constructed instance carries code 0 and null text.
   */
  private int statusCode = 0;
  private String statusText = null;

  public static final Parcelable.Creator CREATOR = new StatusReportDataCreator();

  public StatusReportData() {}

  @Override
  public final int describeContents() {
    return 0;
  }

  public StatusReportData(Parcel in) {
    statusCode = in.readInt();
    statusText = in.readString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(statusCode);
    dest.writeString(statusText);
  }
}
