/*
 * Injects ExploreActivity, a BindingActivity, through Dagger Hilt. The constructor registers a
 * listener that runs inject when the context is available. inject asks a lazily created
 * ActivityComponentManager for its component, casts it to ExploreActivityComponent and injects the
 * unwrapped activity, at most once. The activity's default ViewModel factory is the one
 * ViewModelFactoryProvider builds around the inherited factory.
 */
package io.galvito.customer.features.booking.landing.explore;

import explore.ExploreActivityComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BindingActivity;

public abstract class ExploreActivityBase extends BindingActivity implements GeneratedComponentManager {
    /**
     * Built at most once, by getComponentManager. It is volatile so the check made without the
     * lock sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    ExploreActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs during the activity's creation, once the context is available, so injected
                // fields are ready before later lifecycle steps use them.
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
                    // Only the first thread to take the lock and still find null creates the
                    // manager, and later callers reuse it.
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
        // Protected so a subclass can return another manager, which getComponentManager then
        // caches.
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity through its component, at most once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExploreActivityComponent) generatedComponent())
                    .injectActivity(((ExploreActivity) ComponentProvider.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed together with this activity, so the wrapper can build on
        // it.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
