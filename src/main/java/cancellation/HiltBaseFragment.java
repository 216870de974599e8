/*
 * Serves as a bottom sheet fragment base that wraps its context through a Hilt
 * FragmentComponentManager and injects a CancelBookingDialogFragment once. The component manager
 * is created lazily under a lock. Both onAttach overloads first build the context wrapper and then
 * call injectOnce, which casts generatedComponent to HiltFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views resolve through the wrapper
 * rather than the raw parent context.
 */
package cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import components.ComponentHolder;
import components.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import hilt.Conditions;
import ui.sheets.BaseBottomSheetViewBinding;
import app.state.Named;
import app.state.ViewState2;
import viewmodel.ViewModelFactoryProvider;

public abstract class HiltBaseFragment<VB extends ViewBinding,I extends Named,R extends ViewState2> extends BaseBottomSheetViewBinding<VB,I,R> implements ComponentHolder
{
  private ContextWrapper contextWrapper;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentLock=new Object();
  
  /**
   * Read from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the wrapper after the parent context becomes null.
   */
  private boolean hasParentContext;
  
  /**
   * Shared by both onAttach overloads so injection runs at most once per instance.
   */
  private boolean injected=false;
  
  private void initializeContext(){
    if(contextWrapper==null){
      contextWrapper=FragmentComponentManager.createContextWrapper(super.getContext(),this);
      hasParentContext=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  /**
   * Double-checked locking on the volatile field lets racing threads create at most one manager.
   */
  public final FragmentComponentManager getComponentManager(){
    if(componentManager==null) {
      synchronized(componentLock) {
        if(componentManager==null) {
          componentManager=createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected FragmentComponentManager createComponentManager(){
    return new FragmentComponentManager(this);
  }
  
  protected void injectOnce(){
    if(!injected){
      // The flag is set before injecting, so a second attach skips it; the cast throws unless this
      // instance is a CancelBookingDialogFragment.
      injected=true;
      ((HiltFragmentInjector)generatedComponent()).inject((CancelBookingDialogFragment)ComponentProvider.cast(this));
    }
  }
  
  @Override
  public Context getContext(){
    // With no parent context and the fix enabled, returns null instead of building or returning a
    // wrapper.
    if(super.getContext()==null&&!hasParentContext){
      return null;
    }
    initializeContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return ViewModelFactoryProvider.provideFactory(this,super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onAttach(Context context){
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle){
    // Wraps the inflater's context as well, so views inflated here see the same component-aware
    // context as getContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle),this));
  }
  
  @Override
  public final Object generatedComponent(){
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public void onAttach(Activity activity){
    super.onAttach(activity);
    ContextWrapper contextWrapper=this.contextWrapper;
    boolean attachedToSameActivity=true;
    // Compares against the activity found from a wrapper left by an earlier attach; a first attach
    // has no wrapper and passes.
    if(contextWrapper!=null&&FragmentComponentManager.findActivity(contextWrapper)!=
        activity){
      attachedToSameActivity=false;
    }
    Conditions.check(attachedToSameActivity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectOnce();
  }
}
