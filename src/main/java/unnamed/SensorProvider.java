/*
 * Abstracts how the sensor service is bound, so the bridge can take a different binding than the
 * default.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * How the bridge reaches the device's sensor service.
 */
public interface SensorProvider {
  void connect(Context context, ServiceConnection connection);
}
