/*
 * Injects AlneRiaActivity using a component typed as SocialConnectivityComponent. The constructor
 * registers a listener that calls inject() once a context is available. inject() takes the
 * component from generatedComponent(), which goes through getComponentManager() and builds the
 * ActivityComponentManager on first use. The component then injects the subclass.
 */
package io.galvito.customer.features.settings.social;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BindingActivity;
import context.ContextListener;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactoryProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import social.SocialConnectivityComponent;

/**
 * Base for AlneRiaActivity, which this casts itself to when injecting; it lazily holds
 * one component manager and injects at most once.
 */
public abstract class AlneRiaActivityBase extends BindingActivity implements GeneratedComponentManager {
    /**
     * Volatile, which lets the first null check run without the lock while still publishing a
     * fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; it defers injection to the
     * listener callback.
     */
    AlneRiaActivityBase() {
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
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that two threads racing past the outer check
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Set before injecting, so a repeated context callback skips the cast and inject call.
        if (!injected) {
            injected = true;
            ((SocialConnectivityComponent) generatedComponent()).inject(
                    (AlneRiaActivity) ComponentProvider.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass default factory to ViewModelFactoryProvider and
        // returns the factory it creates.
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
