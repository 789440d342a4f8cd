/*
 * Checks paths at the binder level. These are a StatusReportData round trip through parcels, a
 * sensor exception reaching the client through the bridge, a stub's answers to an unknown code and
 * to a foreign token, and the filters leaving their input bundle untouched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.oslo.service.serviceinterface.output.StatusReportData;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderPathsTest {
  @Test
  public void statusReportDataTravelsThroughAParcel() {
    Parcel source = Parcel.obtain();
    source.writeInt(5);
    source.writeString("gated");
    // Rewinds so the constructor reads the int and string just written.
    source.setDataPosition(0);
    Parcel parcel = Parcel.obtain();
    // The test expects the parcel form to be exactly that int then that string, as the final reads
    // of back check.
    new StatusReportData(source).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);

    Parcel back = Parcel.obtain();
    ((StatusReportData) StatusReportData.CREATOR.createFromParcel(parcel)).writeToParcel(back, 0);
    back.setDataPosition(0);

    assertEquals(5, back.readInt());
    assertEquals("gated", back.readString());
  }

  @Test
  public void sensorExceptionDuringRegisterReachesTheClient() {
    OsloService bridge =
        BridgeLauncher.startBridge(
            new SensorServiceStandIn() {
              @Override
              public void register(IBinder client, IBinder listener, int type, Bundle parameters) {
                // Thrown inside the bridge's call into the sensor; the assertion expects the same
                // type and message at the client.
                throw new IllegalStateException("sensor busy");
              }
            });
    IllegalStateException e =
        assertThrows(
            IllegalStateException.class,
            () -> bridge.register(new Binder(), new GestureListenerStub(), 1, new Bundle()));
    assertEquals("sensor busy", e.getMessage());
  }

  @Test
  public void stubAnswersUnknownCodeFalseAndRefusesAForeignToken() throws Exception {
    GestureListenerStub stub = new GestureListenerStub();
    Parcel request = Parcel.obtain();
    // The correct token gets past enforceInterface, so only the code decides the answer: 7 is
    // unknown and the stub returns false.
    request.writeInterfaceToken(stub.getInterfaceDescriptor());
    assertFalse(stub.transact(7, request, Parcel.obtain(), 0));

    Parcel foreign = Parcel.obtain();
    foreign.writeInterfaceToken("some.other.Interface");
    Parcel reply = Parcel.obtain();
    // The test expects transact to return normally, with the SecurityException from the wrong
    // token written into reply, which readException then throws.
    stub.transact(1, foreign, reply, 0);
    assertThrows(SecurityException.class, reply::readException);
  }

  @Test
  public void filtersLeaveTheCallersBundleWhole() {
    Bundle bundle = new Bundle();
    for (String key : new String[] {"id", "detected", "isEnabled", "extra"}) {
      // Every value is 1; only which keys are present matters to the filters.
      bundle.putInt(key, 1);
    }

    // Each filter returns a bundle with only its own keys: id for config and detected for gesture.
    assertEquals(Set.of("id"), ConfigBundleFilter.filter(bundle).keySet());
    assertEquals(Set.of("detected"), GestureBundleFilter.filter(bundle).keySet());
    // The result is not used; only the effect on bundle is checked.
    StatusBundleFilter.buildStatusBundle(bundle);

    // All four keys remain, so none of the three calls changed the caller's bundle.
    assertEquals(Set.of("id", "detected", "isEnabled", "extra"), bundle.keySet());
  }
}
