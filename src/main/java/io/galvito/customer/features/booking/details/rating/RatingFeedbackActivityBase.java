/*
 * Injects FeedbackActivity through Dagger Hilt. The constructor registers a listener that calls
 * inject once the activity's context is available. inject gets the component from an
 * ActivityComponentManager that is created on first use, casts it to FeedbackActivityComponent and
 * hands it the unwrapped activity. A flag limits injection to one run. The default ViewModel
 * factory is replaced by one that ViewModelFactoryProvider builds around the inherited factory.
 */
package io.galvito.customer.features.booking.details.rating;

import feedback.FeedbackActivityComponent;

import app.base.BaseActivity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class RatingFeedbackActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile because getComponentManager reads it outside the lock. A thread that sees it as
     * non-null therefore also sees the fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injection call, so repeat calls do nothing and an injection that throws is
     * not retried.
     */
    private boolean injected = false;

    RatingFeedbackActivityBase() {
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
            // The cast below throws ClassCastException unless the unwrapped activity is a
            // FeedbackActivity, and in that case no field is injected.
            injected = true;
            ((FeedbackActivityComponent) generatedComponent())
                    .injectActivity(((FeedbackActivity) ComponentProvider.unwrap(this)));

        }
    }
}
