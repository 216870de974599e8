/*
 * Bottom-sheet base that gives its subclass Hilt injection. A lazily built
 * FragmentComponentManager supplies the generated component, which is cast to FragmentInjector to
 * inject the BookAlternateTripConfirmationSheet. Attaching wraps the host context and then injects
 * once. getContext and the layout inflater hand out wrapped contexts, so lookups go through the
 * component. super.onAttach must run first, because the wrapper is built from super.getContext().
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
import ui.sheets.BaseBottomSheetViewBinding;

public abstract class HiltBaseDialogFragment<VB extends ViewBinding, I extends Named, R extends ViewState2>
        extends BaseBottomSheetViewBinding<VB, I, R> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in componentManager() hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Read once from the getContext fix flag; when true, getContext keeps returning the wrapper
     * after the fragment's own context is gone.
     */
    private boolean hasParentContext;
    private boolean injected = false;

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Members are injected only once, through the generated component.
    protected void injectIfNeeded() {
        if (! injected) {
            // The flag is set before the inject call, so a call that comes back in during
            // injection returns at once; the cast requires this to be a
            // BookAlternateTripConfirmationSheet.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((BookAlternateTripConfirmationSheet) ComponentProvider.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach this yields null; after detach it yields null only when
        // hasParentContext is false, and otherwise the earlier wrapper.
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
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // The first attach has no wrapper and passes; reattaching to the same activity passes; a
        // different activity fails with the given message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();
        injectIfNeeded();
    }

}
