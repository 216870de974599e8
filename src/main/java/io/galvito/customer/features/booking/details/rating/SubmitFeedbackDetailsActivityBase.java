/*
 * Connects SubmitFeedbackDetailsActivity to Dagger Hilt. Construction registers a
 * context-available listener, and that listener triggers inject. inject pulls the component from
 * an ActivityComponentManager built on first access and passes the unwrapped activity to
 * SubmitFeedbackDetailsActivityComponent. A boolean keeps injection to one run per instance.
 * ViewModel lookups use a default factory that ViewModelFactoryProvider builds from this activity
 * and the inherited factory.
 */
package io.galvito.customer.features.booking.details.rating;

import feedback.SubmitFeedbackDetailsActivityComponent;

import app.base.BaseActivity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import components.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryProvider;

public abstract class SubmitFeedbackDetailsActivityBase extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SubmitFeedbackDetailsActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available and the listeners are dispatched.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
            // If two threads both saw null, they queue here. The second one re-checks, finds the
            // first thread's manager and returns it, so only one instance is built.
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
            // Flipped before injecting, so a later listener call or a direct inject() call returns
            // at once.
            injected = true;
            ((SubmitFeedbackDetailsActivityComponent) generatedComponent())
                    .injectActivity(((SubmitFeedbackDetailsActivity) ComponentProvider.unwrap(this)));
        }
    }
}
