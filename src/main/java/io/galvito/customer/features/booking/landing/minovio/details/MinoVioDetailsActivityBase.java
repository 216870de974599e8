/*
 * Lets the details activity be injected by Dagger Hilt: a context-available listener registered in
 * the constructor calls injectActivity, which injects the instance through the component held by
 * an ActivityComponentManager created on first use, while the default ViewModel factory is wrapped
 * so Hilt ViewModels can be built.
 */
package io.galvito.customer.features.booking.landing.minovio.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.MinoVioDetailsComponent;

import app.base.BindingActivity;

/**
 * Base class used to inject MinoVioChooseDetailsActivity activity.
 */
public abstract class MinoVioDetailsActivityBase extends BindingActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  MinoVioDetailsActivityBase() {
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
   * getComponentManager calls this at most once per instance and caches the result; a subclass may
   * override it to supply its own manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // Injection runs at most once per instance, even if injectActivity is called again after the
    // listener has run.
    if (!injected) {
      injected = true;
      ((MinoVioDetailsComponent) generatedComponent()).inject((MinoVioChooseDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Hilt's activity factory builds Hilt ViewModels and passes other ViewModel classes to the
   * superclass factory given here.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
