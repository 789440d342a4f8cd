/*
 * Holds the default binding as a lambda: Context.bindService with an action intent limited to one
 * package, and BIND_AUTO_CREATE, which creates the service when needed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class SensorProviders {
  /** Binds the sensor service by its interface descriptor, in the package that the descriptor names. */
  public static final SensorProvider DEFAULT =
      (context, connection) ->
          context.bindService(
              new Intent("com.google.oslo.service.serviceinterface.aidl.IOsloService")
                  .setPackage("com.google.oslo"),
              connection,
              Context.BIND_AUTO_CREATE);

  private SensorProviders() {}
}
