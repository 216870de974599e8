/*
 * Lets the scan bus code activity be injected by Dagger Hilt: injectActivity runs from a
 * context-available listener added in the constructor and injects the instance through the
 * activity component of an ActivityComponentManager created on first use; the default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package io.galvito.customer.features.booking.onspot.buscode.scan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import scanbuscode.ScanBusCodeComponent;

import app.base.BaseActivity;

/**
 * Base class used to inject ScanBusCodeActivity activity.
 */
public abstract class ScanBusCodeActivityBase extends BaseActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The package-private constructor means subclasses must sit in this package; the cast in
   * injectActivity also requires a ScanBusCodeActivity.
   */
  ScanBusCodeActivityBase() {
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

  /**
   * Hilt ViewModels come from Hilt's factory; other ViewModel classes are handed to the superclass
   * factory passed in.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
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
    // A no-op after the first call, because the flag is set before injecting.
    if (!injected) {
      injected = true;
      ((ScanBusCodeComponent) generatedComponent()).inject((ScanBusCodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
