/*
 * Base fragment connecting itself to a Hilt component: on attach it wraps the host context once
 * and injects members by casting the lazily built component to PickupDropoffFragmentInjector,
 * passing itself as a PickupDropoffFragment. The same wrapper is returned from getContext, a fresh
 * one wraps each layout inflater, and the view-model factory is produced by
 * ViewModelFactoryProvider from this fragment and the inherited factory.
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

import io.galvito.customer.features.booking.autocomplete.PickupDropoffFragment;

public abstract class HiltPickupDropoffBase<VB extends ViewBinding, I extends Named, R extends ViewState2> extends BaseViewBindingFragment<VB, I, R> implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  /**
   * Holds the FragmentGetContextFix flag checked when the wrapper is first built; when true,
   * getContext still returns the wrapper after the platform context becomes null.
   */
  private boolean contextReady;
  private volatile FragmentComponentManager componentManager;
  private final Object lock;
  private boolean injected;

  /**
   * Only the first call builds the wrapper and reads the flag, using the context present then;
   * onAttach calls it after super.onAttach so that context exists.
   */
  private final void initContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  protected void injectMembers() {
    // Because both onAttach overloads end here, the flag is set before inject so the component
    // injects this fragment no more than once.
    if (!this.injected) {
      this.injected = true;
      ((PickupDropoffFragmentInjector)this.generatedComponent()).inject((PickupDropoffFragment)ComponentProvider.cast(this));
    }

  }

  @Override
  public Context getContext() {
    // A null result needs both a missing platform context and a false flag, which is the state
    // before first attach; otherwise the first wrapper is returned.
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
    // The locked recheck makes sure threads racing past the unlocked check share one manager; the
    // field is volatile so a published manager is seen fully built.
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
    // On the first attach no wrapper exists and the check passes; afterwards the wrapper's
    // activity must equal the attaching activity, otherwise checkState throws with the message
    // below.
    if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }

    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.injectMembers();
  }

  public HiltPickupDropoffBase() {
    this.lock = new Object();
    this.injected = false;
  }
}
