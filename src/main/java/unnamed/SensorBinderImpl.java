/*
 * Bridges clients to the sensor service. The constructor has the provider bind with this object as
 * the connection. register picks a wrapper stub by the listener's descriptor, stores it under the
 * listener binder, and registers it with a filtered config. unregister removes that same wrapper
 * and passes it on. register and unregister need a connected sensor, since the field is null
 * before connection and after disconnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge: passes each client's registration on to the sensor service, with the config
 * filtered, and wraps the client's listener so that what the sensor reports is filtered too.
 */
public final class SensorBinderImpl extends SensorBinder implements ServiceConnection {
  /** The wrapper registered with the sensor service, under the client's listener binder. */
  private final Map<IBinder, BinderStub> wrappers = new ConcurrentHashMap<>();

  /** Null until the sensor service is connected. */
  private volatile OsloService sensor;

  public SensorBinderImpl(Context context, SensorProvider provider) {
    provider.connect(context, this);
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // The volatile field makes the new proxy visible to the binder threads that call register and
    // unregister.
    sensor = new OsloServiceProxy(service);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    sensor = null;
  }

  @Override
  public final void register(
      IBinder clientBinder, IBinder listenerBinder, int type, android.os.Bundle parameters) {
    BinderStub wrapper;
    try {
      // The descriptor comes from the listener binder itself, so this is a remote call when the
      // listener is in another process.
      String descriptor = listenerBinder.getInterfaceDescriptor();
      switch (descriptor) {
        case "com.google.oslo.service.serviceinterface.aidl.IOsloServiceGestureListener":
          wrapper = new GestureListenerStub(new GestureListenerProxy(listenerBinder));
          break;
        case "com.google.oslo.service.serviceinterface.aidl.IOsloServiceStatusListener":
          wrapper = new StatusListenerStub(new StatusListenerProxy(listenerBinder));
          break;
        default:
          // Any other listener type is refused before anything is stored or registered.
          throw new IllegalArgumentException("Unknown listener: " + descriptor);
      }
    } catch (RemoteException e) {
      // Turns the checked RemoteException into an unchecked one, since this method declares none.
      throw e.rethrowAsRuntimeException();
    }
    // The wrapper is stored before the sensor call, so it stays in the map if sensor.register
    // throws. Registering the same listener again replaces the earlier wrapper.
    wrappers.put(listenerBinder, wrapper);
    // The sensor only ever holds the wrapper, so every report goes through the wrapper's filtering
    // before the client sees it.
    sensor.register(clientBinder, wrapper, type, ConfigBundleFilter.filter(parameters));
  }

  @Override
  public final void unregister(IBinder clientBinder, IBinder listenerBinder) {
    // The wrapper is looked up by the same listener binder used in register, because the sensor
    // knows only the wrapper. A listener that was never registered passes null.
    sensor.unregister(clientBinder, wrappers.remove(listenerBinder));
  }
}
