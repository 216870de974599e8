/*
 * Base fragment wired to a Hilt component: attaching wraps the host context a single time, then
 * casts the lazily created component to SearchFragmentEntryPoint and injects itself as a
 * LocationOnMapFragment. The stored wrapper backs getContext and the layout inflater, and the
 * view-model factory is whatever ViewModelFactoryProvider returns for this fragment and the
 * inherited factory.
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

public abstract class HiltBaseFragment<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  /**
   * Stores the FragmentGetContextFix flag read when the wrapper is made; true lets getContext
   * return the wrapper even once the fragment is detached.
   */
  private boolean contextReady;
  private volatile FragmentComponentManager componentManager;
  private final Object lock;
  private boolean injected;

  /**
   * The null check means the context seen at the first call is kept for the life of the instance;
   * calling this before attach would wrap a null context.
   */
  private final void initContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  protected void injectMembers() {
    // Both onAttach overloads call this; the flag flips before inject, so repeated or re-entrant
    // calls do nothing.
    if (!this.injected) {
      this.injected = true;
      ((SearchFragmentEntryPoint)this.generatedComponent()).inject((LocationOnMapFragment)ComponentProvider.cast(this));
    }

  }

  @Override
  public Context getContext() {
    // Returns null only while detached and the flag is false, which includes before the first
    // wrap; in every other case the single wrapper is returned.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inherited inflater gives views inflated through it a context tied to this
    // fragment rather than the bare host.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on a volatile field: the unlocked check skips the lock once set, and
    // the locked check keeps createComponentManager from being called twice by this method.
    if (this.componentManager == null) {
      Object monitor = this.lock;
      synchronized(monitor) {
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
    // A missing wrapper means this is the first attach and the check passes; otherwise the
    // wrapper's activity must be the one now attaching, or checkState throws.
    if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }

    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.injectMembers();
  }

  public HiltBaseFragment() {
    this.lock = new Object();
    this.injected = false;
  }
}
