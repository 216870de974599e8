/*
 * Adds dependency injection to a ForgotPasswordPhoneActivity built on AuthBaseActivity. The
 * constructor registers a listener, the listener calls inject once the activity's context exists,
 * and inject reaches the component through generatedComponent and a lazily built
 * ActivityComponentManager. ViewModel creation is routed through ViewModelFactoryProvider.
 */
package io.galvito.customer.features.auth.profile.forget.phone;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;

import app.di.forgotpassword.ForgotPasswordPhoneInjector;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class ForgotPasswordPhoneActivityBase extends AuthBaseActivity implements GeneratedComponentManager {
  /**
   * Volatile, so a manager assigned inside the lock is seen fully built by threads that read this
   * field without locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this class.
   */
  ForgotPasswordPhoneActivityBase() {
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
        // Checked again under the lock, so two threads that both saw null still create only one
        // manager.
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
    // The flag is set before the call, so any later call to inject, from the listener or an
    // override, returns without injecting again.
    if (!injected) {
      injected = true;
      ((ForgotPasswordPhoneInjector) generatedComponent()).injectForgotPasswordPhone((ForgotPasswordPhoneActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
