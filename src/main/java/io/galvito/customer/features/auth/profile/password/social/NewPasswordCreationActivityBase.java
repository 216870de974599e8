/*
 * Adds injection to a NewPasswordCreationActivity built on BindingActivity. Once the activity's
 * context exists, the listener set up in the constructor calls inject, which casts the component
 * to PasswordCreationActivityInjector and injects the activity. The component is held by an
 * ActivityComponentManager that is created on first use.
 */
package io.galvito.customer.features.auth.profile.password.social;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import app.di.passwordcreation.PasswordCreationActivityInjector;

import components.ComponentProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class NewPasswordCreationActivityBase extends BindingActivity implements GeneratedComponentManager {
  /**
   * Stays null until the first call to getComponentManager, and is volatile so the unlocked null
   * check sees a completely built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  NewPasswordCreationActivityBase() {
    // Registering the listener here, before any lifecycle callback runs, makes injection part of
    // the activity's start-up.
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
    // Injects at most once per instance, because the flag is set before the injector is called.
    if (!injected) {
      injected = true;
      ((PasswordCreationActivityInjector) generatedComponent()).inject((NewPasswordCreationActivity) ComponentProvider.get(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this activity and the superclass's default factory to ViewModelFactoryProvider, and
    // uses the factory it returns.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
