/*
 * Supplies Dagger Hilt injection for the bookings list activity: a listener added in the
 * constructor runs injectActivity when the context becomes available, which asks an
 * ActivityComponentManager, created on first use, for the activity component and injects the
 * instance, and the default ViewModel factory is routed through Hilt.
 */
package io.galvito.customer.features.booking.list;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.bookings.list.ListBookingsComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject ListBookingsActivity activity.
 */
public abstract class ListBookingsActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock object, so outside code cannot hold the monitor used to create the manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  ListBookingsActivityBase() {
    registerInjector();
  }

  /**
   * Injection is tied to the context-aware callback, so injected fields are not yet set while the
   * constructor runs.
   */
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The concrete class must be ListBookingsActivity; any other subclass fails the cast with
      // ClassCastException.
      injected = true;
      ((ListBookingsComponent) generatedComponent()).inject((ListBookingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
