/*
 * Builds a status Bundle: copies the input, passes it with three status key names to
 * Preconditions.filterKeys, then adds one default StatusReportData under statusTap, statusTapEcho
 * and in all nine slots of statusReportData.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.oslo.service.serviceinterface.output.StatusReportData;

public final class StatusBundleFilter {
  public static final ImmutableSet FILTER_KEYS =
      ImmutableSet.construct(3, "gatingReason", "isEnabled", "enabledReasons");

  public static Bundle buildStatusBundle(Bundle bundle) {
    // Lets StatusReportData values in the input be unparcelled.
    bundle.setClassLoader(StatusReportData.class.getClassLoader());
    Bundle filtered = new Bundle(bundle);
    Preconditions.filterKeys(filtered, FILTER_KEYS);
    StatusReportData data = new StatusReportData();
    Parcelable[] parcelables = new Parcelable[9];
    for (int i = 0; i < 9; i++) {
      parcelables[i] = data;
    }
    filtered.putParcelableArray("statusReportData", parcelables);
    filtered.putParcelable("statusTap", data);
    filtered.putParcelable("statusTapEcho", data);
    return filtered;
  }
}
