/*
 * Holds a single private fragment lookup that always throws IllegalStateException rather than
 * returning a fragment.
 */
package com.google.android.gms.common.api.internal;

import unnamed.Preconditions;
import unnamed.LifecycleFragment;

public class LifecycleCallback {
  private static LifecycleFragment getChimeraLifecycleFragmentImpl(Preconditions activity) {
    throw new IllegalStateException("Method not available in SDK.");
  }
}
