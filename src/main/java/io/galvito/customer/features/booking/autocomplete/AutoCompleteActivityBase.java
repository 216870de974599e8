/*
 * Adds injection to an AutoCompleteActivity built on BindingActivity. The constructor registers a
 * listener, and when the context becomes available the listener calls inject, which casts the
 * component to AutoCompleteActivityInjector and injects the activity. Both inject and
 * generatedComponent rely on a single ActivityComponentManager that is created lazily, so the same
 * component is used throughout.
 */
package io.galvito.customer.features.booking.autocomplete;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import app.injection5.AutoCompleteActivityInjector;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class AutoCompleteActivityBase extends BindingActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards the creation of the manager; because the object is private and final, no outside code
   * can contend for this lock.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this class.
   */
  AutoCompleteActivityBase() {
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
    // The guard limits injection to the first call; later calls from the listener or an override
    // do nothing.
    if (!injected) {
      injected = true;
      ((AutoCompleteActivityInjector) generatedComponent()).inject((AutoCompleteActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass's default factory to ViewModelFactoryProvider.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
