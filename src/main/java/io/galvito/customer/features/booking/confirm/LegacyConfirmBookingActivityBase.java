/*
 * Adds injection to a LegacyConfirmBookingActivity built on BindingActivity. A listener registered
 * in the constructor calls inject when the context becomes available, and inject casts the
 * component to LegacyConfirmBookingComponent to inject the activity. The ActivityComponentManager
 * that holds the component is built once, lazily, with double-checked locking, and ViewModel
 * creation goes through ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.confirm;

import app.ui.booking.LegacyConfirmBookingComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class LegacyConfirmBookingActivityBase extends BindingActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Ensures a single injection per instance; it is read and written only inside inject.
   */
  private boolean injected = false;

  LegacyConfirmBookingActivityBase() {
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
    // The unlocked check lets calls made after the manager exists skip synchronization entirely.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked a second time under the lock, so a thread that waited for the lock reuses the
        // manager built by the thread that held it.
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
      injected = true;
      ((LegacyConfirmBookingComponent) generatedComponent()).injectActivity((LegacyConfirmBookingActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    // Final, so callers always get the component of the one cached manager.
    return getComponentManager().generatedComponent();
  }
}
