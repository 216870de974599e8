/*
 * Adds injection to a BookAlternateTripsActivity built on BindingActivity. A context-available
 * listener calls inject, which casts the activity's component to AlternateTripsInjector and
 * injects the activity. The component comes from an ActivityComponentManager built lazily with
 * double-checked locking, and ViewModel creation goes through ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.alternateTrips;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import app.booking.alternatetrip.AlternateTripsInjector;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class BookAlternateTripsActivityBase extends BindingActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Not volatile, and only read and written in inject, where it ensures that the injector is
   * called once for each instance.
   */
  private boolean injected = false;

  BookAlternateTripsActivityBase() {
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // The first check skips the lock once the manager exists; the second check, under the lock,
    // stops a thread that waited on the lock from building a second manager.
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

  protected void inject() {
    if (!injected) {
      // Set before injectActivity runs, so a repeat call returns without injecting twice.
      injected = true;
      ((AlternateTripsInjector) generatedComponent()).injectActivity((BookAlternateTripsActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    // Final, so this always returns the component of the one cached manager.
    return getComponentManager().generatedComponent();
  }
}
