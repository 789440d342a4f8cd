/*
 * Gives service-side binder objects one path for incoming calls. The constructor registers the
 * object under its descriptor. The final onTransact hands system codes to Binder, checks the
 * interface token on every other code, and then calls the subclass's three-argument onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for service-side binder stubs: checks each call's interface token, then hands the call to
 * the stub's own onTransact.
 */
public abstract class BinderStub extends Binder implements IInterface {
  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // System codes, such as the interface or dump transactions, are Binder's own.
    if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    // Throws SecurityException when the request starts with another interface's token, before any
    // argument is read; the expected token is the descriptor given to the constructor.
    data.enforceInterface(getInterfaceDescriptor());
    return onTransact(code, data, reply);
  }

  /** Returns false for a code that the stub does not know. */
  protected abstract boolean onTransact(int code, Parcel request, Parcel reply);
}
