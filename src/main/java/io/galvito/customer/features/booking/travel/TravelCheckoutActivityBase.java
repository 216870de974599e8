/*
 * Connects TravelCheckoutActivity to dependency injection. The constructor registers a context
 * listener, so inject runs when the activity first gets a context. inject reaches the component
 * through generatedComponent, which builds the ActivityComponentManager on its first call and
 * reuses it afterwards. The component is cast to TravelCheckoutComponent to fill the activity's
 * fields. View models asked of the activity by default get a factory built by
 * ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.travel;


import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

/**
 * Base for TravelCheckoutActivity: creates a single component manager on demand and injects the
 * activity once a context arrives.
 */
public abstract class TravelCheckoutActivityBase extends BindingActivity implements GeneratedComponentManager {
  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TravelCheckoutActivityBase() {
    // Registered from the constructor so injection happens before onCreate reads any injected
    // dependency.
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
        // Re-checking inside the synchronized block keeps creation to one manager under concurrent
        // first access.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, by getComponentManager under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Guard flag: injection runs on the first callback only, never again for this instance.
    if (!injected) {
      injected = true;
      ((TravelCheckoutComponent) generatedComponent()).injectActivity((TravelCheckoutActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps rather than replaces the superclass factory, which still handles the rest.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
