/*
 * Hooks the marketplace passenger-details activity into Hilt before it is used. Construction
 * registers a listener, and once the Context is available that listener calls inject(). inject()
 * casts the component held by the lazily created ActivityComponentManager and injects
 * MarketplacePassengersDetailsActivity. Every generatedComponent() call goes through the same
 * manager instance, and the default ViewModelProvider.Factory is wrapped by
 * ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.passengersdetails.marketplace;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import marketplaceinjection.MarketplacePassengersDetailsComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract  class MarketplacePassengersDetailsBaseActivity<B extends androidx.viewbinding.ViewBinding> extends BindingActivity implements GeneratedComponentManager {
	
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;
	
	/**
	 * The constructor is package-private, so subclasses must live in this package; registering
	 * here puts the listener in place before the activity's context exists.
	 */
	MarketplacePassengersDetailsBaseActivity() {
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
		// Unlocked fast path, so calls after creation skip the synchronized block.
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
			// The flag is set before the injection call, so if injection throws, later callbacks
			// will not retry it.
			injected = true;
			((MarketplacePassengersDetailsComponent) generatedComponent()).injectMarketplacePassengersDetailsActivity((MarketplacePassengersDetailsActivity) ComponentProvider.cast(this));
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
