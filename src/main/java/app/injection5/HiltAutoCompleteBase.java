/*
 * Base fragment that joins a Hilt component: each onAttach overload wraps the host context once,
 * then injects members by casting the lazily built component to SearchFragmentInjector and passing
 * itself as a SearchListFragment. getContext and onGetLayoutInflater hand out context wrappers
 * tied to this fragment, and the view-model factory comes from ViewModelFactoryProvider given this
 * fragment and the inherited factory.
 */
package app.injection5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.state.Named;
import app.state.ViewState2;

import androidx.viewbinding.ViewBinding;

import components.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.ViewModelFactoryProvider;

import fragment.BaseViewBindingFragment;

public abstract class HiltAutoCompleteBase<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  /**
   * Result of the FragmentGetContextFix check made at first wrap; when true, getContext keeps
   * returning the wrapper after the platform context is gone.
   */
  private boolean contextReady;
  private volatile FragmentComponentManager componentManager;
  private final Object lock;
  private boolean injected;

  /**
   * Wraps only on the first call, from the context current then, so it must first run while
   * attached; later calls keep that wrapper and flag.
   */
  private final void initContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  protected void injectMembers() {
    // Both onAttach overloads reach here; setting the flag before injecting makes every later call
    // a no-op, so inject runs at most once per instance.
    if (!this.injected) {
      this.injected = true;
      ((SearchFragmentInjector)this.generatedComponent()).inject((SearchListFragment)ComponentProvider.cast(this));
    }

  }

  @Override
  public Context getContext() {
    // Null only when detached with the flag false or not yet read; otherwise the first wrapper is
    // returned, built now if needed.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    } else {
      this.initContext();
      return (Context)this.componentContext;
    }
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.initContext();
    this.injectMembers();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      Object monitor = this.lock;
      synchronized(monitor) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager; the volatile read keeps the common path lock-free.
        if (null == this.componentManager) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.componentContext;
    boolean sameActivity;
    // The first attach passes because no wrapper exists yet; a later one must map the existing
    // wrapper back to this same activity, or checkState throws.
    if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }

    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.injectMembers();
  }

  public HiltAutoCompleteBase() {
    this.lock = new Object();
    this.injected = false;
  }
}
