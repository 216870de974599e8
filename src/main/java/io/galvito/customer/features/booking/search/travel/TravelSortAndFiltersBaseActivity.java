/*
 * Base activity on AppCompatActivity that creates the dependency component for the sort and
 * filters screen and injects that screen with it. Its constructor adds a context-available
 * listener, so injection runs as soon as the activity has a context. inject casts
 * generatedComponent to TravelSortAndFiltersInjector and expects the unwrapped activity to be a
 * TravelSortAndFiltersActivity. Every component request goes through a single lazily created
 * manager.
 */
package io.galvito.customer.features.booking.search.travel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.injection3.TravelSortAndFiltersInjector;
import components.ComponentProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactoryProvider;

/**
 * Base for the sort and filters activity: one component manager per instance, injection once when
 * a context is available.
 */
public abstract class TravelSortAndFiltersBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so repeated calls after the first do nothing.
     */
    private boolean injected = false;

    TravelSortAndFiltersBaseActivity() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default view model factory through ViewModelFactoryProvider, so
        // view models of this screen come from that provider.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final ActivityComponentManager getComponentManager() {
        // Checks once without the lock and again inside it, so only one manager is created even
        // when two threads arrive together; the volatile field makes the new value visible to
        // them.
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
     * An overridable hook for a different manager; getComponentManager calls it at most once per
     * instance.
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
            ((TravelSortAndFiltersInjector) generatedComponent())
                    .injectSortAndFilters(((TravelSortAndFiltersActivity) ComponentProvider.unwrap(this)));
        }
    }
}
