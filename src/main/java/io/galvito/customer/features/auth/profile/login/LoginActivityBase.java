/*
 * Adds injection to a LoginActivity built on AuthBaseActivity. A listener registered in the
 * constructor calls inject when the context becomes available, and inject casts the activity's
 * component to LoginComponent to inject the activity. The ActivityComponentManager behind that
 * component is created on first use and kept for the life of the instance.
 */
package io.galvito.customer.features.auth.profile.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import login.LoginComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract class LoginActivityBase extends AuthBaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * A plain field, read and written only in inject, which limits injection to one run per
   * instance.
   */
  private boolean injected = false;

  LoginActivityBase() {
    setupInjection();
  }

  private void setupInjection() {
    // Registered at construction, so inject runs when the activity's context becomes available,
    // without a subclass having to call it.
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
    if (!injected) {
      injected = true;
      ((LoginComponent) generatedComponent()).injectActivity((LoginActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass's default factory to ViewModelFactoryProvider, and
    // returns whatever factory it gives back.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
