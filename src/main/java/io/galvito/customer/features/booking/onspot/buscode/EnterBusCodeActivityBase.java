/*
 * Gives the enter bus code activity Dagger Hilt injection: the constructor registers a listener
 * that calls injectActivity when the context is available, and that method injects the instance
 * through the activity component of an ActivityComponentManager created on first request and kept
 * in componentManager.
 */
package io.galvito.customer.features.booking.onspot.buscode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import enterbuscode.EnterBusCodeComponent;

import app.base.BaseActivity;

/**
 * Base class used to inject EnterBusCodeActivity activity.
 */
public abstract class EnterBusCodeActivityBase extends BaseActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  EnterBusCodeActivityBase() {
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injection and every other caller get the same component, which the manager builds on its first
   * call.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile read avoids locking once the field is set; the repeated check inside the lock
    // keeps racing threads from creating two managers.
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
    // Guarded so the instance is injected only once; it must be an EnterBusCodeActivity for the
    // cast to pass.
    if (!injected) {
      injected = true;
      ((EnterBusCodeComponent) generatedComponent()).inject((EnterBusCodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
