/*
 * Gives the confirm activity its Dagger Hilt injection: the constructor registers a listener that
 * runs injectActivity once the context is available, and that method gets the activity component
 * through a cached ActivityComponentManager, created on first use, and injects the instance into
 * it.
 */
package io.galvito.customer.features.booking.landing.minovio.confirm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import privatebusconfirm.MinoVioConfirmComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject ConfirmMinoVioActivity activity.
 */
public abstract class MinoVioConfirmActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass it; the instance must be a
   * ConfirmMinoVioActivity, or the cast in injectActivity throws ClassCastException.
   */
  MinoVioConfirmActivityBase() {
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
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // re-check under componentLock keeps racing callers from building two managers.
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
      // The flag is set before injecting, so a repeated call does nothing.
      injected = true;
      ((MinoVioConfirmComponent) generatedComponent()).inject((ConfirmMinoVioActivity) UnsafeCasts.unsafeCast(this));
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
