/*
 * Adds Dagger Hilt injection to the drop-off stations activity: the constructor registers a
 * context-available listener that runs injectActivity, which gets the activity component from an
 * ActivityComponentManager built on first use and injects the instance, and ViewModels from the
 * default factory go through Hilt.
 */
package io.galvito.customer.features.booking.onspot.dropoff;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.stations.DropoffStationsComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject DropoffStationsActivity activity.
 */
public abstract class DropoffStationsActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  /**
   * Volatile and filled through double-checked locking in getComponentManager, which calls
   * createComponentManager at most once per instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DropoffStationsActivityBase() {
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
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * An override point; getComponentManager caches its result.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // Injection happens once; the instance must be a DropoffStationsActivity or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((DropoffStationsComponent) generatedComponent()).inject((DropoffStationsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The manager creates the component on the first call and then returns the same one.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
