/*
 * Receives status calls as a binder object and passes a rebuilt status bundle to the wrapped
 * listener. The bridge's register creates one around a proxy to the client's listener and
 * registers it with the sensor.
 */
package unnamed;

import android.os.Parcel;

public final class StatusListenerStub extends BinderStub implements StatusListener {
  final StatusListener listener;

  public StatusListenerStub(StatusListener listener) {
    super("com.google.oslo.service.serviceinterface.aidl.IOsloServiceStatusListener");
    this.listener = listener;
  }

  @Override
  public final void onStatus(android.os.Bundle status) {
    // The listener receives the rebuilt status bundle, not the received one.
    listener.onStatus(StatusBundleFilter.buildStatusBundle(status));
  }

  @Override
  protected final boolean onTransact(int code, Parcel request, Parcel reply) {
    if (code == 1) {
      onStatus((android.os.Bundle) ParcelUtils.readParcelable(request, android.os.Bundle.CREATOR));
      // Two-way code: the caller's readException expects this.
      reply.writeNoException();
      return true;
    }
    // Any other code returns false, which Binder.transact hands back to the caller.
    return false;
  }
}
