/*
 * Connects a fragment to a Hilt fragment component. At attach it creates one context wrapper and
 * performs a single injection: it casts the generated component to FragmentComponentInjector and
 * the fragment to TravelSearchResultHeaderFragment, then calls injectActivityFragment. Afterwards
 * getContext, onGetLayoutInflater and the default ViewModel factory return component-aware
 * objects. The manager behind generatedComponent is created lazily with double-checked locking.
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
public abstract class BaseInjectedScreenFragment<VB extends ViewBinding, I extends Named, R extends ViewState2>
        extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager<Object> {

    /**
     * Lock for creating componentManager; final and set at construction, so every caller
     * synchronizes on the same instance.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Volatile so a thread that skips the lock still reads a completely constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Created at most once by initContext; its presence lets onAttach(Activity) verify that a
     * reattachment uses the same activity.
     */
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    /**
     * When true, getContext returns the wrapper even once the underlying context is null.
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
            // Flipped before the injection so the second onAttach overload in one attach returns
            // immediately.
            injected = true;
            Object component = generatedComponent();
            FragmentComponentInjector injector = (FragmentComponentInjector) component;
            // A subclass that is not TravelSearchResultHeaderFragment makes this cast throw
            // ClassCastException.
            TravelSearchResultHeaderFragment fragment = (TravelSearchResultHeaderFragment)
                    UnsafeCasts.unsafeCast(this);
            injector.injectActivityFragment(fragment);
        }
    }

    /**
     * Returns the context or null if not attached.
     */
    @Override
    public Context getContext() {
        // A null base context with the flag false means not attached, so null is returned and no
        // wrapper is created.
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
        // The inflater is rebuilt over a component context so inflated views can resolve the
        // fragment's component.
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
        // The unlocked check keeps the fast path lock-free; the locked recheck prevents a second
        // manager when two threads race.
        if (componentManager == null) {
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
        // A prior wrapper tied to another activity fails this check with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
