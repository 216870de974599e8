/*
 * Base for ChooseCountryActivity that injects it through ChooseCountryActivityInjector when the
 * context becomes available, and routes default ViewModel creation through
 * ViewModelFactoryProvider. getComponentManager() creates the ActivityComponentManager at most
 * once, even across threads. generatedComponent() and inject() both depend on that shared manager.
 */
package io.galvito.customer.features.auth.phone.countries;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import countries.ChooseCountryActivityInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseChooseCountryActivity extends AuthBaseActivity implements GeneratedComponentManager {

    private final Object componentLock = new Object();

    // This is set once. Needs to be volatile since it can be read by multiple threads.
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;


    BaseChooseCountryActivity() {
        // Only registers a listener; injection waits until the context is available, not
        // construction time.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Skips synchronization on every call after the first successful creation.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Second check under the lock keeps creation to a single manager when two
                    // threads pass the first check together.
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
        if (!injected) {
            // Guards against injecting twice if the context-available listener fires again.
            injected = true;
            ((ChooseCountryActivityInjector) generatedComponent()).inject((ChooseCountryActivity) ComponentProvider.get(this));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // provideFactory receives both this activity and the superclass default; whatever it
        // returns is used as this activity's default ViewModel factory.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
