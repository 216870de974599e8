/*
 * Static pass-throughs to Hilt's DefaultViewModelFactories. The activity overloads all call
 * getActivityFactory and the fragment overloads all call getFragmentFactory, so the three names of
 * each kind give the same factory.
 */
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The default view-model factory of an injected activity or fragment: Hilt's
 * {@link DefaultViewModelFactories}, which uses the component's factory for its view models and
 * falls back to the given default for all others.
 */
public final class ViewModelFactoryProvider {
  /**
   * Private, so this holder of static methods cannot be instantiated.
   */
  private ViewModelFactoryProvider() {}

  /**
   * The three activity methods differ only in name; the same arguments give the same factory from
   * any of them.
   */
  public static ViewModelProvider.Factory provideFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
  }

  public static ViewModelProvider.Factory createFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
  }

  public static ViewModelProvider.Factory getActivityFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
  }

  /**
   * Fragment counterparts of the activity methods; the overload is chosen by argument type at
   * compile time.
   */
  public static ViewModelProvider.Factory getFragmentFactory(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
  }

  public static ViewModelProvider.Factory provideFactory(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
  }

  public static ViewModelProvider.Factory createFactory(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
  }
}
