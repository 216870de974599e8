/*
 * Fragment base that hooks a view-binding fragment into a Hilt component and injects it as a
 * TripDaysFragment through ActivityInjector on first attach. One wrapped host context is created
 * and kept, the component manager is built lazily with double-checked locking, and each onAttach
 * overload runs superclass attach, ensureInjectedC, then injectIfNeededC in that order. getContext
 * and onGetLayoutInflater return wrapped contexts, so lookups and inflated views go through the
 * component instead of the raw host.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import fragment.BaseViewBindingFragment;
import components.ComponentHolder;
import components.ComponentProvider;
import hilt.Conditions;
import app.state.Named;
import app.state.ViewState2;
import viewmodel.ViewModelFactoryProvider;

public abstract class HiltFragmentBaseC<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB, I, R> implements ComponentHolder {
    /**
     * Wrapped host context, created once on first need and then kept.
     */
    private ContextWrapper componentContext;
    /**
     * Hilt flag read when the wrapper is built; when true, getContext returns the wrapper even
     * after the superclass context is null.
     */
    private boolean contextFlag;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the inject call so repeated attaches inject at most once.
     */
    private boolean injected = false;

    /**
     * Creates the wrapper only if absent, keeping it tied to the first host context.
     */
    private void ensureInjectedC() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectIfNeededC() {
        if (!injected) {
            injected = true;
            // The flag is already true, so if this cast or inject throws, injection will not run
            // again on a later attach.
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            activityInjector.inject((TripDaysFragment) ComponentProvider.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when detached and the fix flag is false; otherwise callers get the
        // wrapper.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureInjectedC();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to ViewModelFactoryProvider and returns its result.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjectedC();
        injectIfNeededC();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so inflated views resolve through this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerC().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManagerC() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManagerC();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory reached only under the lock while the field is null, hence at most once
     * per instance.
     */
    protected FragmentComponentManager createComponentManagerC() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to the activity now attaching; Conditions.check reports
        // a mismatch as reattachment to another activity.
        Conditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjectedC();
        injectIfNeededC();
    }
}
