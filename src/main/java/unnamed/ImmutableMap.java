/*
 * Makes the three Map view methods final and routes each call to the subclass's matching create
 * method, with no caching here; get is left entirely to the subclass.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

/**
 * An immutable map whose views are made by the subclass.
 */
public abstract class ImmutableMap extends AbstractMap {
  @Override
  public abstract Object get(Object key);

  public abstract ImmutableSet createEntrySet();

  public abstract ImmutableSet createKeySet();

  public abstract ImmutableCollectionBase createValues();

  @Override
  public final Set entrySet() {
    return createEntrySet();
  }

  @Override
  public final Set keySet() {
    return createKeySet();
  }

  @Override
  public final Collection values() {
    return createValues();
  }
}
