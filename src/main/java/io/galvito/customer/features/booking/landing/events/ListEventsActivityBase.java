/*
 * Handles Dagger Hilt injection for ListEventsActivity, a BindingActivity. A listener registered
 * at construction calls inject once the context is available. inject gets the component from an
 * ActivityComponentManager built on first access, casts it to ListEventsActivityComponent and
 * injects the unwrapped activity, with a flag preventing repeats. The default ViewModel factory is
 * produced by ViewModelFactoryProvider from the inherited one.
 */
package io.galvito.customer.features.booking.landing.events;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BindingActivity;

import events.ListEventsActivityComponent;

public abstract class ListEventsActivityBase extends BindingActivity implements GeneratedComponentManager {
    /**
     * This is the only reference to the manager, and it is assigned once. Volatile so readers
     * outside the lock see the finished object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    ListEventsActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so the component returned here is the one inject casts and
        // uses.
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        // Both the fast path and the locked path end here with the same non-null manager.
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity through its component, at most once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the cast, so a ClassCastException from a
            // non-ListEventsActivity still marks the activity as injected.
            injected = true;
            ((ListEventsActivityComponent) generatedComponent())
                    .injectActivity(((ListEventsActivity) ComponentProvider.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
