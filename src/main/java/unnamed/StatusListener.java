/*
 * Declares the single callback a status listener receives, carrying one Bundle.
 */
package unnamed;

import android.os.IInterface;

/**
 * Status callback delivered as transaction code 1.
 */
public interface StatusListener extends IInterface {
  void onStatus(android.os.Bundle status);
}
