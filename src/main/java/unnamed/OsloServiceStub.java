/*
 * Server-side dispatcher that unpacks codes 1 and 2 into register and unregister calls implemented
 * by subclasses; unknown codes return false.
 */
package unnamed;

import android.os.Parcel;

public abstract class OsloServiceStub extends BinderStub implements OsloService {
  public OsloServiceStub() {
    super("com.google.oslo.service.serviceinterface.aidl.IOsloService");
  }

  @Override
  protected final boolean onTransact(int code, Parcel request, Parcel reply) {
    switch (code) {
      case 1:
        {
          // Java evaluates arguments left to right, so the first binder read is the client and the
          // second the listener.
          register(
              request.readStrongBinder(),
              request.readStrongBinder(),
              request.readInt(),
              (android.os.Bundle) ParcelUtils.readParcelable(request, android.os.Bundle.CREATOR));
          break;
        }
      case 2:
        {
          unregister(request.readStrongBinder(), request.readStrongBinder());
          break;
        }
      default:
        {
          return false;
        }
    }
    // Lets the caller's readException return normally.
    reply.writeNoException();
    return true;
  }
}
