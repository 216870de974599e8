/*
 * Adds injection to a PasswordActivity built on AuthBaseActivity. When the activity's context
 * becomes available, inject casts the component to PasswordComponent and injects the activity.
 * That component comes from one ActivityComponentManager per instance, which is created lazily
 * under a lock. The default ViewModel factory is routed through ViewModelFactoryProvider.
 */
package io.galvito.customer.features.auth.profile.password;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import password.PasswordComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract class PasswordActivityBase extends AuthBaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock object, so no code outside this class can hold the lock that guards the
   * manager's creation.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  PasswordActivityBase() {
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

  /**
   * An overridable hook; getComponentManager calls it while holding the lock and keeps its result.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The cast expects ComponentProvider.get to return a PasswordActivity for this instance; any
    // other type throws ClassCastException.
    if (!injected) {
      injected = true;
      ((PasswordComponent) generatedComponent()).injectActivity((PasswordActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    // Final, so the component always comes from the single manager that getComponentManager keeps.
    return getComponentManager().generatedComponent();
  }
}
