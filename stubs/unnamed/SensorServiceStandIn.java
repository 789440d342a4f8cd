// Stand-in for the device's sensor service, which is not part of this project and is not rebuilt
// here: it keeps the registrations that it is given and reports gestures and statuses to them.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class SensorServiceStandIn extends OsloServiceStub {
  /** One registration with the sensor service. */
  public static final class Registration {
    public final IBinder client;
    public final IBinder listener;
    public final int type;
    public final Bundle parameters;

    Registration(IBinder client, IBinder listener, int type, Bundle parameters) {
      this.client = client;
      this.listener = listener;
      this.type = type;
      this.parameters = parameters;
    }
  }

  /** The registrations in force, oldest first. */
  public final List<Registration> registrations = new ArrayList<>();

  @Override
  public void register(IBinder clientBinder, IBinder listenerBinder, int type, Bundle parameters) {
    registrations.add(new Registration(clientBinder, listenerBinder, type, parameters));
  }

  @Override
  public void unregister(IBinder clientBinder, IBinder listenerBinder) {
    registrations.removeIf(r -> r.client == clientBinder && r.listener == listenerBinder);
  }

  /** Reports a gesture to every registered gesture listener. */
  public void reportGesture(Bundle gesture) {
    for (Registration r : listeners(GESTURE)) {
      new GestureListenerProxy(r.listener).onGesture(gesture);
    }
  }

  /** Reports a status to every registered status listener. */
  public void reportStatus(Bundle status) {
    for (Registration r : listeners(STATUS)) {
      new StatusListenerProxy(r.listener).onStatus(status);
    }
  }

  private static final String GESTURE =
      "com.google.oslo.service.serviceinterface.aidl.IOsloServiceGestureListener";
  private static final String STATUS =
      "com.google.oslo.service.serviceinterface.aidl.IOsloServiceStatusListener";

  private List<Registration> listeners(String descriptor) {
    List<Registration> result = new ArrayList<>();
    for (Registration r : registrations) {
      try {
        if (descriptor.equals(r.listener.getInterfaceDescriptor())) {
          result.add(r);
        }
      } catch (RemoteException e) {
        throw e.rethrowAsRuntimeException();
      }
    }
    return result;
  }
}
