/*
 * Client side of the gesture callback: onGesture writes the Bundle under the shared descriptor and
 * sends it one-way as code 1, returning without waiting.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GestureListenerProxy extends AidlProxy implements GestureListener {
  public GestureListenerProxy(IBinder remote) {
    super(remote, "com.google.oslo.service.serviceinterface.aidl.IOsloServiceGestureListener");
  }

  @Override
  public final void onGesture(android.os.Bundle gesture) {
    Parcel request = newRequestParcel();
    ParcelUtils.writeParcelable(request, gesture);
    transactOneway(1, request);
  }
}
