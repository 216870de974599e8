/*
 * Hooks a fragment into a Hilt fragment component. On attach it wraps the host context once and
 * injects once through the generated component, which must implement FragmentInjector, while the
 * fragment itself must be a TravelFiltersFragment. After that, getContext, the layout inflater and
 * the default ViewModel factory hand out component-aware versions. The component manager is built
 * lazily under a lock.
 */
package app.injection3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import app.state.Named;
import app.state.ViewState2;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.BaseViewBindingFragment;

/**
 * Base class for fragments that need dependency injection.
 *
 * @param <VB> ViewBinding type
 */
public abstract class BaseInjectedFragment<VB extends ViewBinding, I extends Named, R extends ViewState2>
        extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built once by initContext and kept after that, so a later attach can be compared with the
     * activity it wraps.
     */
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Hilt's flag for the getContext fix; when true, getContext keeps returning the wrapper after
     * the base context goes null.
     */
    private boolean contextFlag;

    /**
     * Initializes the context wrapper for Hilt-style component management.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment's dependencies, only once.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so when both onAttach overloads run during one attach, the
            // second call does nothing.
            injected = true;
            Object component = generatedComponent();
            FragmentInjector injector = (FragmentInjector) component;
            // Any subclass other than TravelFiltersFragment fails this cast with
            // ClassCastException.
            TravelFiltersFragment fragment = (TravelFiltersFragment)
                    UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    /**
     * Returns the context or null if not attached.
     */
    @Override
    public Context getContext() {
        // With the flag false, a fragment whose base context is null reports null rather than the
        // old wrapper.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Returns the default ViewModel factory with Hilt support.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called during attach to the context.
     * Initializes context and injects dependencies.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /**
     * Returns the layout inflater with Hilt component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views this fragment inflates reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the generated Dagger component.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager (lazily created).
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check inside the lock keeps two threads that both saw null from building
            // two managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // An existing wrapper must belong to this same activity; reattaching a retained fragment
        // to a new activity fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private final Object componentManagerLock = new Object();
}
