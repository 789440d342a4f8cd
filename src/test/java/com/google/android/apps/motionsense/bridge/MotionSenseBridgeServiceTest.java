/*
 * Drives the bridge end to end under Robolectric. Before each test, a fresh sensor object is bound
 * behind a newly started bridge. Each test then calls the bridge as a client with a listener stub
 * and checks what the sensor recorded or what reached the client. The shared received list
 * collects the bundles delivered to either kind of listener.
 */
package com.google.android.apps.motionsense.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BridgeLauncher;
import unnamed.GestureListener;
import unnamed.GestureListenerStub;
import unnamed.OsloService;
import unnamed.SensorServiceStandIn;
import unnamed.StatusListener;
import unnamed.StatusListenerStub;

/** The bridge as the host starts it, a client app calling it and the sensor stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class MotionSenseBridgeServiceTest {
  private final SensorServiceStandIn sensor = new SensorServiceStandIn();
  /**
   * A plain Binder serves as the client token; only its identity is checked, with assertSame.
   */
  private final IBinder client = new Binder();
  private final List<Bundle> received = new ArrayList<>();
  private final GestureListenerStub gestureListener =
      new GestureListenerStub(
          new GestureListener() {
            @Override
            public void onGesture(Bundle gesture) {
              received.add(gesture);
            }

            @Override
            public IBinder asBinder() {
              return null;
            }
          });
  private OsloService bridge;

  @Before
  public void startService() {
    // Runs before every test, so each test gets a new bridge bound to that test instance's sensor.
    bridge = BridgeLauncher.startBridge(sensor);
  }

  private static Bundle bundle(String... keys) {
    Bundle bundle = new Bundle();
    for (String key : keys) {
      // Each value is its key's length, so radius holds 6 and gatingReason holds 12, as the
      // assertions below check.
      bundle.putInt(key, key.length());
    }
    return bundle;
  }

  @Test
  public void registerPassesOnlyAllowedConfigToTheSensor() {
    bridge.register(client, gestureListener, 7, bundle("radius", "debounce", "secret"));

    SensorServiceStandIn.Registration registration = sensor.registrations.get(0);
    assertSame(client, registration.client);
    assertEquals(7, registration.type);
    // The expected keys say the config filter keeps radius and debounce, drops secret, and leaves
    // the kept values unchanged.
    assertEquals(Set.of("radius", "debounce"), registration.parameters.keySet());
    assertEquals(6, registration.parameters.getInt("radius"));
  }

  @Test
  public void gestureReachesTheClientWithOnlyGestureKeys() {
    bridge.register(client, gestureListener, 1, new Bundle());
    Bundle gesture = bundle("extra");
    gesture.putBoolean("detected", true);
    gesture.putFloat("likelihood", 0.75f);

    // The sensor calls the wrapper it was given, and the wrapper filters the bundle before calling
    // gestureListener.
    sensor.reportGesture(gesture);

    assertEquals(1, received.size());
    // extra is dropped, while detected and likelihood arrive with their values and types.
    assertEquals(Set.of("detected", "likelihood"), received.get(0).keySet());
    assertTrue(received.get(0).getBoolean("detected"));
    assertEquals(0.75f, received.get(0).getFloat("likelihood"), 0f);
  }

  @Test
  public void statusReachesTheClientRebuilt() {
    StatusListenerStub statusListener =
        new StatusListenerStub(
            new StatusListener() {
              @Override
              public void onStatus(Bundle status) {
                received.add(status);
              }

              @Override
              public IBinder asBinder() {
                return null;
              }
            });
    bridge.register(client, statusListener, 2, new Bundle());

    // The expected keys include statusReportData, statusTap and statusTapEcho, which were never
    // sent, so the status is built anew rather than just filtered; extra does not survive.
    sensor.reportStatus(bundle("isEnabled", "gatingReason", "extra"));

    Bundle status = received.get(0);
    assertEquals(
        Set.of("isEnabled", "gatingReason", "statusReportData", "statusTap", "statusTapEcho"),
        status.keySet());
    assertEquals(9, status.getParcelableArray("statusReportData").length);
    assertEquals(12, status.getInt("gatingReason"));
  }

  @Test
  public void unregisterRemovesTheWrapperAndStopsGestures() {
    bridge.register(client, gestureListener, 1, new Bundle());

    // The client passes its own listener; the bridge maps it back to the wrapper it registered,
    // and the sensor drops the registration holding it.
    bridge.unregister(client, gestureListener);
    sensor.reportGesture(bundle("detected"));

    // With no registration left, the gesture sent after unregistering reaches no listener, so
    // nothing is received.
    assertTrue(sensor.registrations.isEmpty());
    assertTrue(received.isEmpty());
  }
}
