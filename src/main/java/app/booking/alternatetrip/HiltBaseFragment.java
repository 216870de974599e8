/*
 * Full-screen fragment base that injects an AlternateTripDaysFragment through Hilt. The generated
 * component comes from a FragmentComponentManager that is created lazily under a lock, and it is
 * cast to ActivityInjector. On attach, the host context is wrapped and members are injected once.
 * getContext, the layout inflater and the default view-model factory all route through that
 * wrapper and component. super.onAttach runs first so that super.getContext() is non-null when the
 * wrapper is built.
 */
package app.booking.alternatetrip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.state.Named;
import app.state.ViewState2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactoryProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import fragment.BaseViewBindingFragment;

public abstract class HiltBaseFragment<VB extends ViewBinding, I extends Named, R extends ViewState2>
        extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in componentManager() never exposes a
     * half-built manager to another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Taken from the getContext fix flag together with the wrapper; when true, a detached fragment
     * still returns its old wrapper from getContext.
     */
    private boolean hasParentContext;
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, because the flag has not been read yet.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component, not just the host's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
    }

    // Members are injected only once, through the generated component.
    protected void injectIfNeeded() {
        if (! injected) {
            // Marked before injecting, so a nested call does nothing; a subclass other than
            // AlternateTripDaysFragment fails the cast.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((AlternateTripDaysFragment) ComponentProvider.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // The first attach has no wrapper yet and passes; a later attach must reach the same
        // activity or the check throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
