/*
 * Base fragment that routes Hilt dependency injection through a lazily built
 * FragmentComponentManager. On attach, either onAttach overload first wraps the base context, then
 * passes this fragment to the generated component, viewed as a TripCourierCallback, with a guard
 * so that injection runs only once. getContext and the layout inflater hand out component-aware
 * context wrappers, and the default ViewModel factory is wrapped as well.
 */
package app.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.state.Named;
import app.state.ViewState2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.BaseViewBindingFragment;
import io.galvito.customer.features.post.booking.TripCourierFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import viewmodel.ViewModelFactoryProvider;

public abstract class HiltBaseFragment<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager {

    private boolean contextChecked;
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag keeps the component from injecting
     * the same instance twice.
     */
    private boolean injected = false;

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((TripCourierCallback) generatedComponent()).onTripCourierReady((TripCourierFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Builds the wrapper only once, from whatever super.getContext returns at that moment, and
     * records whether the get-context fix is disabled for use by getContext.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the superclass context is null and the flag is false, so null is returned;
        // once a wrapper exists and the fix is disabled, that wrapper is still returned even after
        // the superclass context becomes null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity than the one the existing wrapper was built
    // for.
    Preconditions.checkState((contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }
}
