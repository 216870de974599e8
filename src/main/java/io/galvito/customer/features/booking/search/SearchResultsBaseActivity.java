/*
 * Injects the search-results screen, using a SearchResultsInjector in place of a feature-specific
 * component name. During construction a context-available listener is registered, and it runs
 * inject(). inject() casts the component from a lazily created, double-checked
 * ActivityComponentManager to SearchResultsInjector and calls its inject method with
 * SearchResultsActivity. The view-model factory comes from ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.search;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.injection2.SearchResultsInjector;

import viewmodel.ViewModelFactoryProvider;

public abstract  class SearchResultsBaseActivity extends BindingActivity implements GeneratedComponentManager {
	
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Once true, inject() does nothing, so each instance is injected a single time.
	 */
	private boolean injected = false;
	
	SearchResultsBaseActivity() {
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
		// Outer check lets calls after creation return without synchronizing.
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
			((SearchResultsInjector) generatedComponent()).inject((SearchResultsActivity) ComponentProvider.cast(this));
		}
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The inherited default factory is forwarded to the provider together with the activity.
		return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
