/*
 * Android service that creates one SensorBinder in onCreate and returns that same binder to every
 * bind request.
 */
package com.google.android.apps.motionsense.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SensorBinder;
import unnamed.SensorProvider;
import unnamed.SensorBinderImpl;
import unnamed.SensorProviders;

public class MotionSenseBridgeService extends Service {
  private SensorBinder binder;

  /**
   * Read once in onCreate, so any other provider must be assigned before the service is created.
   */
  SensorProvider provider = SensorProviders.DEFAULT;

  @Override
  public final void onCreate() {
    super.onCreate();
    binder = new SensorBinderImpl(this, provider);
  }
  @Override
  public final IBinder onBind(Intent intent) {
    return binder;
  }
}
