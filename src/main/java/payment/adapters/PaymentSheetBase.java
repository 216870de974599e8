/*
 * Gives the payment confirmation bottom sheet Hilt injection. Its Context is wrapped once, and its
 * component is built lazily under a lock. Both onAttach overloads go through injectFragment, which
 * casts the component to PaymentConfirmSheetInjector and injects this sheet once. getContext and
 * onAttach share contextWrapper and contextChecked, so the wrapper made on the first attach is
 * reused on every later one.
 */
package payment.adapters;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for the package payment confirmation sheet; it wraps its Context, builds its component lazily,
 * and has the sheet injected once on attach.
 */
public abstract class PaymentSheetBase
    extends BottomSheetDialogFragment
    implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile FragmentComponentManager componentManager;

  // Context wrapped for this Fragment, created on first use.
  private ContextWrapper contextWrapper;
  /**
   * True when the getContext() fix is disabled, in which case getContext() keeps returning the
   * wrapper even after detach.
   */
  private boolean contextChecked;

  // Lock used to protect the Component holder.
  private final Object componentLock = new Object();

  // Boolean flag used to keep track if the Fragment has been injected.
  private boolean injected = false;

  /**
   * Wraps the base Context once and reads whether the getContext() fix is disabled.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      // Wraps super.getContext() rather than this.getContext(), which would call back into this
      // method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with creating the wrapper, so both are set once and stay set for the
      // Fragment's lifetime.
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the wrapped Context, or null while detached unless the fix is disabled.
   */
  @Override
  public Context getContext() {
    // Returns null while detached, matching plain Fragment behaviour, unless the fix is disabled
    // and an earlier wrapper exists.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    // After the first call this is the same wrapper for the Fragment's lifetime, because
    // initializeContext never replaces it.
    return contextWrapper;
  }

  /**
   * Gets the default ViewModel factory for this Fragment.
   *
   * @return The default ViewModel factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's Fragment factory creates Hilt view models and passes other requests to the default
    // factory given here.
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  /**
   * Final, so subclasses cannot bypass the lazy holder; createComponentManager is the hook for
   * changing what gets built.
   */
  public final FragmentComponentManager getComponentManager() {
    // Lazily create the component manager.
    if (componentManager == null) {
      // Double-checked locking keeps a single manager when threads race on first access.
      synchronized (componentLock) {
        if (componentManager == null) {
          // The field is volatile, so a manager published here is visible to threads that read it
          // outside the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Create the ComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, because the component is built from this Fragment's
    // Context.
    initializeContext();
    // Whichever overload runs second finds injected already set, so its injectFragment call does
    // nothing.
    injectFragment();
  }

  /**
   * Builds a new wrapper around the inflater's Context on every call; contextWrapper is not used
   * here.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflate views with a Context wrapped for this Fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Injects the Fragment if not already injected.
   */
  protected void injectFragment() {
    // injected is never reset, so a sheet that is detached and attached again is not injected a
    // second time.
    if (!injected) {
      // Set first so the two onAttach overloads, both called on attach, inject only once.
      injected = true;
      // The generated Fragment injector will always be an instance of PaymentConfirmSheetInjector.
      ((PaymentConfirmSheetInjector) generatedComponent()).injectPaymentConfirmSheet(UnsafeCasts.<PaymentConfirmSheet>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Read before initializeContext runs. On a first attach it is null and the check passes. On a
    // later attach it is the earlier wrapper, and the check passes only if that wrapper's Activity
    // is this one.
    ContextWrapper wrappedContext = contextWrapper;
    // A kept wrapper tied to another Activity means the Fragment was retained across Activities;
    // failing here stops a stale Context from being reused.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initializeContext();
    injectFragment();
  }
}
