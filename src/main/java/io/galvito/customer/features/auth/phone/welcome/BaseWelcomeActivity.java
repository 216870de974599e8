/*
 * Base for WelcomeActivity that injects it once, through WelcomeActivityInjector, when the
 * context-available listener fires. One ActivityComponentManager is created on demand under
 * componentLock and backs every generatedComponent() call. The default ViewModel factory is
 * replaced by the result of ViewModelFactoryProvider.provideFactory.
 */
package io.galvito.customer.features.auth.phone.welcome;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import signin.WelcomeActivityInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseWelcomeActivity extends AuthBaseActivity implements GeneratedComponentManager {

  private final Object componentLock = new Object();

  // This is set once. Needs to be volatile since it can be read by multiple threads.
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;


  /**
   * Only hooks the listener; no injection happens during construction.
   */
  BaseWelcomeActivity() {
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
    // Once set, the volatile field is returned without contention.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once, because the null check is repeated inside the synchronized block.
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
      // Marked injected before the call, so a failed injection is not retried on the next
      // notification.
      injected = true;
      ((WelcomeActivityInjector) generatedComponent()).inject((WelcomeActivity) ComponentProvider.get(this));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed along to provideFactory instead of being dropped.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
