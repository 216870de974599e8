/*
 * Injects CompleteRegistrationActivity from a context listener registered in the constructor, and
 * narrows the states handed to render down to CompleteRegistrationViewState.
 */
package io.galvito.customer.features.business.completeBusinessRegistration;

import android.content.Context;

import app.base.BindingActivity;
import app.registration.CompleteRegistrationViewState;
import app.state.ViewState2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base of the business registration screen: injects it once, when a context first becomes
 * available, and hands its states to the screen typed as they are.
 */
public abstract class CompleteRegistrationBaseActivity extends BindingActivity {

  private boolean injected = false;

  CompleteRegistrationBaseActivity() {
    addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * A new ActivityComponentManager is built for this call; the injected flag makes it the only
   * call.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CompleteRegistrationInjector) new ActivityComponentManager(this).generatedComponent())
          .injectCompleteRegistration((CompleteRegistrationActivity) this);
    }
  }

  /** Draws the screen's state. */
  protected abstract void render(CompleteRegistrationViewState viewState);

  @Override
  public void render(ViewState2 viewState) {
    // A state of any other type throws ClassCastException here.
    render((CompleteRegistrationViewState) viewState);
  }
}
