/*
 * Client-side base for Binder interfaces: subclasses get a request parcel already stamped with the
 * interface descriptor, fill in arguments and send it with a code, either waiting for a reply or
 * one-way. Both send methods recycle the request, so a parcel must not be reused after sending.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class AidlProxy implements IInterface {
  public final IBinder remote;

  private final String descriptor;

  protected AidlProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  public final Parcel newRequestParcel() {
    Parcel result = Parcel.obtain();
    result.writeInterfaceToken(descriptor);
    return result;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  protected final void transact(int code, Parcel request) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        remote.transact(code, request, reply, 0);
        // Rethrows an exception the remote side recorded in the reply, so remote failures surface
        // here.
        reply.readException();
      } finally {
        request.recycle();
        reply.recycle();
      }
    } catch (Throwable e) {
      // Checked failures such as RemoteException leave through sneakyThrow without being declared.
      throw sneakyThrow(e);
    }
  }

  public final void transactOneway(int code, Parcel request) {
    try {
      try {
        remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
      } finally {
        request.recycle();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable, including checked ones, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
