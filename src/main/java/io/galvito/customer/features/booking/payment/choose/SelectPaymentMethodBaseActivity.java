/*
 * Performs Hilt injection for the payment-method selection screen. A listener added during
 * construction runs inject() once the context is available. inject() uses the component owned by a
 * lazily created, double-checked ActivityComponentManager and injects SelectPaymentMethodActivity
 * through SelectPaymentMethodComponent. The view-model factory is obtained from
 * ViewModelFactoryProvider, with the superclass's default factory passed along.
 */
package io.galvito.customer.features.booking.payment.choose;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import payment.methods.ui.SelectPaymentMethodComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract  class SelectPaymentMethodBaseActivity extends BindingActivity implements GeneratedComponentManager {
	
	/**
	 * Shared by generatedComponent() and componentManager(); null until first requested.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Makes inject() idempotent across repeated context-available callbacks.
	 */
	private boolean injected = false;
	
	SelectPaymentMethodBaseActivity() {
		registerInjectionListener();
	}
	
	private void registerInjectionListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}
	
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					// createComponentManager() is overridable, so a subclass can supply its own
					// manager, but it still runs at most once per instance.
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	
	/** Override this method to provide a custom component manager implementation. */
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}
	
	protected void inject() {
		if (!injected) {
			injected = true;
			((SelectPaymentMethodComponent) generatedComponent()).injectSelectPaymentMethodActivity((SelectPaymentMethodActivity) ComponentProvider.cast(this));
		}
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The activity and its inherited default factory both go to the provider, which returns
		// the factory actually used.
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
