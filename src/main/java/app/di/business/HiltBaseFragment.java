/*
 * Base fragment that routes its context, layout inflater and view-model factory through a lazily
 * built Hilt FragmentComponentManager, and runs member injection on attach. Both onAttach
 * overloads call initContext before injectOnce, so the wrapped context exists before the component
 * is asked for the injector. The injected flag limits injection to the first attach, and
 * getContext hands out the wrapper rather than the raw context.
 */
package app.di.business;

import fragment.BaseViewBindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.state.Named;
import app.state.ViewState2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<VB extends a0.a_2, I extends Named,R extends ViewState2>
       extends BaseViewBindingFragment<VB, I,R> implements b6.b_2 {
  private ContextWrapper contextWrapper;
  private boolean contextChecked;
  private boolean injected = false;

  /**
   * Builds the wrapper only once, so later calls keep the first wrapper and the flag recorded with
   * it.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = W5.a_2.a(super.getContext());
    }
  }

  /** Injects the fragment's members once, on the first attach. */
  protected void injectOnce(){
    // The flag is set before the call, so a repeated attach never injects a second time.
    if (!injected) {
      injected = true;
      ( (FragmentInjector) q()).injectFragment(
              (BusinessLandingFragment) b6.d_2.a(this));
    }
  }


  @Override
  public Context getContext() {
    // Null is returned only when there is no base context and the flag recorded in initContext is
    // false.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Z5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object q() {
    return componentManager().q();
  }

  /** Lazily creates the component manager, guarded by componentLock. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, the unlocked first read can skip the
    // lock once a manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Manually create a component holder which holds a component. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on a first attach, or when the earlier wrapper resolves to this same
    // activity.
    ContextWrapper wrapper = contextWrapper;
    b6.c_2.c(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

}
