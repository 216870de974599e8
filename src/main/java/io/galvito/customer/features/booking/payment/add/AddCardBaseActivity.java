/*
 * Injects the add-card payment screen, which is a PaymentBaseActivity typed with AddPaymentIntent
 * and AddPaymentViewState. When the context becomes available, a listener registered in the
 * constructor calls inject(). inject() takes the component from a single lazily created
 * ActivityComponentManager and injects AddCardActivity. generatedComponent() and
 * componentManager() share that manager. The default view-model factory is handed to
 * ViewModelFactoryProvider to produce the factory this activity uses.
 */
package io.galvito.customer.features.booking.payment.add;

import addcardinjection.AddCardComponent;

import paymentbase.PaymentBaseActivity;
import app.payment.addpayment.AddPaymentViewState;
import io.galvito.presentation.features.booking.payment.add.AddPaymentIntent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract  class AddCardBaseActivity extends PaymentBaseActivity<AddPaymentIntent, AddPaymentViewState> implements GeneratedComponentManager {
	
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Set by the first inject() call; later calls see true and return without doing anything.
	 */
	private boolean injected = false;
	
	AddCardBaseActivity() {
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
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass default factory is passed in as well, so ViewModelFactoryProvider can
		// build on it.
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
	
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			// Locks on a private object rather than the activity itself, so unrelated code
			// synchronizing on the activity cannot block creation.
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
			// The cast needs this object to be an AddCardActivity at runtime; any other subclass
			// throws ClassCastException here.
			injected = true;
			((AddCardComponent) generatedComponent()).injectAddCardActivity((AddCardActivity) ComponentProvider.cast(this));
		}
	}
}
