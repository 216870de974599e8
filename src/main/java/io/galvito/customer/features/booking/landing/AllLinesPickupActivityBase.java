/*
 * Wires AllLinesPickupActivity into Dagger Hilt. A listener added in the constructor calls inject
 * once the context exists. inject obtains the component from a lazily built
 * ActivityComponentManager, casts it to AllLinesPickupActivityComponent and injects the unwrapped
 * activity, only on its first run. ViewModels requested through the default factory use one that
 * ViewModelFactoryProvider creates from this activity and the inherited factory.
 */
package io.galvito.customer.features.booking.landing;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BindingActivity;

import picker.AllLinesPickupActivityComponent;

public abstract class AllLinesPickupActivityBase extends BindingActivity implements GeneratedComponentManager {
    /**
     * Null until the first call to generatedComponent or getComponentManager. Volatile so the
     * unlocked null check sees a complete object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    
    AllLinesPickupActivityBase() {
        registerInjector();
    }
    
    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // This runs injection during the activity's creation, as soon as the context is
                // available, rather than in the constructor.
                inject();
            }
        });
    }

    /**
     * Returns the component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // This runs under the lock and only after a second null check, so a manager
                    // already built by another thread is kept.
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
            // The flag is set first, so an injection that throws leaves it true and is not
            // attempted again.
            injected = true;
            ((AllLinesPickupActivityComponent) generatedComponent())
                    .injectActivity(((AllLinesPickupActivity) ComponentProvider.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
