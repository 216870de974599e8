/*
 * Connects the on-spot booking activity to Dagger Hilt: a context-available listener registered in
 * the constructor runs injectActivity once, which takes the component from an
 * ActivityComponentManager built on first use, casts it to CameraPermissionCallback and hands the
 * activity to its onCameraPermissionResult. The default ViewModel factory is also wrapped by
 * Hilt's activity factory.
 */
package io.galvito.customer.features.booking.onspot;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.camera.CameraPermissionCallback;

import app.base.BaseActivity;

/**
 * Base class used to inject CameraPermissionsActivity activity.
 */
public abstract class OnSpotBookingActivityBase extends BaseActivity implements
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set on the first injectActivity call and never cleared, so the callback fires at most once per
   * instance.
   */
  private boolean injected = false;

  OnSpotBookingActivityBase() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field means the manager is created only once.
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

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The component must implement CameraPermissionCallback, or this cast throws
      // ClassCastException.
      CameraPermissionCallback generatedComponent = (CameraPermissionCallback) generatedComponent();
      // This succeeds only if the instance is a CameraPermissionsActivity.
      CameraPermissionsActivity activity = (CameraPermissionsActivity) UnsafeCasts.unsafeCast(this);
      generatedComponent.onCameraPermissionResult(activity);
    }
  }
}
