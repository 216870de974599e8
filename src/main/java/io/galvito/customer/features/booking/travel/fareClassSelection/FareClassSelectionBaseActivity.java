/*
 * Connects FareClassSelectionActivity to its component through three pieces that share one
 * manager. The listener registered by the constructor triggers inject, and the injected flag keeps
 * injection to a single run. generatedComponent always goes through getComponentManager, which
 * builds the manager lazily with double-checked locking on a private lock, so every caller gets
 * the same component. View models asked of the activity by default come from
 * ViewModelFactoryProvider's activity factory, built over the superclass default.
 */
package io.galvito.customer.features.booking.travel.fareClassSelection;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;
import app.injection.booking.FareClassSelectionActivityInjector;

import components.ComponentHolder;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

/**
 * Hilt-style base of FareClassSelectionActivity: injects it through the activity component's
 * FareClassSelectionActivityInjector as soon as its context is available.
 */
public abstract class FareClassSelectionBaseActivity extends BindingActivity
    implements ComponentHolder {
  /**
   * Volatile, so the unlocked null check never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  FareClassSelectionBaseActivity() {
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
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
      // Set before injecting, so any later callback returns at once.
      injected = true;
      ((FareClassSelectionActivityInjector) generatedComponent()).inject((FareClassSelectionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
