package io.galvito.customer.features.booking.landing.explore;

import explore.ExploreViewComponent;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.screen.BaseConstraintLayoutScreen;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for the explore view: injects itself during construction through a lazily created view
 * component manager.
 */
public abstract class ExploreViewBase extends BaseConstraintLayoutScreen implements GeneratedComponentManager {
    /**
     * Neither volatile nor locked, unlike the activity bases, so creation assumes a single thread.
     */
    private ViewComponentManager componentManager;
    private boolean injected;

    ExploreViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected right after the superclass constructor, so fields are set before the subclass
        // constructor body runs, but not during the superclass constructor.
        inject();
    }

    /**
     * Returns the component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ViewComponentManager getComponentManager() {
        // Created on first use; a second thread racing here could create a second manager.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this view.
     */
    protected ViewComponentManager createComponentManager() {
        // The false argument is passed as is to the manager.
        return new ViewComponentManager(this, false);
    }

    /**
     * Injects this view through its component, at most once.
     */
    protected void inject() {
        // Set before injecting, so a later explicit call does not inject again.
        if (!injected) {
            injected = true;
            ((ExploreViewComponent) generatedComponent())
                    .injectView(((ExploreView) ComponentProvider.unwrap(this)));

        }
    }
}
