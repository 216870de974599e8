/*
 * Injects LineTimingsActivity, a BindingActivity, through Dagger Hilt. The constructor adds a
 * context-available listener that triggers inject. inject fetches the component from an
 * ActivityComponentManager created lazily under double-checked locking, casts it to
 * LineTimingsActivityComponent and injects the unwrapped activity once. The default ViewModel
 * factory is the one ViewModelFactoryProvider returns for this activity and the inherited factory.
 */
package io.galvito.customer.features.booking.landing;

import picker.LineTimingsActivityComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

import app.base.BindingActivity;

public abstract class LineTimingsActivityBase extends BindingActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject a one-shot operation. It is set before injecting, so a failed injection is not
     * retried.
     */
    private boolean injected = false;

    LineTimingsActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires when the activity's context becomes available, so injected fields are set
                // during creation.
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
                    // If two threads race past the first null check, only the first one to hold
                    // the lock reaches this line, and the other finds the field already set.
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
            injected = true;
            ((LineTimingsActivityComponent) generatedComponent())
                    .injectActivity(((LineTimingsActivity) ComponentProvider.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // ViewModelProvider falls back to this factory when this activity is the owner and no
        // factory is given.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
