/*
 * Client side of the service interface: each call writes its arguments under the interface
 * descriptor and waits for the reply, register as code 1 and unregister as code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OsloServiceProxy extends AidlProxy implements OsloService {
  public OsloServiceProxy(IBinder remote) {
    super(remote, "com.google.oslo.service.serviceinterface.aidl.IOsloService");
  }

  @Override
  public final void register(
      IBinder clientBinder, IBinder listenerBinder, int type, android.os.Bundle parameters) {
    Parcel request = newRequestParcel();
    // Argument order must match the reads in OsloServiceStub: client, listener, type, parameters.
    request.writeStrongBinder(clientBinder);
    request.writeStrongBinder(listenerBinder);
    request.writeInt(type);
    ParcelUtils.writeParcelable(request, parameters);
    transact(1, request);
  }

  @Override
  public final void unregister(IBinder binder, IBinder listenerBinder) {
    Parcel request = newRequestParcel();
    request.writeStrongBinder(binder);
    request.writeStrongBinder(listenerBinder);
    transact(2, request);
  }
}
