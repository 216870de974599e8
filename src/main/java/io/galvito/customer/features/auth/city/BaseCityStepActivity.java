/*
 * Base for CityStepActivity that injects it through CityStepActivityInjector once a context is
 * available, and supplies a default ViewModel factory built by ViewModelFactoryProvider.
 * generatedComponent() always goes through getComponentManager(). That method builds one
 * ActivityComponentManager under componentLock and caches it in a volatile field, so every later
 * call shares it.
 */
package io.galvito.customer.features.auth.city;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import viewmodel.ViewModelFactoryProvider;
import cities.CityStepActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseCityStepActivity extends AuthBaseActivity implements GeneratedComponentManager {

    private final Object componentLock = new Object();

    // This is set once. Needs to be volatile since it can be read by multiple threads.
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;


    BaseCityStepActivity() {
        // Called from the constructor so that injection is wired up before any context-available
        // notification is sent.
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
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock: a thread that waited on componentLock finds the
                // manager already set and does not build a second one.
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
        if (!injected) {
            // The flag is set first, so repeat notifications or re-entrant calls skip injection.
            injected = true;
            ((CityStepActivityInjector) generatedComponent()).inject((CityStepActivity) ComponentProvider.get(this));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass default factory to provideFactory; its result
        // becomes the default factory.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
