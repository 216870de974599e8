/*
 * Hilt base for view-binding fragments: it wraps the fragment's context and layout inflater so
 * Hilt can resolve dependencies through them, and it injects members when the fragment attaches.
 * The component manager is built lazily under a lock and supplies the generated component used
 * both for injection and for the default view model factory. Either onAttach overload may trigger
 * injection, but the injected flag limits it to one run per instance. getContext hands out the
 * wrapper rather than the raw context once one exists.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.state.Named;
import app.state.ViewState2;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import fragment.BaseViewBindingFragment;

public abstract class HiltFragmentBase<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB,I,R>
        implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of the getContext fix check; when true, getContext returns the wrapper even
     * after the base context is gone.
     */
    private boolean contextFromWrapper;

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so that repeated attach callbacks do not inject members twice.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Created once and reused; later attaches keep the first wrapper, which the check in
            // onAttach(Activity) relies on.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Runs member injection only once, through the generated component.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so an injection that throws is not
            // retried on a later attach.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject(UnsafeCasts.<AllLinesFragment>unsafeCast(this));
        }
    }

    @Override
    public android.content.Context getContext() {
        // A null is returned only when there is no base context and the fix check has not asked
        // for the wrapper; otherwise callers get the wrapper.
        if (super.getContext() == null && !this.contextFromWrapper) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models can be created through the fragment's Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped so that views inflated by this fragment can reach the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets threads skip the lock once the manager
        // is published, and the second check inside the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; it runs at most once per instance,
     * from getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // When a wrapper already exists from an earlier attach, its activity must be the one
        // attaching now; a fragment reattached to a new activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
