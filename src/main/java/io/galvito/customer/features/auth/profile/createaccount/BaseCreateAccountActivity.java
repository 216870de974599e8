/*
 * Base for CreateAccountActivity that injects its fields through CreateAccountActivityInjector
 * after a context becomes available, then stays injected. getComponentManager() lazily creates a
 * single ActivityComponentManager with double-checked locking, and generatedComponent() reads
 * through it. Default ViewModel creation uses the factory from ViewModelFactoryProvider.
 */
package io.galvito.customer.features.auth.profile.createaccount;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import profile.CreateAccountActivityInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseCreateAccountActivity extends AuthBaseActivity implements GeneratedComponentManager {

  private final Object componentLock = new Object();

  // This is set once. Needs to be volatile since it can be read by multiple threads.
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;


  /**
   * The listener registered here is what later triggers inject().
   */
  BaseCreateAccountActivity() {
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
    // An unsynchronized check first, so callers after initialization never contend on
    // componentLock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only one thread creates the manager, since the null check runs again while the lock is
          // held.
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
      // Set before injecting; re-entrant calls or later listener notifications fall through.
      injected = true;
      ((CreateAccountActivityInjector) generatedComponent()).inject((CreateAccountActivity) ComponentProvider.get(this));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory via provideFactory; the returned factory becomes this
    // activity's default.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
