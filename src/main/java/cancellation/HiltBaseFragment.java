package cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import b6.b_2;
import b6.c_2;
import b6.d_2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import ui.sheets.BaseBottomSheet;
import app.state.Named;
import state.ViewState;

/**
 * Hilt base for the cancel-booking sheet: wraps its context, creates the component lazily and
 * injects fields once on attach.
 */
public abstract class HiltBaseFragment<VB extends a0.a_2,I extends Named,R extends ViewState> extends BaseBottomSheet<VB,I,R> implements b_2
{
  private ContextWrapper contextWrapper;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentLock=new Object();
  
  private boolean hasParentContext;
  
  private boolean injected=false;
  
  /**
   * Runs only while contextWrapper is null, so later attaches keep the first wrapper and its flag.
   */
  private void initializeContext(){
    if(contextWrapper==null){
      contextWrapper=FragmentComponentManager.createContextWrapper(super.getContext(),this);
      hasParentContext=W5.a_2.a(super.getContext());
    }
  }
  
  public final FragmentComponentManager getComponentManager(){
    // Double-checked locking; the volatile field ensures other threads see a fully built manager.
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
  
  /**
   * The flag makes injection happen once even though both onAttach overloads call this.
   */
  protected void injectOnce(){
    if(!injected){
      // Set before injecting so that a re-entrant call does not inject twice.
      injected=true;
      ((HiltFragmentInjector)q()).inject((CancelBookingDialogFragment)d_2.a(this));
    }
  }
  
  @Override
  public Context getContext(){
    // Returns null until attached unless the parent-context check passed, matching the plain
    // fragment.
    if(super.getContext()==null&&!hasParentContext){
      return null;
    }
    initializeContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return Z5.a_2.b(this,super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onAttach(Context context){
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle){
    // Inflated views get the Hilt-wrapped context, so they can reach the same component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle),this));
  }
  
  @Override
  public final Object q(){
    return getComponentManager().q();
  }
  
  @Override
  public void onAttach(Activity activity){
    super.onAttach(activity);
    // Checked before initializeContext so a wrapper from an earlier attach can be compared.
    ContextWrapper contextWrapper=this.contextWrapper;
    boolean attachedToSameActivity=true;
    if(contextWrapper!=null&&FragmentComponentManager.findActivity(contextWrapper)!=
        activity){
      attachedToSameActivity=false;
    }
    // Fails when the wrapper belongs to another activity, as a retained fragment would.
    c_2.c(attachedToSameActivity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectOnce();
  }
}
