/*
 * Runs dependency injection for a ConstraintLayout from inside its constructor. The constructor
 * calls inject(), which gets the component through generatedComponent() from a
 * ViewComponentManager that is created on first use. It casts that component to CheckoutEvents and
 * passes it the result of ComponentProvider.get(this), cast to ConfirmMinoVioView.
 */
package io.galvito.customer.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import multiaction.CheckoutEvents;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableConstraintLayout extends ConstraintLayout implements GeneratedComponentManager {

	/**
	 * Built by the first getComponentManager() call and reused after that; unlike the activity
	 * bases, it takes no lock.
	 */
	private ViewComponentManager componentManager;
	private boolean injected = false;

	InjectableConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs while the subclass is still being constructed, so an override of
		// createComponentManager() or inject() sees its own fields uninitialized.
		inject();
	}


	public final ViewComponentManager getComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}

	protected void inject() {
		if (!injected) {
			// Set before injecting, so a nested call to inject() does nothing.
			injected = true;
			CheckoutEvents generatedComponent = (CheckoutEvents)generatedComponent();
			generatedComponent.inject((ConfirmMinoVioView) ComponentProvider.get(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
