/*
 * Gives SeatSelectionActivity a screen lifecycle on top of BaseActivity. Injection runs once, from
 * the context listener the constructor registers, through a component manager created on first use
 * under a lock. onCreate lets BaseActivity run first, then builds the subclass's binding, makes
 * its root the content view and only then subscribes to intents(), forwarding each intent to the
 * events consumer. Every state BaseActivity hands to render is cast to SeatSelectionViewState
 * before the subclass sees it.
 */
package io.galvito.customer.features.booking.travel.seatsSelection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.injection.booking.SeatSelectionActivityInjector;
import app.state.ViewState2;

import components.ComponentHolder;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import fare.state.SeatSelectionViewState;

import viewmodel.ViewModelFactoryProvider;

/**
 * Hilt-style base of SeatSelectionActivity: injects it through the activity component's
 * SeatSelectionActivityInjector as soon as its context is available, sets the content from the
 * screen's view binding and hands the view model's states to render as SeatSelectionViewState.
 */
public abstract class SeatSelectionBaseActivity extends BaseActivity
    implements ComponentHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Null until onCreate builds it, so getViewBinding returns null before then.
   */
  private ViewBinding viewBinding;

  SeatSelectionBaseActivity() {
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected abstract ViewBinding createBinding();

  protected ViewBinding getViewBinding() {
    return viewBinding;
  }

  public abstract void render(SeatSelectionViewState viewState);

  @Override
  public final void render(ViewState2 viewState) {
    // A state of any other type throws ClassCastException here.
    render((SeatSelectionViewState) viewState);
  }

  /** -1: BaseActivity leaves the content view and the intents to onCreate below. */
  @Override
  protected final int getLayoutResId() {
    return -1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built after super.onCreate and set as content before intents() runs, so intents() sees the
    // screen's views already in place.
    viewBinding = createBinding();
    setContentView(viewBinding.getRoot());
    // Each intent is passed to the events consumer from BaseActivity; one subscription is made per
    // onCreate.
    intents().doOnNext(getEvents()).subscribe();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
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
      // Set before injecting, so later callbacks do nothing.
      injected = true;
      ((SeatSelectionActivityInjector) generatedComponent()).inject((SeatSelectionActivity) UnsafeCasts.unsafeCast(this));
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
}
