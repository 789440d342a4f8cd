/*
 * Client side of the status callback: onStatus writes the Bundle under its descriptor and sends
 * code 1, waiting for the reply, unlike the one-way gesture callback.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class StatusListenerProxy extends AidlProxy implements StatusListener {
  public StatusListenerProxy(IBinder remote) {
    super(remote, "com.google.oslo.service.serviceinterface.aidl.IOsloServiceStatusListener");
  }

  @Override
  public final void onStatus(android.os.Bundle status) {
    Parcel request = newRequestParcel();
    ParcelUtils.writeParcelable(request, status);
    transact(1, request);
  }
}
