/*
 * Copies a gesture Bundle and passes the copy, with six gesture key names, to
 * Preconditions.filterKeys; the caller's Bundle is not modified.
 */
package unnamed;

public final class GestureBundleFilter {
  public static final ImmutableSet FILTER_KEYS =
      ImmutableSet.ofMany(
          "detected", "likelihood", "distance", "direction", "axialVelocity", "angle");

  public static android.os.Bundle filter(android.os.Bundle bundle) {
    android.os.Bundle filtered = new android.os.Bundle(bundle);
    Preconditions.filterKeys(filtered, FILTER_KEYS);
    return filtered;
  }
}
