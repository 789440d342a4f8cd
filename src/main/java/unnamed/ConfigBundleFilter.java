/*
 * Copies a Bundle and passes the copy, with six configuration key names, to
 * Preconditions.filterKeys, leaving the caller's Bundle unchanged.
 */
package unnamed;

public final class ConfigBundleFilter {
  public static final ImmutableSet FILTER_KEYS =
      ImmutableSet.ofMany("id", "radius", "sensitivity", "granularity", "priority", "debounce");

  public static android.os.Bundle filter(android.os.Bundle bundle) {
    android.os.Bundle filtered = new android.os.Bundle(bundle);
    Preconditions.filterKeys(filtered, FILTER_KEYS);
    return filtered;
  }
}
