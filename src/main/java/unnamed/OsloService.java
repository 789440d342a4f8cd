/*
 * Binder interface for registering and unregistering a client's listener binder, with an integer
 * type and a parameter Bundle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface OsloService extends IInterface {
  void register(
      IBinder clientBinder, IBinder listenerBinder, int type, android.os.Bundle parameters);

  void unregister(IBinder clientBinder, IBinder listenerBinder);
}
