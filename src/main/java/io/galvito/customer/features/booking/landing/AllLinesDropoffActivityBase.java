/*
 * Injects AllLinesDropoffActivity, a BindingActivity, through Dagger Hilt. The constructor
 * registers a context-available listener that runs inject. inject takes the component from an
 * ActivityComponentManager created on first request under a lock, casts it to
 * AllLinesDropoffActivityComponent and injects the unwrapped activity. A flag makes later calls
 * no-ops. The default ViewModel factory comes from ViewModelFactoryProvider, which wraps the
 * inherited factory.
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

import picker.AllLinesDropoffActivityComponent;

public abstract class AllLinesDropoffActivityBase extends BindingActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    /**
     * The lock is private to this instance, so creating the manager never contends with other code
     * that synchronizes on the activity itself.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;

    AllLinesDropoffActivityBase() {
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
        // Protected so a subclass can supply a different manager. getComponentManager calls it at
        // most once per instance.
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity through its component, at most once.
     */
    protected void inject() {
        // Once injected is true, later calls skip both the cast and the injection.
        if (!injected) {
            injected = true;
            ((AllLinesDropoffActivityComponent) generatedComponent())
                    .injectActivity(((AllLinesDropoffActivity) ComponentProvider.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
