/*
 * Injects ManageReservationsActivity and adapts its typed intent and state methods to the general
 * ones it overrides. A context listener added in the constructor triggers inject, which looks up
 * the component via generatedComponent. The ActivityComponentManager behind it is built lazily on
 * first use and kept in a field for the instance. ViewModels come from the factory
 * ViewModelFactoryProvider wraps around the superclass default.
 */
package io.galvito.customer.features.business.reservations;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentHolder;

import dagger.hilt.internal.UnsafeCasts;

import reservations.ManageReservationsComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class ManageReservationsBaseActivity extends BindingActivity
    implements ComponentHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  ManageReservationsBaseActivity() {
    setupInjection();
  }

  // Injects the activity as soon as a context is available.
  private void setupInjection() {
    addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Lazily creates the component manager once, using double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    // The outer null test avoids taking the lock once the manager exists; the inner one stops a
    // thread that waited on the lock from building a second manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Later calls find the flag set and return at once, so the activity is injected only once.
    if (!injected) {
      injected = true;
      ((ManageReservationsComponent) generatedComponent()).injectManageReservationsActivity((ManageReservationsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** The screen's intents, under the name the screen gives them. */
  protected abstract io.reactivex.Observable<io.galvito.presentation.features.business.listReservations.ManageReservationsIntent> createIntentStream();

  /** Draws the screen's state, under the name the screen gives it. */
  protected abstract void renderState(app.reservations.ManageReservationsViewState viewState);

  @Override
  public io.reactivex.Observable<? extends app.state.Named> intents() {
    // Returned as is; ManageReservationsIntent must be a Named subtype for this wildcard return
    // type to accept it.
    return createIntentStream();
  }

  @Override
  public void render(app.state.ViewState2 viewState) {
    // Only a ManageReservationsViewState is accepted here; passing any other ViewState2 makes this
    // cast throw ClassCastException.
    renderState((app.reservations.ManageReservationsViewState) viewState);
  }
}
