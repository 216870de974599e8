/*
 * Base for VerifyPhoneNumberLegacyActivity, built on LegacyAuthBaseActivity instead of
 * AuthBaseActivity. The constructor registers a context-available listener. Its first call casts
 * generatedComponent() to VerifyPhoneNumberLegacyActivityInjector and injects the object from
 * ComponentProvider.get(this). The component comes from a lazily built ActivityComponentManager.
 * The default ViewModel factory is whatever ViewModelFactoryProvider returns for this activity and
 * the superclass factory.
 */
package io.galvito.customer.features.auth.phone.verify.legacy;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.ui.AuthBaseActivity;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import contextaware.ContextAvailableListener;
import legacy.VerifyPhoneNumberLegacyActivityInjector;
import viewmodel.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseVerifyPhoneNumberLegacyActivity extends LegacyAuthBaseActivity implements GeneratedComponentManager {

    /**
     * Lock object dedicated to creating componentManager, kept separate from the activity instance
     * itself.
     */
    private final Object componentLock = new Object();

    // This is set once. Needs to be volatile since it can be read by multiple threads.
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;


    /**
     * Package-private constructor: subclasses must live in this package.
     */
    BaseVerifyPhoneNumberLegacyActivity() {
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
        // Volatile read outside the lock lets later callers return immediately.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The inner null check means that a thread blocked on the lock reuses the
                    // manager instead of replacing it.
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
        // A second context notification sees true here and skips injection.
        if (!injected) {
            injected = true;
            ((VerifyPhoneNumberLegacyActivityInjector) generatedComponent()).inject((VerifyPhoneNumberLegacyActivity) ComponentProvider.get(this));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to provideFactory, with the superclass factory supplied as its second
        // argument.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
