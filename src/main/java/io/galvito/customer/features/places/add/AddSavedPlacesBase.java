package io.galvito.customer.features.places.add;

import app.savedplaces.ui.AddSavedPlacesInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the add-saved-places Activity; it creates its component on first use and injects the
 * Activity once, as soon as a Context exists.
 */
public abstract class AddSavedPlacesBase extends BindingActivity
    implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile ActivityComponentManager componentManager;

  // Lock used to protect the Component holder.
  private final Object componentLock = new Object();

  // Boolean flag used to represent if the Activity has been injected.
  private boolean injected = false;

  AddSavedPlacesBase() {
    // Registering in the constructor ensures injection happens before onCreate, so injected fields
    // are ready when subclass code first runs.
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
      // Double-checked locking: the volatile field lets the fast path skip the lock, and the
      // second check stops two threads each creating a manager.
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
      // Set before injecting so a repeated context callback cannot inject twice.
      injected = true;
      // The generated Activity injector will always be an instance of AddSavedPlacesInjector.
      ((AddSavedPlacesInjector) generatedComponent())
          .injectAddSavedPlacesActivity((AddSavedPlacesActivity) UnsafeCasts.unsafeCast(this));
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
