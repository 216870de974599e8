/*
 * Supplies dependency injection for the add-promo screen. The constructor registers an
 * OnContextAvailableListener whose callback calls inject(). inject() pulls the component from a
 * lazily created ActivityComponentManager, casts it to AddPromoComponent, and injects
 * AddPromoActivity. ViewModelFactoryProvider wraps the inherited default view-model factory.
 */
package io.galvito.customer.features.booking.promo;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import promoinjection.AddPromoComponent;

import viewmodel.ViewModelFactoryProvider;

public abstract  class AddPromoBaseActivity extends BindingActivity implements GeneratedComponentManager {
	
	/**
	 * Read without the lock in componentManager(); volatile makes that unlocked read see a fully
	 * built object.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Set on the first inject() call so a repeated callback does not inject again.
	 */
	private boolean injected = false;
	
	AddPromoBaseActivity() {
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
					// Double-checked creation keeps a single manager even if two threads reach
					// this point together.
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
			((AddPromoComponent) generatedComponent()).injectAddPromoActivity((AddPromoActivity) ComponentProvider.cast(this));
		}
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		// Every call returns the component of the same cached manager.
		return componentManager().generatedComponent();
	}
}
