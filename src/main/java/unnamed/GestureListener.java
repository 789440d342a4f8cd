/*
 * Binder callback interface that delivers a single gesture as a Bundle.
 */
package unnamed;

import android.os.IInterface;

public interface GestureListener extends IInterface {
  void onGesture(android.os.Bundle gesture);
}
