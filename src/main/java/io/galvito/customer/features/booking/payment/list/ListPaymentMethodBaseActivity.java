/*
 * Connects the payment-method list screen to its Hilt component. The constructor registers a
 * context-available listener that calls inject(). inject() asks the single, lazily built
 * ActivityComponentManager for its component, casts it to ListPaymentMethodComponent, and injects
 * ListPaymentMethodActivity. View models come from a factory returned by ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.payment.list;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import payment.ListPaymentMethodComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract  class ListPaymentMethodBaseActivity extends BindingActivity implements GeneratedComponentManager {
	
	/**
	 * Written once inside the synchronized block; volatile so the unlocked read in
	 * componentManager() sees the completed object.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Prevents double injection when the context callback fires more than once.
	 */
	private boolean injected = false;
	
	ListPaymentMethodBaseActivity() {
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
		// Once the manager exists, callers return here without taking the lock.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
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
			((ListPaymentMethodComponent) generatedComponent()).injectListPaymentMethodActivity((ListPaymentMethodActivity) ComponentProvider.cast(this));
		}
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
