/*
 * Base for VerifyPhoneActivity that injects it through VerifyPhoneActivityInjector once its
 * context is available. It also overrides the default ViewModel factory with the one that
 * ViewModelFactoryProvider returns. Component access goes generatedComponent() to
 * getComponentManager() to one cached ActivityComponentManager. That manager is built under
 * componentLock so concurrent first calls share it.
 */
package io.galvito.customer.features.auth.phone.verify;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import verify.VerifyPhoneActivityInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseVerifyPhoneActivity extends AuthBaseActivity implements GeneratedComponentManager {

  private final Object componentLock = new Object();

  // This is set once. Needs to be volatile since it can be read by multiple threads.
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;


  /**
   * Constructing the activity only registers injection; the work runs later in the
   * context-available callback.
   */
  BaseVerifyPhoneActivity() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // Common case: the manager is already set and returned with no locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Reached by at most one thread, because the null check is repeated while componentLock
          // is held.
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
      // ComponentProvider.get(this) must return a VerifyPhoneActivity, or the cast throws
      // ClassCastException.
      injected = true;
      ((VerifyPhoneActivityInjector) generatedComponent()).inject((VerifyPhoneActivity) ComponentProvider.get(this));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in as the fallback for provideFactory.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
