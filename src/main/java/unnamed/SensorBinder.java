package unnamed;

/**
 * The binder that the bridge service hands to its clients.
 */
public abstract class SensorBinder extends OsloServiceStub {}
