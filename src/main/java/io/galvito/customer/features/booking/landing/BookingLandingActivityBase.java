/*
 * Provides Dagger Hilt injection for BookingLandingActivity. Construction registers a listener
 * that calls inject when the context becomes available. inject asks the ActivityComponentManager,
 * which is created on first use, for its component. It casts that component to
 * BookingLandingActivityComponent and injects the unwrapped activity. A boolean limits this to one
 * run. The default ViewModel factory is wrapped by ViewModelFactoryProvider.
 */
package io.galvito.customer.features.booking.landing;

import picker.BookingLandingActivityComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BaseActivity;

public abstract class BookingLandingActivityBase extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Starts false. inject sets it before calling the component, so a second call, whether from
     * the listener or directly, does nothing.
     */
    private boolean injected = false;

    BookingLandingActivityBase() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // The inherited factory is passed along with this activity, so the returned factory is
        // built from it.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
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
                    // Only reached when the second check still finds null, so concurrent callers
                    // share a single manager.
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
            // The cast below throws ClassCastException if the unwrapped activity is not a
            // BookingLandingActivity.
            injected = true;
            ((BookingLandingActivityComponent) generatedComponent())
                    .injectActivity(((BookingLandingActivity) ComponentProvider.unwrap(this)));
        }
    }
}
