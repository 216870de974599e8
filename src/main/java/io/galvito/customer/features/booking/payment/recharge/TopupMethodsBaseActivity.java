/*
 * Sets up Hilt injection for the top-up methods screen on top of BaseActivity. The constructor
 * registers a listener, and once the context is ready that listener invokes inject(). inject()
 * takes the component held by a lazily built ActivityComponentManager and injects
 * TopupMethodsActivity through TopupMethodsComponent. Both the component and the manager come from
 * one cached instance.
 */
package io.galvito.customer.features.booking.payment.recharge;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import app.ui.adapter.TopupMethodsComponent;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract  class TopupMethodsBaseActivity extends BaseActivity implements GeneratedComponentManager {
	
	/**
	 * Cached manager, created lazily under componentManagerLock.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;
	
	/**
	 * Package-private constructor: only classes in this package can extend it, and each one gets
	 * the injection listener.
	 */
	TopupMethodsBaseActivity() {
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
					// Only the thread that finds the field still null under the lock builds the
					// manager.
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
			((TopupMethodsComponent) generatedComponent()).injectTopupMethodsActivity((TopupMethodsActivity) ComponentProvider.cast(this));
		}
	}
}
