// The host's part, not the project's: plays the Android system that starts and binds
// MotionSenseBridgeService under Robolectric, the sensor service (SensorServiceStandIn) and one
// client app, and replays the event script named by -Devents, printing what each side receives.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;

import com.google.android.apps.motionsense.bridge.MotionSenseBridgeService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeLauncher {
  /** Gives sensor to bindService, starts and binds the bridge, and returns it as a client sees it. */
  public static OsloService startBridge(SensorServiceStandIn sensor) {
    shadowOf(RuntimeEnvironment.getApplication())
        .setComponentNameAndServiceForBindService(
            new ComponentName("com.google.oslo", "SensorService"), sensor);
    // The bridge's onBind gets an empty Intent, unlike Android, which passes the Intent that the
    // client gave to bindService, so no extras, action or component reach the bridge here. The
    // binder is also taken straight from onBind rather than handed to a client's
    // onServiceConnected, and the main looper must be idled by hand before the sensor connection's
    // callback runs.
    IBinder binder =
        Robolectric.buildService(MotionSenseBridgeService.class).create().get().onBind(new Intent());
    // The sensor service's onServiceConnected is posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    return new OsloServiceProxy(binder);
  }

  @Test
  public void run() throws Exception {
    SensorServiceStandIn sensor =
        new SensorServiceStandIn() {
          @Override
          public void register(IBinder client, IBinder listener, int type, Bundle parameters) {
            System.out.println("sensor register " + type + " " + format(parameters));
            super.register(client, listener, type, parameters);
          }

          @Override
          public void unregister(IBinder client, IBinder listener) {
            System.out.println("sensor unregister");
            super.unregister(client, listener);
          }
        };
    OsloService bridge = startBridge(sensor);
    IBinder client = new Binder();
    GestureListenerStub gestureListener =
        new GestureListenerStub(
            new GestureListener() {
              @Override
              public void onGesture(Bundle gesture) {
                System.out.println("client gesture " + format(gesture));
              }

              @Override
              public IBinder asBinder() {
                return null;
              }
            });
    StatusListenerStub statusListener =
        new StatusListenerStub(
            new StatusListener() {
              @Override
              public void onStatus(Bundle status) {
                System.out.println("client status " + format(status));
              }

              @Override
              public IBinder asBinder() {
                return null;
              }
            });
    for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
      String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
      try {
        switch (words[0]) {
          case "":
            break;
          case "register":
            bridge.register(
                client,
                words[1].equals("gesture") ? gestureListener : statusListener,
                Integer.parseInt(words[2]),
                bundle(words, 3));
            break;
          case "unregister":
            bridge.unregister(client, words[1].equals("gesture") ? gestureListener : statusListener);
            break;
          case "gesture":
            sensor.reportGesture(bundle(words, 1));
            break;
          case "status":
            sensor.reportStatus(bundle(words, 1));
            break;
          default:
            throw new IllegalArgumentException("unknown event: " + words[0]);
        }
      } catch (RuntimeException e) {
        System.out.println("error " + e.getClass().getName() + ": " + e.getMessage());
      }
    }
  }

  /** key=value words from index from on; a value is a boolean, an int, a float (has a .) or text. */
  private static Bundle bundle(String[] words, int from) {
    Bundle bundle = new Bundle();
    for (int i = from; i < words.length; i++) {
      String key = words[i].substring(0, words[i].indexOf('='));
      String value = words[i].substring(key.length() + 1);
      if (value.equals("true") || value.equals("false")) {
        bundle.putBoolean(key, Boolean.parseBoolean(value));
      } else if (value.matches("-?\\d+")) {
        bundle.putInt(key, Integer.parseInt(value));
      } else if (value.matches("-?\\d*\\.\\d+")) {
        bundle.putFloat(key, Float.parseFloat(value));
      } else {
        bundle.putString(key, value);
      }
    }
    return bundle;
  }

  /** The keys in order; an array by its length, any other Parcelable by its class. */
  private static String format(Bundle bundle) {
    StringJoiner text = new StringJoiner(", ", "{", "}");
    for (String key : new TreeSet<>(bundle.keySet())) {
      Object value = bundle.get(key);
      if (value instanceof Object[]) {
        value = "[" + ((Object[]) value).length + " items]";
      } else if (value instanceof Parcelable) {
        value = value.getClass().getSimpleName();
      }
      text.add(key + "=" + value);
    }
    return text.toString();
  }
}
