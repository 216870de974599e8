/*
 * Wires the aggregator passenger-details screen into Hilt dependency injection. The constructor
 * registers a context-available listener, and that callback runs inject(). inject() fetches the
 * component from the lazily built ActivityComponentManager and injects the
 * AggregatorPassengersDetailsActivity subclass. View models are created through
 * ViewModelFactoryProvider, which receives the superclass's default factory.
 */
package io.galvito.customer.features.booking.passengersdetails.aggregator;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import aggregatorinjection.AggregatorPassengersDetailsComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract  class AggregatorPassengersDetailsBaseActivity extends BindingActivity implements GeneratedComponentManager {
	
	/**
	 * Built at most once by componentManager(); it is volatile so a thread that reads it as
	 * non-null also sees a fully constructed manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Stops a repeated context-available callback from injecting the same instance twice.
	 */
	private boolean injected = false;
	
	AggregatorPassengersDetailsBaseActivity() {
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
				// This second check runs under the lock, so if two threads both passed the outer
				// check only the first one creates the manager.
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
			((AggregatorPassengersDetailsComponent) generatedComponent()).injectAggregatorPassengersDetailsActivity((AggregatorPassengersDetailsActivity) ComponentProvider.cast(this));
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
