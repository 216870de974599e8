/*
 * Provides Dagger Hilt injection for the trip map activity: the constructor hooks a
 * context-available listener that calls injectActivity, which injects the instance into the
 * activity component obtained from an ActivityComponentManager built once, on demand.
 */
package io.galvito.customer.features.booking.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tripmap.TripMapComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject TripMapActivity activity.
 */
public abstract class TripMapActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TripMapActivityBase() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // A fast path without locking once the manager exists; the second null check under
    // componentLock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // Injection is marked done before inject is called, so a second call returns at once; the cast
    // requires this to be a TripMapActivity.
    if (!injected) {
      injected = true;
      ((TripMapComponent) generatedComponent()).inject((TripMapActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Wraps the superclass factory so that ViewModels Hilt knows about are built with injected
   * dependencies, while other classes fall back to it.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
