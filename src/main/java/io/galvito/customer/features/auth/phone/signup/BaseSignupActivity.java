/*
 * Base for SignupActivity that performs one-time injection when the context-available listener
 * fires, using the component cast to SignupActivityInjector. The component is fetched from an
 * ActivityComponentManager, which is lazily created and published through a volatile field guarded
 * by componentLock. The default ViewModel factory comes from ViewModelFactoryProvider.
 */
package io.galvito.customer.features.auth.phone.signup;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import viewmodel.ViewModelFactoryProvider;
import descriptor.SignupActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseSignupActivity extends AuthBaseActivity implements GeneratedComponentManager {

  private final Object componentLock = new Object();

  // This is set once. Needs to be volatile since it can be read by multiple threads.
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;


  /**
   * Listener registration must happen here, before the context is delivered, or inject() would
   * never be called.
   */
  BaseSignupActivity() {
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
    // Lock-free read first; the lock is taken only while the manager is still null.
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
    // Checked and set without a lock, so repeat calls after the first do nothing.
    if (!injected) {
      injected = true;
      ((SignupActivityInjector) generatedComponent()).inject((SignupActivity) ComponentProvider.get(this));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines this activity with the superclass factory through provideFactory.
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
