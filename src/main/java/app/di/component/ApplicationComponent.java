package app.di.component;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.di3.ApplicationInjector;
import app.di3.DiApplication;
import app.pricing.PriceFormatter;
import fawry.PackageFawryComponent;
import io.galvito.customer.features.packages.fawryDetails.PackageFawryDetailsActivity;
import travel.labels.CurrencyLabels;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

/**
 * The application's component, written by hand in the shape Hilt generates: the Application holds
 * it (see DiApplication); Hilt's ActivityComponentManager asks it for a retained component per
 * activity and that one for the activity component, which implements the *Injector interfaces of
 * the activities in the build and creates their dependencies.
 */
public final class ApplicationComponent
    implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ApplicationInjector {

  private final Application application;

  public ApplicationComponent(Application application) {
    this.application = Preconditions.checkNotNull(application);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder(this);
  }

  @Override
  public void injectApplication(DiApplication application) {
  }

  private static final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    private final ApplicationComponent applicationComponent;

    RetainedComponentBuilder(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new RetainedComponent(applicationComponent);
    }
  }

  /** Lives as long as the activity across configuration changes. */
  private static final class RetainedComponent
      implements ActivityRetainedComponent,
          GeneratedComponent,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
          ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    private final ApplicationComponent applicationComponent;
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    RetainedComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder(applicationComponent);
    }
  }

  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private final ApplicationComponent applicationComponent;
    private Activity activity;

    ActivityBuilder(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkNotNull(activity, "activity must be set");
      return new ActivityC(applicationComponent, activity);
    }
  }

  /**
   * One per activity instance. What it creates for its activity is created once, so a second
   * injection of the same activity hands out the same objects.
   */
  private static final class ActivityC
      implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
          PackageFawryComponent {
    private final ApplicationComponent app;
    private final Activity activity;

    ActivityC(ApplicationComponent app, Activity activity) {
      this.app = app;
      this.activity = activity;
    }

    /** No view model of the app is a Hilt view model, so the key set is empty. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder());
    }

    @Override
    public void injectPackageFawryDetailsActivity(PackageFawryDetailsActivity activity) {
      activity.currencyFormatter = PriceFormatter.Companion.create(activity, new CurrencyLabels(activity));
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkNotNull(savedStateHandle, "savedStateHandle must be set");
      Preconditions.checkNotNull(viewModelLifecycle, "viewModelLifecycle must be set");
      return new ViewModelC();
    }
  }

  /** Holds the app's Hilt view models: there are none. */
  private static final class ViewModelC
      implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
