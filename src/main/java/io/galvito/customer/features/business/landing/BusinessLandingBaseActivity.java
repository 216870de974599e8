/*
 * Gives the business landing activity its dependency-injection component and injects its members.
 * The component manager is built on first use under a lock and then reused. The constructor
 * registers a listener, so injection runs when the activity first has a context during its
 * creation. The default view-model factory is wrapped with Hilt's activity factory, with the
 * platform's factory passed in beneath it.
 */
package io.galvito.customer.features.business.landing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.di.business.BusinessLandingInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the business landing activity; builds its component lazily and injects the activity
 * once, as soon as a context is available.
 */
public abstract class BusinessLandingBaseActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a manager fully built by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject, so a second context callback does not inject the members again.
   */
  private boolean injected = false;

  BusinessLandingBaseActivity() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Double-checked locking: only the first caller builds the manager, and later calls return it
   * without taking the lock.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Casts the component to BusinessLandingInjector and this activity to BusinessLandingActivity,
   * and does so only the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BusinessLandingInjector) generatedComponent())
          .injectBusinessLanding((BusinessLandingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
