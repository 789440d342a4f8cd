/*
 * Receiving side of the gesture callback: code 1 is unpacked into a Bundle, filtered through
 * GestureBundleFilter and forwarded to the wrapped listener.
 */
package unnamed;

import android.os.Parcel;

public final class GestureListenerStub extends BinderStub implements GestureListener {
  GestureListener listener;

  public GestureListenerStub(GestureListener listener) {
    super("com.google.oslo.service.serviceinterface.aidl.IOsloServiceGestureListener");
    this.listener = listener;
  }

  @Override
  public final void onGesture(android.os.Bundle gesture) {
    listener.onGesture(GestureBundleFilter.filter(gesture));
  }

  public GestureListenerStub() {
    super("com.google.oslo.service.serviceinterface.aidl.IOsloServiceGestureListener");
  }

  @Override
  protected final boolean onTransact(int code, Parcel request, Parcel reply) {
    // Code 1 matches the proxy's one-way send, so nothing is written to reply; any other code
    // returns false.
    if (code == 1) {
      onGesture((android.os.Bundle) ParcelUtils.readParcelable(request, android.os.Bundle.CREATOR));
      return true;
    }
    return false;
  }
}
