/*
 * Base for SupportedCountriesActivity that wires dependency injection to the context-available
 * callback. The first notification casts the shared component to
 * SupportedCountriesActivityInjector and injects the activity. ViewModels created without an
 * explicit factory get the one that ViewModelFactoryProvider builds from this activity and the
 * superclass default. The single ActivityComponentManager is created lazily with double-checked
 * locking.
 */
package io.galvito.customer.features.auth.country;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import app.city.list.SupportedCountriesActivityInjector;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseSupportedCountriesActivity extends AuthBaseActivity implements GeneratedComponentManager {

    private final Object componentLock = new Object();

    // This is set once. Needs to be volatile since it can be read by multiple threads.
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;


    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseSupportedCountriesActivity() {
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
        // Fast path: once the volatile field is set, readers return it without taking
        // componentLock.
        if (componentManager == null) {
            synchronized (componentLock) {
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
            // If generatedComponent() is not a SupportedCountriesActivityInjector, or
            // ComponentProvider.get(this) is not a SupportedCountriesActivity, the casts throw
            // ClassCastException. The flag is already true by then.
            injected = true;
            ((SupportedCountriesActivityInjector) generatedComponent()).inject((SupportedCountriesActivity) ComponentProvider.get(this));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the fallback handed to provideFactory rather than
        // discarding it.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
