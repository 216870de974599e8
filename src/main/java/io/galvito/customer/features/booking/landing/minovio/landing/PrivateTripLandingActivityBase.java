/*
 * Wires the private trip landing activity into Dagger Hilt: its constructor registers a listener
 * that calls injectActivity once the context exists, and injection, component lookup and the
 * ViewModel factory all go through one ActivityComponentManager created on first use.
 */
package io.galvito.customer.features.booking.landing.minovio.landing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import privatetriplanding.PrivateTripLandingComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject PrivateTripLandingActivity activity.
 */
public abstract class PrivateTripLandingActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  /**
   * Volatile so that a manager built under the lock on one thread is fully visible to threads that
   * read it without locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectActivity so fields are injected once; it is never reset, so any call after the
   * first is a no-op.
   */
  private boolean injected = false;

  PrivateTripLandingActivityBase() {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PrivateTripLandingComponent) generatedComponent()).inject((PrivateTripLandingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The manager builds the activity component on the first call and returns the same one
   * afterwards, so all callers share it.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
