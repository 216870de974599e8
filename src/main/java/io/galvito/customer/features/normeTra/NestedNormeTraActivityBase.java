/*
 * Gives NestedNormeTraActivity its Hilt injection. The constructor registers a listener whose
 * callback calls inject(). inject() reads generatedComponent(), which builds the
 * ActivityComponentManager on first use through getComponentManager() and asks it for the
 * component. That component then injects the subclass. The componentManager and injected fields
 * hold this state between calls.
 */
package io.galvito.customer.features.normeTra;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;
import context.ContextListener;
import normetra.NestedNormeTraComponent;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactoryProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for NestedNormeTraActivity, which this casts itself to when injecting; it lazily holds
 * one component manager and injects at most once.
 */
public abstract class NestedNormeTraActivityBase extends BindingActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected;

    /**
     * Package-private, so only classes in this package can extend it; the listener is registered
     * here, before any context exists.
     */
    NestedNormeTraActivityBase() {
        setupInjector();
    }

    private void setupInjector() {
        // Injects the activity as soon as its context becomes available.
        addOnContextAvailableListener(new ContextListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the component call, so a second context callback returns here
        // without injecting again.
        if (!this.injected) {
            this.injected = true;
            ((NestedNormeTraComponent) generatedComponent()).inject((NestedNormeTraActivity) ComponentProvider.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
