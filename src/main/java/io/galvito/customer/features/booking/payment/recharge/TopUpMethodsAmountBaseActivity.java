/*
 * Provides Hilt injection for the top-up amount screen, which extends BaseActivity. At
 * construction an OnContextAvailableListener is added, and it triggers inject() when the context
 * arrives. inject() takes the component from a lazily created ActivityComponentManager, casts it
 * to TopUpMethodsAmountComponent, and injects TopUpMethodsAmountActivity. The default view-model
 * factory is replaced by the one ViewModelFactoryProvider returns for this activity.
 */
package io.galvito.customer.features.booking.payment.recharge;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import app.ui.adapter.TopUpMethodsAmountComponent;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract  class TopUpMethodsAmountBaseActivity extends BaseActivity implements GeneratedComponentManager {
	
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Guard flag that lets inject() run its body a single time per instance.
	 */
	private boolean injected = false;
	
	TopUpMethodsAmountBaseActivity() {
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
		// The superclass factory is passed to the provider rather than discarded.
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
	
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					// Inside the lock a second null test is required, because another thread may
					// have created the manager while this one waited.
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
	
	/**
	 * Called from the context-available listener, so injection happens before subclass code that
	 * runs once the context exists.
	 */
	protected void inject() {
		if (!injected) {
			injected = true;
			((TopUpMethodsAmountComponent) generatedComponent()).injectTopUpMethodsAmountActivity((TopUpMethodsAmountActivity) ComponentProvider.cast(this));
		}
	}
}
