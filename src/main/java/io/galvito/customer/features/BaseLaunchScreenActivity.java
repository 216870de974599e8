/*
 * Base for LaunchScreenActivity that runs injection from the context-available callback and
 * supplies the default ViewModel factory through ViewModelFactoryProvider. The component comes
 * from one ActivityComponentManager, built lazily under a lock. inject() casts that component to
 * LaunchScreenInjector and injects the object from ComponentProvider.get(this), only on the first
 * call.
 */
package io.galvito.customer.features;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import app.injection4.LaunchScreenInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseLaunchScreenActivity extends BaseActivity implements GeneratedComponentManager {

  /**
   * Guards only the creation of componentManager.
   */
  private final Object componentLock = new Object();

  // This is set once. Needs to be volatile since it can be read by multiple threads.
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;


  BaseLaunchScreenActivity() {
    // Registering here puts the listener in place before any context is delivered. Each
    // notification calls inject(), which acts only once.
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


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The unlocked null check avoids locking once the manager exists. The second check inside
      // stops two racing threads from each creating one.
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
      ((LaunchScreenInjector) generatedComponent()).inject((LaunchScreenActivity) ComponentProvider.get(this));
    }
  }
}
