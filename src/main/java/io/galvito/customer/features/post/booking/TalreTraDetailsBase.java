package io.galvito.customer.features.post.booking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import app.pdfviewer.TalreTraDetailsCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the aggregator booking details Activity; the component is built lazily and hands this
 * Activity to a callback once a Context exists.
 */
public abstract class TalreTraDetailsBase extends BindingActivity
    implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile ActivityComponentManager componentManager;

  // Lock used to protect the Component holder.
  private final Object componentLock = new Object();

  // Boolean flag used to represent if the Activity has been injected.
  private boolean injected = false;

  TalreTraDetailsBase() {
    // Registered in the constructor so the callback runs before onCreate and its results are ready
    // to use there.
    registerContextListener();
  }

  private void registerContextListener() {
    // Inject as soon as a Context is available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    // Lazily create the component manager.
    if (componentManager == null) {
      // Double-checked locking: the volatile read avoids the lock once set, and the second check
      // prevents creating two managers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Create the ComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the callback so a repeated context notification cannot deliver the Activity
      // twice.
      injected = true;
      // The generated Activity injector will always be an instance of TalreTraDetailsCallback
      ((TalreTraDetailsCallback) generatedComponent())
          .onTalreTraDetailsReady((TalreTraDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created for this Activity can receive injected
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
