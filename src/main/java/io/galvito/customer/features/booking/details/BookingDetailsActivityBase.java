/*
 * Adds injection to a BookingDetailsActivity built on BindingActivity. Once the activity's context
 * is available, the listener set up in the constructor calls inject, which casts the component to
 * BookingDetailsComponent and injects the activity. The component comes from an
 * ActivityComponentManager created lazily under a lock, and the ViewModel factory is routed
 * through ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.details;

import ui.booking.BookingDetailsComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class BookingDetailsActivityBase extends BindingActivity implements GeneratedComponentManager {
  /**
   * Null until the first call to getComponentManager; volatile so the unlocked read sees a
   * completely built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this class.
   */
  BookingDetailsActivityBase() {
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
    // The flag is set before the call to injectActivity, so any second call to inject returns
    // without injecting.
    if (!injected) {
      injected = true;
      ((BookingDetailsComponent) generatedComponent()).injectActivity((BookingDetailsActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass's default factory to ViewModelFactoryProvider and
    // returns the factory it gives back.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
