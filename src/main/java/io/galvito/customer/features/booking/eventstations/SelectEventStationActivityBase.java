/*
 * Performs Dagger Hilt injection for SelectEventStationActivity. A listener added during
 * construction calls inject when the context becomes available. inject reads the component from a
 * lazily created ActivityComponentManager, casts it to SelectEventStationComponent and injects the
 * unwrapped activity into it, at most once. The activity also exposes a default ViewModel factory
 * that ViewModelFactoryProvider derives from the inherited one.
 */
package io.galvito.customer.features.booking.eventstations;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BaseActivity;

import station.SelectEventStationComponent;

public abstract class SelectEventStationActivityBase extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SelectEventStationActivityBase() {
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelProvider uses the returned factory whenever this activity is the owner and no
        // factory is passed explicitly.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        // Each call goes through getComponentManager, so whichever call comes first, this one or
        // inject, also creates the manager.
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
            // If the unwrapped activity is not a SelectEventStationActivity, the cast below throws
            // ClassCastException, and the flag stays set.
            injected = true;
            ((SelectEventStationComponent) generatedComponent())
                    .injectActivity(((SelectEventStationActivity) ComponentProvider.unwrap(this)));
        }
    }
}
