/*
 * Builds every dependency of the app's activities, fragments and views along Hilt's chain: this
 * component, then a RetainedComponent, an ActivityC per activity, and FragmentC, ViewC and
 * ViewModelC below that. Shared infrastructure is created lazily in synchronized accessors and
 * held for the application's life. This covers remote config, the HTTP client and API services,
 * the user, city, country, payment and trip repositories, and the two staged bookings. Use cases,
 * view models and formatters are built anew on each injection call and written straight into
 * screen fields or handed over through binder helpers. apiServiceInteractor() must run before
 * anything reads httpClient; rideSocketRepository() guarantees this by calling it first.
 */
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
import app.provider.ProviderHolder;
import app.feedback4.FeedbackNavigator;
import pelrefen.NestedPelreFenFeature;
import io.galvito.customer.common.deeplink.rules.NormeTraDeepLinkRule;
import io.galvito.customer.common.deeplink.rules.TripFeedbackDeepLinkRule;

import android.content.Context;
import android.view.View;
import picker.BookingLandingActivityComponent;
import io.galvito.customer.features.booking.landing.BookingLandingActivity;
import app.booking.landing.BookingLandingViewModel;
import app.domain.usecase.RemoteConfigFlagUseCase;
import app.domain.usecase.RemoteFlagUseCase2;
import featureflags2.RemoteFeatureChecker;
import businessprofile.BusinessProfileComponent;
import language.ChangeLanguageComponent;
import io.galvito.customer.features.settings.businessProfile.BusinessProfileActivity;
import io.galvito.customer.features.settings.language.ChangeLanguageActivity;
import settings.businessprofile.corporate.CorporateProfileViewModel;
import app.state3.ChangeLanguageViewModel;
import travel.labels.GenderLabels;
import io.galvito.remote.api.SocketsIoSocketServiceInteractor_Factory;
import io.galvito.customer.features.booking.map.TripMapActivity;
import io.galvito.customer.features.booking.onspot.buscode.EnterBusCodeActivity;
import io.galvito.customer.features.booking.onspot.dropoff.DropoffStationsActivity;
import app.booking3.TripMapViewModel;
import app.trip.booking.GetTripViewModel;
import dropoff.state.SelectDropoffStationPresenter;
import app.domain.usecase.QueryTripUseCase;
import app.domain.usecase.UpdateTripWithDefaultsUseCase;
import app.booking.onspot.BookOnSpotTripUseCase;
import tripmap.TripMapComponent;
import enterbuscode.EnterBusCodeComponent;
import app.stations.DropoffStationsComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.booking.RunSearchUseCase;
import app.booking.minovio.MinoVioChooseDetailsViewModel;
import app.camera.CameraPermissionCallback;
import app.data.remote.BookingRemoteService;
import app.domain.usecase.FeatureFlagTypeUseCase;
import app.domain.usecase.MaxRadiusUseCase;
import app.domain.usecase.PromoFlagUseCase;
import app.domain.usecase.SearchAdvancedUseCase;
import app.domain.usecase.SearchBoundsUseCase;
import app.domain.usecase.SearchFilteredUseCase;
import app.domain.usecase.SearchListUseCase;
import app.domain.usecase.SearchPlacesUseCase;
import app.domain.usecase.SearchWithFiltersUseCase;
import app.domain.usecase.TimeoutConfigUseCase;
import app.domain.usecase.TripFlagUseCase;
import app.experiment.SearchRadiusExperiment;
import app.alllines.LineTimingsViewModel;
import app.feedback.FeedbackViewModel;
import app.feedback2.SubmitFeedbackViewModel;
import app.injection2.ComponentInjector;
import app.injection2.ModuleInjector;
import app.injection2.SearchResultsFieldSetter;
import app.injection2.SearchResultsInjector;
import app.injection2.TimePickerBottomSheet;
import app.injection2.TimeSelectorsFragment;
import app.injection2.TripDaysFragment;
import app.injection3.ActivityFieldInjector;
import app.injection3.FragmentComponentInjector;
import app.injection3.FragmentFieldInjector;
import app.injection3.TravelFiltersFragment;
import app.injection3.TravelSearchResultHeaderFragment;
import app.injection3.TravelSearchResultsFieldInjector;
import app.injection3.TravelSearchResultsInjector;
import app.injection3.TravelSortAndFiltersInjector;
import app.minovio.confirmation.MinoVioConfirmationViewModel;
import app.packages.PackageRepository;
import app.packages.SubscriptionRepositoryImpl;
import app.packages.usecase.PackageQuery;
import app.packages.usecase.PackageSaver;
import app.packages.usecase.SubscribeToPackageUseCase;
import app.places.list.SavedPlacesInjector;
import app.places.state.SavedPlacesPresenter;
import app.savedplaces.ui.AddSavedPlacesInjector;
import app.subscription.PackagesPaymentMethodsViewModel;
import app.travel.search.TravelSearchHeaderViewModel;
import app.travel.search.TravelSearchTripsProcessor;
import app.trips.search.TripDaysViewModel;
import app.ui.MinoVioDetailsComponent;
import app.ui.booking.ConfirmBookingComponent;
import app.user.usecase.UpdateUserPhoneUseCase;
import app.viewstate.ValidatePhoneViewModel;
import almetia.AlmeTiaViewModel;
import explore.ExploreActivityComponent;
import explore.ExploreViewComponent;
import io.galvito.customer.features.booking.landing.explore.ExploreView;
import feature.toggle.RemoteFeatureToggle;
import feedback.FeedbackActivityComponent;
import feedback.SubmitFeedbackDetailsActivityComponent;
import io.galvito.customer.common.widget.ConfirmMinoVioView;
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity;
import io.galvito.customer.features.booking.details.rating.FeedbackActivity;
import io.galvito.customer.features.booking.details.rating.SubmitFeedbackDetailsActivity;
import io.galvito.customer.features.booking.landing.LineTimingsActivity;
import io.galvito.customer.features.booking.landing.explore.ExploreActivity;
import io.galvito.customer.features.booking.landing.minovio.confirm.ConfirmMinoVioActivity;
import io.galvito.customer.features.booking.landing.minovio.details.MinoVioChooseDetailsActivity;
import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity;
import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity;
import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity;
import io.galvito.customer.features.booking.search.SearchResultsActivity;
import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity;
import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity;
import io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity;
import io.galvito.customer.features.places.add.AddSavedPlacesActivity;
import io.galvito.customer.features.places.list.SavedPlacesActivity;
import io.galvito.customer.features.wallet.mpesa.MpesaActivity;
import mpesa.MpesaComponent;
import multiaction.CheckoutEvents;
import payment.PaymentMethodsComponent;
import picker.LineTimingsActivityComponent;
import privatebusconfirm.MinoVioConfirmComponent;
import privatetriplanding.PrivateTripLandingComponent;
import scanbuscode.ScanBusCodeComponent;
import searchtrips.SearchTripsViewModel;
import travel.labels.ServiceTypeLabelProvider;
import travel.labels.VehicleTypeLabels;
import androidx.fragment.app.Fragment;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.account.CheckVerifiedUserUseCase;
import app.account.IsUserLoggedInUseCase;
import app.account.UserMigrationUseCase;
import app.alllines.AllLinesCityFeatureFlagUseCase;
import app.alllines.AllLinesDropoffViewModel;
import app.alllines.AllLinesViewModel;
import app.alllines.AllLinesWidgetEnabledFlagUseCase;
import app.alllines.StationsProcessor;
import app.auth.session.AnonymousUserStateHolder;
import app.auth.session.AuthInfoStore;
import app.auth.ui.SessionResetter;
import app.autocomplete.processor.AutoCompleteIntentProcessor;
import app.booking7.CalsaRenRepository;
import app.booking7.CalsaRenRepositoryImpl;
import app.cache.citycfg.CityConfigRepository;
import app.cache.dao2.UserInfoStore;
import app.cards.CurrentBookingViewModel;
import app.cities.TravelExplorerFragment;
import app.city.CityRepository;
import app.coachmark.CoachMarkCacheRepository;
import app.config.RemoteConfigFlags;
import app.coroutines2.IoDispatcherModule;
import app.coroutines2.IoDispatcherProvider;
import app.countries.CountriesRepository;
import app.countries.CountryRepositoryImpl;
import app.crosssell2.ListPackagesProcessor;
import app.data.payment.PaymentRemoteDataSource;
import app.data.payment.PaymentRepository;
import app.data.remote.RemoteTripDataSource;
import app.di.business.BusinessLandingBinder;
import app.di.business.BusinessLandingInjector;
import app.domain.ListSavedPlacesRemoteUseCase;
import app.domain.GetCurrentUserUseCase;
import app.domain.ResolveHiddenPlacesUseCase;
import app.domain.UserItemsSaver;
import app.domain.usecase.ClearSessionUseCase;
import app.domain.usecase.FetchCurrentUserUseCase;
import app.domain.usecase.LogoutUseCase;
import app.domain.usecase.SearchPlacesUseCase2;
import app.domain.usecase.UpdateSettingsUseCase;
import app.events.EventsFragment;
import app.explore.state.ExploreViewModel;
import app.explore.state.GetFeaturedEventsUseCase;
import app.explore.state.ListEventsViewModel;
import app.featureflags.ConfigFetcher;
import app.featureflags.TravelWidgetFlagChecker;
import app.home.HomeScreenViewModel;
import app.home.navigation.RootLaunchBuilder;
import app.homescreen.widgets.HomeScreenSuggestionWidgetFlag;
import app.homescreen.widgets.VisibleWidgetsLoader;
import app.injection.FragmentInjector;
import app.injection.AllLinesFragment;
import app.injection4.LaunchScreenBinder;
import app.injection4.LaunchScreenInjector;
import app.injection5.AutoCompleteActivityInjector;
import app.injection5.AutoCompleteBinder;
import app.injection5.PickupDropoffFragmentInjector;
import app.injection5.SearchFragmentEntryPoint;
import app.injection5.SearchFragmentInjector;
import app.injection5.LocationOnMapFragment;
import app.injection5.SearchListFragment;
import app.interactor.AnonymousUserRepository;
import app.interactor.InteractorImpl;
import app.ixmera.IxmeRaViewModel;
import app.launch.LaunchScreenViewModel;
import app.login.LoginViewModel;
import app.map.MapFragmentInjector;
import app.minovio.MinoVioPaymentMethodsUseCase;
import app.minovio.MinoVioRemoteSource;
import app.model.config.UpdateRemoteConfigCacheUseCase;
import app.module.analytics.CacheProvider;
import app.module.storage.ForceUpdateInterceptor;
import app.module.storage.UnauthorizedAuthenticator;
import app.navigation.CountryCache;
import app.navigation.SharedPrefWrapper;
import app.network.AppDependencies;
import app.network.AuthInterceptor;
import app.network.HeadersInterceptor;
import app.normeTra.NormeTraViewModel;
import app.oblevio.ObleVioViewModel;
import app.packages.PackageRepositoryImpl;
import app.packages.usecase.PackageOptionsFetcher;
import app.password.PasswordStepViewModel;
import app.payment.PaymentInteractor;
import app.payment2.TopUpMethodsAmountViewModel;
import app.payment2.TopupMethodsViewModel;
import app.place.state.HomeCalsaRenProcessor;
import app.process.ObleVioSource;
import app.remote2.AppRepositoryImpl;
import app.remote2.RemoteApi;
import app.strings.RemoteConfigManager;
import app.remoteconfig.RemoteConfigRepository;
import app.remoteconfig.RemoteConfigRepository2;
import app.remoteconfig.cache.CacheInteractor;
import app.remoteconfig.usecase.MaintenanceModeChecker;
import app.repository.RepositoryWrapper;
import app.search.usecase.SearchWidgetEnabledCheckerUseCase;
import app.search.widget.SearchWidgetViewModel;
import app.search.widget.TimestampConverter;
import app.search.widget.TravelDateShifter;
import app.settings.WalletDetailsViewModel;
import app.travel.explorer.TravelExplorerViewModel;
import app.ui.adapter.TopUpMethodsAmountComponent;
import app.ui.adapter.TopupMethodsComponent;
import app.usecases.CachedUserFlowUseCase;
import app.usecases.CityConfigurationsSyncUseCase;
import app.usecases.CityQueryUseCase;
import app.usecases.CityUpdateUseCase;
import app.usecases.CoachMarksUseCase;
import app.usecases.GetRemoteCityConfigurationsUseCase;
import app.usecases.GetUserDetailsUseCase;
import app.usecases.GetUserHomeCityUseCase;
import app.usecases.GetUserSessionUseCase;
import app.usecases.GetUserStatusUseCase;
import app.usecases.UserUpdateUseCase;
import app.user.usecase.GetUserDetailUseCase;
import app.user.usecase.GetUserInfoFromCacheUseCase;
import app.user.usecase.GetUserInfoFromRemoteUseCase;
import app.user.usecase.GetUserInfoWithCacheUseCase;
import app.user.usecase.SaveUserInfoUseCase;
import app.wallet.GetWalletTopupMethodsUseCase;
import app.wallet.RedeemVoucherInjector;
import app.wallet.ValidateVoucherInjector;
import app.zalvotro.InAppDataViewModel;
import app.welcome.WelcomeViewModel;
import addname.CreateAccountViewModel;
import auth.signup.SignupPhoneViewModel;
import biometric.DateFormatter;
import business.landing.viewmodel.BusinessLandingViewModel;
import calsaren.usecase.CalsaRenRequestUseCase;
import calsaren.usecase.CalsaRenUseCase;
import cities.CityStepActivityInjector;
import cities.CityStepActivityFieldSetter;
import app.city.list.SupportedCountriesActivityInjector;
import coachmark.CoachMarkStore;
import crosssell.ListPackagesInjector;
import descriptor.SignupActivityInjector;
import domain.ExploreFeaturedRepository;
import events.ListEventsActivityComponent;
import io.galvito.cache.SwvlAppDatabase;
import app.cache.dao.BookingInfoStore;
import app.cache.dao.WayPointsStore;
import app.cache.dao.InAppReviewStore;
import app.cache.dao2.SupportedLanguageStore;
import app.cache.dao2.SavedPlaceStore;
import app.city.CityConfigurationsRepositoryImpl;
import io.galvito.customer.common.CustomerApp;
import io.galvito.customer.common.maps.MapFragment;
import io.galvito.customer.features.LaunchScreenActivity;
import io.galvito.customer.features.auth.city.CityStepActivity;
import io.galvito.customer.features.auth.country.SupportedCountriesActivity;
import io.galvito.customer.features.auth.phone.signup.SignupActivity;
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity;
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity;
import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity;
import io.galvito.customer.features.auth.profile.login.LoginActivity;
import io.galvito.customer.features.auth.profile.password.PasswordActivity;
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity;
import io.galvito.customer.features.booking.autocomplete.PickupDropoffFragment;
import ui.booking.TripReminderScheduler;
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity;
import io.galvito.customer.features.booking.landing.AllLinesDropoffActivity;
import io.galvito.customer.features.booking.landing.AllLinesPickupActivity;
import io.galvito.customer.features.booking.landing.events.ListEventsActivity;
import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity;
import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity;
import io.galvito.customer.features.business.landing.BusinessLandingActivity;
import io.galvito.customer.features.home.HomeScreenActivity;
import io.galvito.customer.features.home.widgets.allLines.ListAllLinesActivity;
import io.galvito.customer.features.home.widgets.calsaRen.CalsaRenWidgetFragment;
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment;
import io.galvito.customer.features.normeTra.NestedNormeTraActivity;
import io.galvito.customer.features.normeTra.NormeTraActivity;
import io.galvito.customer.features.packages.list.ListPackagesActivity;
import io.galvito.customer.features.paymob.PaymobPaymentActivity;
import io.galvito.customer.features.refer.FreeTripsActivity;
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity;
import io.galvito.customer.features.wallet.orange.RedeemVoucherActivity;
import io.galvito.customer.features.wallet.orange.ValidateVoucherActivity;
import io.galvito.customer.features.zalvotro.ZalvoTroViewActivity;
import io.galvito.remote.api.ApiService;
import io.galvito.remote.api.ApiServiceInteractor;
import io.galvito.remote.api.ApiServiceInteractor_Factory;
import login.LoginComponent;
import mapstyle.MapStylePresenter;
import me.GetAllLinesUseCase;
import navigation.BookingSummaryReducer;
import normetra.NestedNormeTraComponent;
import normetra.NormeTraComponent;
import password.PasswordComponent;
import paymob.PaymobPaymentComponent;
import picker.AllLinesDropoffActivityComponent;
import picker.AllLinesPickupActivityComponent;
import profile.CreateAccountActivityInjector;
import referral.FreeTripsInjector;
import referrer.viewmodel.FreeTripsViewModel;
import servicelauncher.ServiceLauncherFragment;
import signin.WelcomeActivityInjector;
import station.SelectEventStationComponent;
import student.ObleVioFragment;
import usecase.RedeemVoucherUseCase;
import usecase.ValidateVoucherUseCase;
import verify.VerifyPhoneActivityInjector;
import voucher.RedeemVoucherViewModel;
import voucher.ValidateVoucherViewModel;
import walletdetails.WalletDetailsComponent;
import welrera.WelreRaCacheStore;
import widgetbase.WidgetInjector;
import widgets.WidgetsRepositoryImpl;
import zalvotro.ZalvoTroComponent;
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
        ApplicationInjector, ProviderHolder, NormeTraDeepLinkRule.NormeTraDeepLinkRuleEntryPoint,
        TripFeedbackDeepLinkRule.TripFeedbackDeepLinkRuleEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

  /**
   * Hilt's flag for the fragments' getContext() fix, read by every Hilt-style fragment base when it
   * attaches: no @DisableFragmentGetContextFix is bound in this app, so the set is empty, as Hilt
   * generates it.
   */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /**
   * Every Context-needing provider here uses this Application, not a screen's context: database,
   * preferences, Moshi, interceptors and the session resetter.
   */
  private final Application application;

  public ApplicationComponent(Application application) {
    // checkNotNull throws at construction on a null application instead of later, inside the first
    // provider that needs a context.
    this.application = Preconditions.checkNotNull(application);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder. Every RetainedComponent it builds points back to this
    // instance, so all retained, activity and fragment components share its singletons.
    return new RetainedComponentBuilder(this);
  }

  // ---- What the app's start and its screens share, each built once per application ----
  private final app.di.NetworkModule network = new app.di.NetworkModule();
  /**
   * database() and preferences() ask this provider on every call, always passing the application.
   */
  private final CacheProvider cacheProvider = new CacheProvider();
  /**
   * Each lazy field stays null until its synchronized accessor first runs, and only that accessor
   * assigns it. Read them through the accessors, never directly.
   */
  private RemoteConfigManager remoteConfigManager;
  private RemoteConfigRepository remoteConfigRepository;
  private ApiServiceInteractor apiServiceInteractor;
  private AuthInfoStore authInfoStore;
  private AnonymousUserStateHolder anonymousUserStateHolder;
  private RemoteApi userDataRepository;
  private CityRepository cityRepository;
  private CountriesRepository countriesRepository;
  private PaymentRepository paymentRepository;

  private talretra.TalreTraRepository talreTraRepository;
  private app.booking4.BookingParamsStore marketplaceBookingParams;
  /**
   * Assigned only inside apiServiceInteractor(), to the rebuilt client both Retrofits use.
   * rideSocketRepository() reads it for the socket, so it is null until apiServiceInteractor() has
   * run once.
   */
  private OkHttpClient httpClient;
  /**
   * This RemoteApi is app.remote.RemoteApi, the trip repository. userDataRepository holds the
   * imported app.remote2.RemoteApi; the two types share only the simple name.
   */
  private app.remote.RemoteApi rideSocketRepository;

  /**
   * The cast means any DiApplication other than CustomerApp throws ClassCastException.
   * AppDependencies gets this component's own Application. Its apiServiceInteractor() call builds
   * the whole network stack if nothing has yet.
   */
  @Override
  public void injectApplication(DiApplication application) {
    ((CustomerApp) application).dependencies = new AppDependencies(this.application, apiServiceInteractor());
  }

  /** The email step of signing up, which asks the application's component for its view model. */
  public void inject(io.galvito.customer.features.auth.profile.email.EmailActivity activity) {
    // Both anonymous-status use cases go through one InteractorImpl wrapping the app-wide
    // AnonymousUserStateHolder.
    AnonymousUserRepository anonymous = anonymousUserRepository();
    // Built anew on each call; this activity asks the application component directly rather than
    // an ActivityC.
    activity.viewModel = new io.galvito.presentation.features.auth.email.EmailViewModel(io(),
        new app.account.EmailValidator(), new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
        new app.account.GetAnonymousUserStatusUseCase(anonymous));
  }

  /**
   * Synchronized on this component like every lazy accessor, so concurrent first calls still
   * create one manager. Nested calls between accessors re-enter the same monitor, which Java
   * allows, so they do not block each other.
   */
  synchronized RemoteConfigManager remoteConfigManager() {
    if (remoteConfigManager == null) {
      // Built once from NetworkModule's request timeout and cache max age; later calls return the
      // cached manager.
      remoteConfigManager = network.provideFirebaseRemoteInteractor(
          network.provideRequestTimeout(), network.provideCacheMaxAge());
    }
    return remoteConfigManager;
  }

  synchronized RemoteConfigRepository remoteConfigRepository() {
    if (remoteConfigRepository == null) {
      // Calls remoteConfigManager() twice but gets the same cached manager both times. The
      // repository and its CacheInteractor, built over that manager's getRemoteConfig(), therefore
      // share one source.
      remoteConfigRepository = new RemoteConfigRepository2(
          remoteConfigManager(), new CacheInteractor(remoteConfigManager().getRemoteConfig()));
    }
    return remoteConfigRepository;
  }

  RootLaunchBuilder rootLaunchBuilder() {
    // Not cached: each call builds a new RootLaunchBuilder and MaintenanceModeChecker, though both
    // read the one remote config repository.
    return new RootLaunchBuilder(new MaintenanceModeChecker(remoteConfigRepository()));
  }

  CoroutineDispatcher io() {
    // Builds the I/O dispatcher through IoDispatcherModule on every call. Nearly every view model,
    // processor and presenter below receives it, most as the first argument.
    return IoDispatcherModule.provideIoDispatcher(new IoDispatcherProvider());
  }

  SwvlAppDatabase database() {
    // Every store below (saved places, booking info, way points, city config, the WelreRa cache
    // and others) is built over what this returns for the application.
    return cacheProvider.getDatabase(application);
  }

  SharedPrefWrapper preferences() {
    // A new SharedPrefWrapper on each call over the customer preferences. AuthInfoStore keeps the
    // one it got first; user info, booking info, coach marks and reminders each get a fresh
    // wrapper.
    return new SharedPrefWrapper(cacheProvider.getCustomerPrefs(application));
  }

  synchronized AuthInfoStore authInfoStore() {
    // One AuthInfoStore for the app. The same instance goes to the HTTP client's AuthInterceptor,
    // to every UserInfoStore, to AppRepositoryImpl and to LoginViewModel.
    if (authInfoStore == null) authInfoStore = new AuthInfoStore(preferences());
    return authInfoStore;
  }

  synchronized AnonymousUserStateHolder anonymousUserStateHolder() {
    // One holder for the app. Every InteractorImpl from anonymousUserRepository(), and the
    // SessionResetter inside the HTTP client, wrap this same instance.
    if (anonymousUserStateHolder == null) anonymousUserStateHolder = new AnonymousUserStateHolder();
    return anonymousUserStateHolder;
  }

  UserInfoStore userInfoStore() {
    // Not cached: each call builds a UserInfoStore over the database, the shared AuthInfoStore and
    // a new preferences wrapper. The HeadersInterceptor, the SessionResetter and AppRepositoryImpl
    // each get their own.
    return new UserInfoStore(database(), authInfoStore(), preferences());
  }

  /** One client, two Retrofits (the app's server and SCP), as app.di.NetworkModule provides them. */
  synchronized ApiServiceInteractor apiServiceInteractor() {
    // The first call builds Moshi, the client and both services; later calls return the cached
    // interactor. Building the client calls authInfoStore(), userInfoStore(), database(),
    // preferences() and anonymousUserStateHolder() while this monitor is held.
    if (apiServiceInteractor == null) {
      // This Moshi goes to both Retrofits. rideSocketRepository() asks NetworkModule for a Moshi
      // again rather than reusing this local.
      Moshi moshi = network.provideMoshi(application);
      // Arguments follow provideHttpClient's parameter order: timeout, logging, security, header,
      // auth, user-headers, force-update and base-URL interceptors, then the authenticator. The
      // authenticator's SessionResetter gets booking info, user info, the anonymous holder and
      // trip reminders, so it can reach all of them when invoked.
      OkHttpClient client = new app.module.storage.NetworkModule().provideHttpClient(
          network.provideRequestTimeout(), network.provideLoggingInterceptor(),
          network.provideSecurityInterceptor(), network.provideChuckerInterceptor(application),
          network.provideHeaderInterceptor(), new AuthInterceptor(authInfoStore()),
          new HeadersInterceptor(userInfoStore(), application), new ForceUpdateInterceptor(application),
          network.provideBaseUrlOtaInterceptor(),
          new UnauthorizedAuthenticator(new SessionResetter(application,
              new BookingInfoStore(database(), preferences()), userInfoStore(),
              anonymousUserStateHolder(), new TripReminderScheduler(application, preferences()))));
      // The card gateway's hosts go where the app's server goes when a run sets it (galvito.server.url).
      client = client.newBuilder().addInterceptor(new app.network.interceptors.BaseUrlOtaInterceptor(java.util.Arrays.asList(
          io.galvito.remote.api.ApiService.TOKENIZE_URL, io.galvito.remote.api.ApiService.AUTH_TRANSACTION_URL))).build();
      // Keeps the rebuilt client, the one with the extra BaseUrlOtaInterceptor. The socket
      // therefore uses the same interceptors, and OkHttp's newBuilder shares the original's
      // connection pool and dispatcher.
      httpClient = client;
      // The main service's base URL comes from resolveBaseUrl over the remote config manager. If
      // nothing has asked for that manager yet, it is created at this point.
      ApiService api = network.registerApiService(
          network.provideRetrofit(moshi, client, network.resolveBaseUrl(remoteConfigManager())),
          network.provideApiServiceHolder());
      // A second service on its own Retrofit whose base URL comes from getScpBaseUrl(); it shares
      // this client and Moshi with the main one.
      ApiService scpApi = network.provideApiService(
          network.provideScpRetrofit(moshi, client, network.getScpBaseUrl()));
      // Assigned last. If any earlier step throws, the field stays null and the next call rebuilds
      // everything, while httpClient may already hold the client from the failed attempt.
      apiServiceInteractor = ApiServiceInteractor_Factory.newInstance(api, scpApi);
    }
    return apiServiceInteractor;
  }

  /** The user repository (app.remote2.RemoteApi), as RepositoryFactory.createUserDataRepository builds it. */
  synchronized RemoteApi userDataRepository() {
    // Nine dependencies are built only on the first call; the seven stores built from db share
    // that one database handle, and the repository keeps all of them for the app's life.
    if (userDataRepository == null) {
      SwvlAppDatabase db = database();
      userDataRepository = new AppRepositoryImpl(apiServiceInteractor(), authInfoStore(), userInfoStore(),
          new SavedPlaceStore(db), new BookingInfoStore(db, preferences()), new WayPointsStore(db),
          new InAppReviewStore(db), new SupportedLanguageStore(db), new WelreRaCacheStore(db, preferences()));
    }
    return userDataRepository;
  }

  synchronized CityRepository cityRepository() {
    if (cityRepository == null) {
      // Wraps its own CityConfigRepository. countriesRepository() builds a separate
      // CityConfigRepository over the same database and preferences.
      cityRepository = new CityConfigurationsRepositoryImpl(
          apiServiceInteractor(), new CityConfigRepository(database(), preferences()));
    }
    return cityRepository;
  }

  synchronized CountriesRepository countriesRepository() {
    if (countriesRepository == null) {
      // The country cache sits over a new preferences wrapper; the API interactor is the shared
      // one.
      countriesRepository = new CountryRepositoryImpl(new CountryCache(preferences()),
          apiServiceInteractor(), new CityConfigRepository(database(), preferences()));
    }
    return countriesRepository;
  }

  synchronized PaymentRepository paymentRepository() {
    // One PaymentRemoteDataSource for the app over the shared API interactor. Every payment use
    // case and interactor below wraps this instance.
    if (paymentRepository == null) paymentRepository = new PaymentRemoteDataSource(apiServiceInteractor());
    return paymentRepository;
  }

  /** The travel booking staged between the seat, passengers and checkout screens: one for the app. */
  synchronized talretra.TalreTraRepository talreTraRepository() {
    // Created empty on first use and never replaced. Whatever the travel screens stage here stays
    // in memory for the process's life unless a use case handed this repository changes it.
    if (talreTraRepository == null) talreTraRepository = new talretra.InMemoryTalreTraRepository();
    return talreTraRepository;
  }

  /** The marketplace booking's passengers, shared by the confirmation and its passengers' screen: one for the app. */
  synchronized app.booking4.BookingParamsStore marketplaceBookingParams() {
    // Like the travel store, created once and kept for the process's life. The confirmation's
    // three booking actions and the marketplace passengers' view model all work on this one
    // object.
    if (marketplaceBookingParams == null) marketplaceBookingParams = new app.booking4.BookingParamsHolder();
    return marketplaceBookingParams;
  }

  /**
   * The trip repository (app.remote.RemoteApi): the API, ride updates over socket.io (the socket
   * URL of app.di.NetworkModule, the app's client and Moshi) and the waypoint cache.
   */
  synchronized app.remote.RemoteApi rideSocketRepository() {
    if (rideSocketRepository == null) {
      // Called first for its side effect as well as its value: it sets httpClient, which the
      // socket interactor below needs. Reading httpClient before this call on a cold start would
      // give the socket a null client.
      ApiServiceInteractor api = apiServiceInteractor();
      // The API, the socket interactor and a way-points store over the database are joined in one
      // TripRemoteRepository. The confirm, map, bus-code, drop-off, alternate-trip, travel and
      // booking-details screens all share it.
      rideSocketRepository = new app.remote.TripRemoteRepository(api,
          SocketsIoSocketServiceInteractor_Factory.newInstance(network.getSocketUrl(), httpClient,
              network.provideMoshi(application)),
          new WayPointsStore(database()));
    }
    return rideSocketRepository;
  }

  BookingRemoteService walletRepository() {
    // A new RemoteTripDataSource on each call, typed as BookingRemoteService. The search, line
    // timings, trip days, travel header and add-place use cases receive it.
    return new RemoteTripDataSource(apiServiceInteractor());
  }

  AnonymousUserRepository anonymousUserRepository() {
    // A new InteractorImpl per call, each over the one AnonymousUserStateHolder.
    return new InteractorImpl(anonymousUserStateHolder());
  }

  WelreRaCacheStore welreRaCacheStore() {
    // A new WelreRaCacheStore per call; normeTraViewModel() shares one among its three cache use
    // cases.
    return new WelreRaCacheStore(database(), preferences());
  }

  CityConfigurationsSyncUseCase cityConfigurationsSync() {
    // Fetched once, so the fetch, query and update use cases this sync composes all wrap the same
    // city repository.
    CityRepository cities = cityRepository();
    return new CityConfigurationsSyncUseCase(new GetRemoteCityConfigurationsUseCase(cities),
        new CityQueryUseCase(cities), new CityUpdateUseCase(cities));
  }

  GetUserInfoWithCacheUseCase userInfoWithCache() {
    // The remote read, cache read and save use cases all wrap the one user repository.
    RemoteApi userRepo = userDataRepository();
    return new GetUserInfoWithCacheUseCase(new GetUserInfoFromRemoteUseCase(userRepo),
        new GetUserInfoFromCacheUseCase(userRepo), new SaveUserInfoUseCase(userRepo));
  }

  ResolveHiddenPlacesUseCase resolveHiddenPlaces() {
    // The current-user, saved-places and save use cases all wrap the one user repository.
    RemoteApi userRepo = userDataRepository();
    return new ResolveHiddenPlacesUseCase(new GetCurrentUserUseCase(userRepo),
        new ListSavedPlacesRemoteUseCase(userRepo), new UserItemsSaver(userRepo));
  }

  @Override
  public SharedPrefWrapper getProvider() {
    // Answers ProviderHolder with a fresh SharedPrefWrapper over the customer preferences on each
    // call.
    return preferences();
  }

  /** The trip-rating switch that the two trip-feedback deep-link rules read. */
  @Override
  public FeedbackNavigator getNormeTraScreenRouter() {
    // Built anew on every call; the deep-link rules reach it through their entry-point interfaces
    // on this component.
    return new FeedbackNavigator(new NestedPelreFenFeature(remoteConfigRepository()));
  }

  /**
   * Static, so ActivityC, FragmentC and the home widgets call it the same way. Each call returns a
   * new PriceFormatter whose CurrencyLabels are built for the same context.
   */
  static PriceFormatter priceFormatter(Context context) {
    return PriceFormatter.Companion.create(context, new CurrencyLabels(context));
  }

  private static final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    /**
     * The retained builder only carries the application component to the RetainedComponent it
     * builds.
     */
    private final ApplicationComponent applicationComponent;

    RetainedComponentBuilder(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      Preconditions.checkNotNull(holder);
      // Returns itself so Hilt can chain the setter before build(); a null holder is rejected just
      // above.
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Every build gives a new RetainedComponent with its own RetainedLifecycleImpl.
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
    /**
     * One lifecycle per RetainedComponent; Hilt receives it through
     * getActivityRetainedLifecycle().
     */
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
      // A new ActivityBuilder per request. Each ActivityC it builds starts with no cached launch
      // view model.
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
      // Must be called before build(); checkNotNull rejects a null activity here.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws NullPointerException with this message if activity(...) was not called first.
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
          FragmentComponentManager.FragmentComponentBuilderEntryPoint, WidgetInjector,
          LaunchScreenInjector, WelcomeActivityInjector, SignupActivityInjector, VerifyPhoneActivityInjector,
          CreateAccountActivityInjector, LoginComponent, PasswordComponent, app.di.forgotpassword.ForgotPasswordPhoneInjector, countries.ChooseCountryActivityInjector, CityStepActivityInjector,
          legacy.VerifyPhoneNumberLegacyActivityInjector, io.galvito.customer.features.auth.profile.name.NameActivityInjector,
          io.galvito.customer.features.auth.phone.expanded.AuthPhoneExpandedActivityInjector,
          io.galvito.customer.features.auth.phone.collapsed.AuthPhoneCollapsedActivityInjector,
          SupportedCountriesActivityInjector, BookingSummaryReducer, app.injection.ActivityInjector,
          AllLinesPickupActivityComponent, AllLinesDropoffActivityComponent, ListEventsActivityComponent,
          SelectEventStationComponent, AutoCompleteActivityInjector, BusinessLandingInjector, ZalvoTroComponent,
          PackageFawryComponent, FreeTripsInjector, NormeTraComponent, NestedNormeTraComponent,
          ListPackagesInjector, WalletDetailsComponent, TopupMethodsComponent, TopUpMethodsAmountComponent,
          ValidateVoucherInjector, RedeemVoucherInjector, PaymobPaymentComponent,
          ViewComponentManager.ViewComponentBuilderEntryPoint, SearchResultsInjector, TravelSearchResultsInjector,
          TravelSortAndFiltersInjector, ConfirmBookingComponent, ExploreActivityComponent,
          LineTimingsActivityComponent, PrivateTripLandingComponent, MinoVioDetailsComponent, MinoVioConfirmComponent,
          SavedPlacesInjector, AddSavedPlacesInjector, FeedbackActivityComponent,
          SubmitFeedbackDetailsActivityComponent, CameraPermissionCallback, ScanBusCodeComponent,
          PaymentMethodsComponent, MpesaComponent, TripMapComponent, EnterBusCodeComponent,
          DropoffStationsComponent, BusinessProfileComponent, ChangeLanguageComponent,
          BookingLandingActivityComponent, app.searchtime.SearchTimePickerInjector,
          app.pdfviewer.TicketDetailsPdfCallback,
          app.injection.booking.FareClassSelectionActivityInjector,
          app.injection.booking.SeatSelectionActivityInjector, app.injection.booking.SeatsMapSelectionActivityInjector, aggregatorinjection.AggregatorPassengersDetailsComponent,
          marketplaceinjection.MarketplacePassengersDetailsComponent,
          io.galvito.customer.features.inappchat.tickets.TicketsInjector, io.galvito.customer.features.help.HelpInjector, io.galvito.customer.features.inappchat.ticketcomments.TicketCommentsInjector, io.galvito.customer.features.help.freshchat.ui.MviActivityInjector,
          app.di.passwordcreation.PasswordCreationActivityInjector,
          payment.ListPaymentMethodComponent,
          payment.methods.ui.SelectPaymentMethodComponent,
          settings.SettingsInjector, changecity.ChangeCityComponent, social.SocialConnectivityComponent,
          app.bookings.list.ListBookingsComponent,
          app.pdfviewer.TalreTraDetailsCallback,
          app.account.privacy.DeleteAccountInjector, app.account.privacy.MiroNoInjector,
          ui.booking.BookingDetailsComponent,
          io.galvito.customer.features.booking.travel.TravelCheckoutComponent,
          promoinjection.AddPromoComponent,
          app.di.shiftsreservation.ShiftsReservationActivityInjector,
          reservations.ManageReservationsComponent, bookings.AggregatorBookingReducer,
          app.booking.alternatetrip.AlternateTripsInjector,
          io.galvito.customer.features.business.listBusinessBookings.BusinessBookingsInjector,
          io.galvito.customer.features.business.completeBusinessRegistration.CompleteRegistrationInjector,
          addcardinjection.AddCardComponent {
    private final ApplicationComponent component;
    // The activity this component was built for. dateFormatter() and the home widgets' price
    // formatters use it as their Context, not the fragment's.
    private final Activity activity;

    ActivityC(ApplicationComponent component, Activity activity) {
      this.component = component;
      this.activity = activity;
    }

    /** No view model of the app is a Hilt view model, so the key set is empty. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory-factory and a new ViewModelCBuilder on each call. FragmentC returns the
      // activity's, so fragments see the same empty key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder());
    }

    // ---- the start and sign-up ----

    private LaunchScreenViewModel launchScreenViewModel;

    @Override
    public void inject(LaunchScreenActivity activity) {
      // Runs on every call, before the view model is created or reused, so injectPrimary always
      // precedes injectSecondary.
      LaunchScreenBinder.injectPrimary(activity, component.rootLaunchBuilder());
      // The only view model this ActivityC caches. It is built on the first inject of this
      // activity component and reused afterwards, so a repeated inject passes the same instance to
      // injectSecondary.
      if (launchScreenViewModel == null) {
        RemoteApi userRepo = component.userDataRepository();
        CityRepository cityRepo = component.cityRepository();
        // Every user-related use case wraps userRepo, the three city steps wrap cityRepo, and the
        // migration step also gets a new anonymous-user interactor. The remote config repository
        // feeds both UpdateRemoteConfigCacheUseCase and RemoteConfigFlags.
        launchScreenViewModel = new LaunchScreenViewModel(
            component.io(),
            new IsUserLoggedInUseCase(userRepo),
            new CheckVerifiedUserUseCase(userRepo),
            new GetUserInfoFromRemoteUseCase(userRepo),
            new GetUserInfoFromCacheUseCase(userRepo),
            new SaveUserInfoUseCase(userRepo),
            new UserMigrationUseCase(userRepo, component.anonymousUserRepository()),
            new GetUserStatusUseCase(userRepo),
            new UserUpdateUseCase(userRepo),
            new GetRemoteCityConfigurationsUseCase(cityRepo),
            new CityQueryUseCase(cityRepo),
            new CityUpdateUseCase(cityRepo),
            new GetUserDetailsUseCase(userRepo),
            new FetchCurrentUserUseCase(userRepo),
            new UpdateSettingsUseCase(userRepo),
            new UpdateRemoteConfigCacheUseCase(component.remoteConfigRepository()),
            new ClearSessionUseCase(userRepo),
            new LogoutUseCase(userRepo),
            new RemoteConfigFlags(component.remoteConfigRepository()));
      }
      LaunchScreenBinder.injectSecondary(activity, launchScreenViewModel);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      // A new WelcomeViewModel on each inject; the home screen builder is likewise new.
      activity.viewModel = welcomeViewModel();
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    private WelcomeViewModel welcomeViewModel() {
      RemoteApi remote = component.userDataRepository();
      // Its SocialSignIn comes from socialSignIn(), which also builds a new instance per call.
      return new WelcomeViewModel(component.countriesRepository(),
          new app.account.AnonymousUserSignIn(component.anonymousUserRepository()), socialSignIn(),
          new GetUserStatusUseCase(remote), new UserUpdateUseCase(remote));
    }

    // Social sign-in, for the welcome screen and the older sign-in screen alike.
    private authphone.SocialSignIn socialSignIn() {
      RemoteApi remote = component.userDataRepository();
      // The four user steps wrap the app-wide user repository; the API interactor is passed as is.
      return new authphone.SocialSignIn(
          new app.account.SocialLoginUseCase(remote),
          new app.account.UserSaveUseCase(remote),
          new GetUserInfoFromRemoteUseCase(remote),
          new SaveUserInfoUseCase(remote),
          new app.account.UpdateAnonymousUserStatusUseCase(component.anonymousUserRepository()),
          component.apiServiceInteractor());
    }

    @Override
    public void inject(SignupActivity activity) {
      // Shares its construction with the forgot-password step through signupPhoneViewModel(), but
      // the two screens never share an instance.
      activity.viewModel = signupPhoneViewModel();
    }

    // The phone step's view model, for the sign-up and the forgot-password phone steps alike.
    private SignupPhoneViewModel signupPhoneViewModel() {
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // Built anew on each call. ConsentUseCase wraps a new ConsentRepository over the shared API
      // interactor, and both anonymous-status use cases use one InteractorImpl.
      return new SignupPhoneViewModel(
          component.io(),
          new app.account.PhoneNumberChecker(),
          new io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase(component.userDataRepository()),
          new app.account.CountryListProvider(component.countriesRepository()),
          new app.account.AsYouTypeFormatPhone(),
          new app.account.GetAnonymousUserStatusUseCase(anonymous),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.account.PhoneNumberParser(),
          new app.privacy.ConsentUseCase(new privacy.consent.ConsentRepository(component.apiServiceInteractor())));
    }

    @Override
    public void inject(io.galvito.customer.features.auth.phone.countries.ChooseCountryActivity activity) {
      // The country list comes through a CountryListProvider over the app-wide countries
      // repository.
      activity.viewModel = new auth.countries.ListCountriesActor(component.io(),
          new app.account.CountryListProvider(component.countriesRepository()));
    }

    @Override
    public void injectForgotPasswordPhone(
        io.galvito.customer.features.auth.profile.forget.phone.ForgotPasswordPhoneActivity activity) {
      // Bound through ForgotPasswordPhoneBinder rather than a field write, with the same kind of
      // phone-step view model the sign-up screen gets.
      app.di.forgotpassword.ForgotPasswordPhoneBinder.bindActivityState(activity, signupPhoneViewModel());
    }

    @Override
    public void inject(io.galvito.customer.features.auth.phone.verify.legacy.VerifyPhoneNumberLegacyActivity activity) {
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // A subset of the phone step's dependencies: number checking, remote verification and
      // reading the anonymous status, with no status update.
      activity.viewmodel = new app.phonestate.VerifyPhoneLegacyViewModel(
          component.io(),
          new app.account.PhoneNumberChecker(),
          new io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase(component.userDataRepository()),
          new app.account.GetAnonymousUserStatusUseCase(anonymous));
    }

    @Override
    public void inject(io.galvito.customer.features.auth.phone.collapsed.AuthPhoneCollapsedActivity activity) {
      // welcomeViewModel() and socialSignIn() are called separately. The collapsed view model's
      // SocialSignIn is therefore a different instance from the one inside its WelcomeViewModel,
      // though both wrap the same repositories.
      activity.viewModel = new authphone.AuthPhoneCollapsedViewModel(welcomeViewModel(), socialSignIn());
      // Set after the view model; a new RootLaunchBuilder as on every screen that takes one.
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void inject(io.galvito.customer.features.auth.phone.expanded.AuthPhoneExpandedActivity activity) {
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // The phone-step view model is built inline with the same nine arguments
      // signupPhoneViewModel() uses. A change made in one place is not picked up by the other.
      activity.viewModelAuth = new authphone.AuthPhoneExpandedViewModel(new SignupPhoneViewModel(
          component.io(),
          new app.account.PhoneNumberChecker(),
          new io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase(component.userDataRepository()),
          new app.account.CountryListProvider(component.countriesRepository()),
          new app.account.AsYouTypeFormatPhone(),
          new app.account.GetAnonymousUserStatusUseCase(anonymous),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.account.PhoneNumberParser(),
          new app.privacy.ConsentUseCase(new privacy.consent.ConsentRepository(component.apiServiceInteractor()))));
    }

    @Override
    public void inject(io.galvito.customer.features.auth.profile.name.NameActivity activity) {
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // Name validation plus reading and updating the anonymous status through one InteractorImpl.
      activity.viewModel = new state.NameViewModel(
          component.io(),
          new app.account.NameValidator(),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.account.GetAnonymousUserStatusUseCase(anonymous));
    }

    @Override
    public void inject(VerifyPhoneActivity activity) {
      // Each singleton is looked up once into a local and shared among the use cases below.
      RemoteApi remote = component.userDataRepository();
      ApiServiceInteractor api = component.apiServiceInteractor();
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      RemoteConfigRepository config = component.remoteConfigRepository();
      CityRepository cities = component.cityRepository();
      // The API feeds the bounds mapper and the code request. config feeds four readers: config
      // source, feature flag, long value and resend options. cities feeds the three city steps.
      activity.viewModel = new app.auth.PhoneVerificationProcessor(
          component.io(),
          new auth.BoundsMapper(api, new app.account.UserVerificationRequester(remote)),
          new app.user.usecase.UpdateUserUseCase(remote),
          new app.user.usecase.SetUserAgreementUseCase(remote),
          new auth.RequestCodeUseCase(api),
          new SaveUserInfoUseCase(remote),
          new GetUserInfoFromRemoteUseCase(remote),
          new app.account.GetAnonymousUserStatusUseCase(anonymous),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.config2.RemoteConfigSource(config),
          new app.account.FeatureFlagChecker(config),
          new GetRemoteCityConfigurationsUseCase(cities),
          new CityQueryUseCase(cities),
          new CityUpdateUseCase(cities),
          new app.account.GetSupportedCountriesUseCase(component.countriesRepository()),
          new app.account.LongConfigReader(config),
          new app.account.ResendOtpOptionsProvider(config));
      // Set after the view model; the screen gets its own RootLaunchBuilder.
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void inject(CreateAccountActivity activity) {
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // Takes the same four kinds of arguments as NameActivity's view model, each built anew.
      activity.viewModel = new CreateAccountViewModel(
          component.io(),
          new app.account.NameValidator(),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.account.GetAnonymousUserStatusUseCase(anonymous));
    }

    @Override
    public void injectActivity(LoginActivity activity) {
      // LoginViewModel gets the app-wide AuthInfoStore directly, the same instance the HTTP
      // client's AuthInterceptor was built with.
      activity.viewModel = new LoginViewModel(component.io(), component.apiServiceInteractor(), component.authInfoStore(),
          new app.account.UpdateAnonymousUserStatusUseCase(component.anonymousUserRepository()),
          new app.account.UserFetchUseCase(component.userDataRepository()));
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void injectActivity(PasswordActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // Password checking and the phone-based forgot-password flow run alongside the
      // anonymous-status update, the supported countries and the user fetch.
      activity.viewModel = new PasswordStepViewModel(
          component.io(),
          new app.account.ValidatePasswordUseCase(),
          new app.account.ForgotPasswordByPhoneUseCase(remote),
          new app.account.UpdateAnonymousUserStatusUseCase(component.anonymousUserRepository()),
          new app.account.GetSupportedCountriesUseCase(component.countriesRepository()),
          new app.account.UserFetchUseCase(remote));
    }

    @Override
    public void inject(CityStepActivity activity) {
      RemoteApi repo = component.userDataRepository();
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      CityRepository cities = component.cityRepository();
      // Registration, profile, social sign-up and city-region steps share the user and city
      // repositories fetched once above.
      IxmeRaViewModel viewModel = new IxmeRaViewModel(
          component.io(),
          new app.account.UserRegistrationUseCase(repo),
          new app.account.UserProfileUpdater(repo),
          new app.account.UserSaveUseCase(repo),
          new app.account.SocialSignUpUseCase(repo),
          new GetUserInfoFromRemoteUseCase(repo),
          new SaveUserInfoUseCase(repo),
          new app.account.GetAnonymousUserStatusUseCase(anonymous),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new app.usecases.GetCityRegionUseCase(cities),
          new GetRemoteCityConfigurationsUseCase(cities),
          new CityQueryUseCase(cities),
          new CityUpdateUseCase(cities),
          new app.account.CityFilter());
      // Set through CityStepActivityFieldSetter, view model first and then the home screen
      // builder.
      CityStepActivityFieldSetter.injectViewModel(activity, viewModel);
      CityStepActivityFieldSetter.injectHomeScreenBuilder(activity, component.rootLaunchBuilder());
    }

    /** Its list and phone come from the intent; nothing is injected. */
    @Override
    public void inject(SupportedCountriesActivity activity) {
    }

    // ---- home and its widgets ----

    @Override
    public void injectHomeScreenActivity(HomeScreenActivity activity) {
      RemoteConfigRepository config = component.remoteConfigRepository();
      RemoteApi userRepo = component.userDataRepository();
      // cityConfigurationsSync() is called twice, once inside AllLinesCityFeatureFlagUseCase and
      // once as a view-model argument. The two sync use cases are separate but wrap the one city
      // repository.
      activity.viewModel = new HomeScreenViewModel(
          new VisibleWidgetsLoader(
              new WidgetsRepositoryImpl(component.apiServiceInteractor()),
              new featureflags.FeatureFlagChecker(config),
              new HomeScreenSuggestionWidgetFlag(config),
              new TravelWidgetFlagChecker(config),
              new AllLinesWidgetEnabledFlagUseCase(config),
              new AllLinesCityFeatureFlagUseCase(new GetUserHomeCityUseCase(userRepo), component.cityConfigurationsSync())),
          component.userInfoWithCache(), component.cityConfigurationsSync(), component.io(),
          new CachedUserFlowUseCase(userRepo), new app.remoteconfig.usecase.ForceUpdateChecker(config));
      // Formatter built with the home activity as its Context.
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    /** The home widgets, which HomeScreenRenderer creates; each asks for its view model when attached. */
    @Override
    public void inject(Fragment fragment) {
      // Looked up before the type checks, so the user repository is fetched, and created on first
      // use, even for a fragment that matches no branch.
      RemoteApi userRepo = component.userDataRepository();
      // The concrete widget types are tested in turn and the first match wins. A fragment of none
      // of these types is left untouched.
      if (fragment instanceof SearchWidgetFragment) {
        ((SearchWidgetFragment) fragment).viewModel = new SearchWidgetViewModel(
            new SearchWidgetEnabledCheckerUseCase(component.remoteConfigRepository()),
            component.cityConfigurationsSync(), component.userInfoWithCache(), new TravelDateShifter(),
            new TimestampConverter(), component.resolveHiddenPlaces(), component.io());
      } else if (fragment instanceof ServiceLauncherFragment) {
        ((ServiceLauncherFragment) fragment).viewModel = new CurrentBookingViewModel(
            component.cityConfigurationsSync(), component.userInfoWithCache(),
            new FetchCurrentUserUseCase(userRepo), new app.domain.usecase.FetchUsersUseCase(userRepo),
            new UpdateSettingsUseCase(userRepo), new ClearSessionUseCase(userRepo),
            new booking.registration.PagedUserRepository(userRepo),
            new app.domain.usecase.FetchUserUseCase(userRepo), component.io());
      } else if (fragment instanceof CalsaRenWidgetFragment) {
        // A new CalsaRenRepositoryImpl is shared by the request and CalsaRen use cases.
        // FragmentC.injectPart builds the same processor, with the same arguments, for
        // HomeCalsaRenFragment.
        CalsaRenRepository calsaRen = new CalsaRenRepositoryImpl(component.apiServiceInteractor());
        ((CalsaRenWidgetFragment) fragment).viewModel = new HomeCalsaRenProcessor(component.io(),
            new CalsaRenRequestUseCase(calsaRen), new app.domain.GetCurrentUserUseCase(userRepo),
            new app.domain.UpdateUserProfileUseCase(userRepo), new app.domain.DeleteUserUseCase(userRepo),
            new app.domain.SetUserAddressUseCase(userRepo), new CalsaRenUseCase(calsaRen),
            new app.domain.FetchUserUseCase(userRepo), new app.user.usecase.UpdateUserProfileUseCase(userRepo),
            new app.domain.UpdateUserSettingsUseCase(userRepo));
      } else if (fragment instanceof ObleVioFragment) {
        ((ObleVioFragment) fragment).viewModel = new ObleVioViewModel(
            new RepositoryWrapper(new ObleVioSource(component.apiServiceInteractor())), component.userInfoWithCache(), component.io());
        ((ObleVioFragment) fragment).priceFormatter = ApplicationComponent.priceFormatter(activity);
      } else if (fragment instanceof TravelExplorerFragment) {
        ((TravelExplorerFragment) fragment).viewModel = new TravelExplorerViewModel(
            new ConfigFetcher(component.cityRepository()), component.userInfoWithCache(), component.resolveHiddenPlaces(), component.io());
        ((TravelExplorerFragment) fragment).priceFormatter = ApplicationComponent.priceFormatter(activity);
      } else if (fragment instanceof EventsFragment) {
        ((EventsFragment) fragment).setViewModel(
            new ExploreViewModel(component.io(), new ExploreFeaturedRepository(component.apiServiceInteractor())));
        ((EventsFragment) fragment).dateTimeFormatter =
            new DateFormatter(new CityQueryUseCase(component.cityRepository()), activity);
      } else if (fragment instanceof io.galvito.customer.features.booking.referrals.CrossSellBannerFragment) {
        // Cast once into a local so the view model and the formatter go onto the same object.
        io.galvito.customer.features.booking.referrals.CrossSellBannerFragment banner =
            (io.galvito.customer.features.booking.referrals.CrossSellBannerFragment) fragment;
        // Its status reader wraps the remote config repository and its session use case the user
        // repository.
        banner.viewModel = new io.galvito.customer.features.booking.referrals.CrossSellBannerViewModel(component.io(),
            new app.domain.usecase.CurrentStatusUseCase(component.remoteConfigRepository()), new GetUserSessionUseCase(userRepo));
        // Like the other widgets' formatters, built for ActivityC's activity, not the fragment's
        // own context.
        banner.currencyFormatter = ApplicationComponent.priceFormatter(activity);
      } else if (fragment instanceof io.galvito.customer.features.home.widgets.personalizedmessage.PersonalizedMessageWidgetFragment) {
        ((io.galvito.customer.features.home.widgets.personalizedmessage.PersonalizedMessageWidgetFragment) fragment).viewModel =
            new gc.PersonalizedMessageViewModel(new app.usecase.GetDisplayedUserNameUseCase(new app.displayname.DisplayedNameUseCase(
                new GetUserInfoFromCacheUseCase(userRepo), new app.displayname.GetDisplayedNameMaxLengthValueUseCase(component.remoteConfigRepository()))),
                component.io());
      }
    }

    @Override
    public void injectActivity(ListAllLinesActivity activity) {
      // Gets a new AllLinesViewModel from allLinesViewModel().
      activity.viewModel = allLinesViewModel();
    }

    // Used by ListAllLinesActivity and by AllLinesFragment through FragmentC; each call returns a
    // new instance.
    AllLinesViewModel allLinesViewModel() {
      return new AllLinesViewModel(component.io(), new GetAllLinesUseCase(component.apiServiceInteractor()),
          new GetUserDetailUseCase(component.userDataRepository()));
    }

    @Override
    public void injectActivity(AllLinesPickupActivity activity) {
      // Station search goes through SearchPlacesUseCase2 over a new RemoteTripDataSource.
      activity.viewModel = new StationsProcessor(component.io(),
          new SearchPlacesUseCase2(new RemoteTripDataSource(component.apiServiceInteractor())));
    }

    @Override
    public void injectActivity(AllLinesDropoffActivity activity) {
      // Needs only the dispatcher.
      activity.viewModel = new AllLinesDropoffViewModel(component.io());
    }

    @Override
    public void injectActivity(ListEventsActivity activity) {
      // Featured events come straight from the API interactor.
      activity.viewModel = new ListEventsViewModel(component.io(),
          new GetFeaturedEventsUseCase(component.apiServiceInteractor()));
    }

    /** No injected fields. */
    @Override
    public void injectActivity(SelectEventStationActivity activity) {
    }

    // ---- search ----

    @Override
    public void inject(AutoCompleteActivity activity) {
      // AutoCompleteBinder sets the location source to the intent processor and the route selector
      // to a RootLaunchBuilder. Coach marks are read through a store over a new preferences
      // wrapper.
      AutoCompleteBinder.injectLocationSource(activity, new AutoCompleteIntentProcessor(component.io(),
          new CoachMarksUseCase(new CoachMarkCacheRepository(new CoachMarkStore(component.preferences()))),
          new GetRemoteCityConfigurationsUseCase(component.cityRepository())));
      AutoCompleteBinder.injectRouteSelector(activity, component.rootLaunchBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new FragmentBuilder per request, bound to this ActivityC, so fragment injections use its
      // activity and its dateFormatter().
      return new FragmentBuilder(this);
    }

    // ---- other screens ----

    @Override
    public void injectBusinessLanding(BusinessLandingActivity activity) {
      // Built into a local. bindNavigator receives the view model and bindTracker the price
      // formatter.
      BusinessLandingViewModel viewModel = new BusinessLandingViewModel(component.userInfoWithCache(), component.io(),
          new RemoteFeatureChecker(component.remoteConfigRepository()), component.apiServiceInteractor(),
          new app.domain.usecase.FetchUserUseCase(component.userDataRepository()));
      BusinessLandingBinder.bindNavigator(activity, viewModel);
      BusinessLandingBinder.bindTracker(activity, ApplicationComponent.priceFormatter(activity));
    }

    @Override
    public void inject(io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // injectPrimaryListener receives the view model; injectSecondaryCallback below receives the
      // date formatter.
      app.di.shiftsreservation.ShiftsReservationInjectionHelper.injectPrimaryListener(activity,
          new app.shift.ShiftsReservationViewModel(component.io(), new GetUserInfoFromCacheUseCase(userRepo),
              new app.domain.usecase.SearchUsersUseCase(userRepo), new app.domain.usecase.UpdateUserUseCase(userRepo),
              new app.domain.usecase.SaveUserUseCase(userRepo), new GetUserInfoFromRemoteUseCase(userRepo)));
      app.di.shiftsreservation.ShiftsReservationInjectionHelper.injectSecondaryCallback(activity, dateFormatter());
    }

    @Override
    public void injectManageReservationsActivity(io.galvito.customer.features.business.reservations.ManageReservationsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // The fetch and account-deletion use cases wrap the one user repository.
      activity.viewModel = new app.reservations.ManageReservationsViewModel(component.io(),
          new app.domain.usecase.FetchUserUseCase(userRepo), new app.domain.usecase.DeleteAccountUseCase(userRepo));
    }

    @Override
    public void injectBusinessBookings(io.galvito.customer.features.business.listBusinessBookings.BusinessBookingsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // RefreshUserInfoUseCase pairs a remote read with a save over the same user repository; the
      // API interactor is passed as is.
      activity.viewModel = new io.galvito.presentation.features.business.BusinessBookingsViewModel(component.io(),
          new app.user.usecase.RefreshUserInfoUseCase(new GetUserInfoFromRemoteUseCase(userRepo), new SaveUserInfoUseCase(userRepo)),
          new booking.registration.PagedUserRepository(userRepo), new RemoteFeatureChecker(component.remoteConfigRepository()),
          component.apiServiceInteractor());
      // The currency and booking-status mappers are both built for this activity.
      activity.currencyMapper = ApplicationComponent.priceFormatter(activity);
      activity.bookingStatusMapper = new travel.labels.BookingStatusLabels(activity);
    }

    @Override
    public void injectCompleteRegistration(io.galvito.customer.features.business.completeBusinessRegistration.CompleteRegistrationActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Two different GenderMapper classes are used: app.mapper4's inside the view model, and
      // mappers.GenderMapper, built with the activity, on the activity.
      activity.viewModel = new app.registration.RegistrationViewModel(component.io(),
          new app.user.usecase.RefreshUserInfoUseCase(new GetUserInfoFromRemoteUseCase(userRepo), new SaveUserInfoUseCase(userRepo)),
          new booking.registration.BusinessProfileRegistrar(userRepo), new app.mapper4.GenderMapper());
      activity.genderMapper = new mappers.GenderMapper(activity);
    }

    @Override
    public void injectListBusinessBookingsActivity(io.galvito.customer.features.business.listBookings.ListBusinessBookingsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Business bookings are read from the cached user and pages of the user repository.
      activity.viewModel = new app.bookings.BusinessBookingsIntentProcessor(component.io(),
          new GetUserInfoFromCacheUseCase(userRepo), new booking.registration.PagedUserRepository(userRepo));
      activity.bookingStatusMapper = new travel.labels.BookingStatusLabels(activity);
      // Built inline with the same arguments dateFormatter() uses.
      activity.dateTimeFormatter =
          new biometric.DateFormatter(new app.usecases.CityQueryUseCase(component.cityRepository()), activity);
    }

    @Override
    public void injectZalvoTroViewActivity(ZalvoTroViewActivity activity) {
      // Only a verified-user check over the user repository.
      activity.viewModel = new InAppDataViewModel(component.io(), new CheckVerifiedUserUseCase(component.userDataRepository()));
    }

    @Override
    public void injectPackageFawryDetailsActivity(PackageFawryDetailsActivity activity) {
      // Nothing but the price formatter is injected.
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void injectFreeTripsActivity(FreeTripsActivity activity) {
      // The session use case wraps the user repository; the formatter and the home builder are set
      // after it.
      activity.viewModel = new FreeTripsViewModel(component.io(), new GetUserSessionUseCase(component.userDataRepository()));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    // A new view model per call, used by both NormeTra activities and by FragmentC's
    // NormeTraBottomSheet. Within one call, the three WelreRa cache use cases share one store and
    // the four remote ones share the API interactor.
    NormeTraViewModel normeTraViewModel() {
      ApiServiceInteractor api = component.apiServiceInteractor();
      WelreRaCacheStore store = component.welreRaCacheStore();
      return new NormeTraViewModel(component.io(),
          new usecase.GetNestedFeedbackItemsUseCase(api),
          new usecase.SubmitPelreFenBasedFeedbackUseCase(api),
          new usecase.SubmitNormeTraUseCase(api),
          new usecase.WelreRaOptionsCacheUseCase(store),
          new usecase.GetWelreRaOptionsCacheUseCase(store),
          new usecase.GetWelreRaCacheTimeUseCase(store),
          new usecase.GetTripOptionsUseCase(api));
    }

    @Override
    public void inject(NormeTraActivity activity) {
      // Gets its own NormeTraViewModel; NestedNormeTraActivity below is wired the same way.
      activity.viewModel = normeTraViewModel();
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void inject(NestedNormeTraActivity activity) {
      activity.viewModel = normeTraViewModel();
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void injectListPackagesActivity(ListPackagesActivity activity) {
      // PackageOptionsFetcher over a new PackageRepositoryImpl. The cross-sell sheet in FragmentC
      // builds the same fetcher over its own repository.
      activity.viewModel = new ListPackagesProcessor(component.io(),
          new PackageOptionsFetcher(new PackageRepositoryImpl(component.apiServiceInteractor())));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void inject(WalletDetailsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Wallet data comes from the cached-user flow and cache reads, and the city query supplies
      // city configuration.
      activity.viewModel = new WalletDetailsViewModel(component.io(), new CachedUserFlowUseCase(userRepo),
          new GetUserInfoFromCacheUseCase(userRepo), new CityQueryUseCase(component.cityRepository()));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void injectTopupMethodsActivity(TopupMethodsActivity activity) {
      // Fetched once so the top-up methods use case and the payment interactor wrap the same
      // payment repository.
      PaymentRepository payments = component.paymentRepository();
      // MinoVio methods come from a new remote source over the API, outside the payment
      // repository.
      activity.viewModel = new TopupMethodsViewModel(component.io(),
          new GetWalletTopupMethodsUseCase(payments),
          new MinoVioPaymentMethodsUseCase(new MinoVioRemoteSource(component.apiServiceInteractor())),
          new PaymentInteractor(payments),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()));
    }

    @Override
    public void injectAddCardActivity(io.galvito.customer.features.booking.payment.add.AddCardActivity activity) {
      PaymentRepository payments = component.paymentRepository();
      // Four payment use cases wrap the one payment repository. The region check and the card
      // validator take no dependencies.
      activity.viewModel = new app.payment.addpayment.AddPaymentViewModel(component.io(),
          new app.payment.usecases.FetchSavedCardsUseCase(payments), new app.payment.usecases.SaveCardUseCase(payments),
          new app.payment.usecases.AddCardUseCase(payments), new app.payment.usecases.CardPaymentUseCase(payments),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()), new CityQueryUseCase(component.cityRepository()),
          new app.payment.usecases.SupportedRegionChecker(), new app.payment.usecases.CardValidator());
      // Two mappers for failed card attempts: PaymentErrorResIds for the message field and
      // PaymentErrorMessages for the error-code field.
      activity.cardFailureMessageMapper = new travel.labels.PaymentErrorResIds();
      activity.cardFailureErrorCodeMapper = new travel.labels.PaymentErrorMessages();
    }

    @Override
    public void injectTopUpMethodsAmountActivity(TopUpMethodsAmountActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Uses the app.user.usecase2 fetch, update and delete variants over the user repository.
      activity.viewModel = new TopUpMethodsAmountViewModel(component.io(),
          new app.user.usecase2.FetchUserUseCase(userRepo),
          new app.user.usecase2.UpdateUserUseCase(userRepo),
          new app.user.usecase2.DeleteUserUseCase(userRepo));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void inject(ValidateVoucherActivity activity) {
      // Validation wraps the app-wide payment repository.
      activity.viewModel = new ValidateVoucherViewModel(component.io(), new ValidateVoucherUseCase(component.paymentRepository()));
    }

    @Override
    public void inject(RedeemVoucherActivity activity) {
      // Redemption wraps the same payment repository instance validation uses.
      activity.viewModel = new RedeemVoucherViewModel(component.io(), new RedeemVoucherUseCase(component.paymentRepository()));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void injectPaymobPaymentActivity(PaymobPaymentActivity activity) {
      // The presenter field takes a RootLaunchBuilder; nothing else is injected.
      activity.presenter = component.rootLaunchBuilder();
    }

    // ---- search, trip and booking screens ----

    @Override
    public void inject(SearchResultsActivity activity) {
      RemoteConfigRepository remoteConfig = component.remoteConfigRepository();
      BookingRemoteService trips = component.walletRepository();
      // One BookingRemoteService serves the three search use cases. The remote config repository
      // feeds seven flag, experiment and radius readers.
      SearchResultsFieldSetter.setViewModel(activity, new SearchTripsViewModel(
          component.io(),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new CityQueryUseCase(component.cityRepository()),
          new SearchAdvancedUseCase(trips),
          new RunSearchUseCase(trips),
          new SearchListUseCase(trips),
          new FeatureFlagTypeUseCase(remoteConfig),
          new TripFlagUseCase(remoteConfig),
          new PromoFlagUseCase(remoteConfig),
          new SearchRadiusExperiment(remoteConfig),
          new MaxRadiusUseCase(remoteConfig),
          new RemoteFeatureToggle(remoteConfig),
          new app.maps2.RemoteFeatureFlag(remoteConfig)));
      // SearchResultsFieldSetter sets the price formatter, service-type labels, vehicle-type
      // labels and date formatter, each built for this activity.
      SearchResultsFieldSetter.setCurrencyFormatter(activity, ApplicationComponent.priceFormatter(activity));
      SearchResultsFieldSetter.setServiceCategoryTypeUiEnumMapper(activity, new ServiceTypeLabelProvider(activity));
      SearchResultsFieldSetter.setQualityTagUiMapper(activity, new VehicleTypeLabels(activity));
      SearchResultsFieldSetter.setDateTimeFormatter(activity, dateFormatter());
    }

    /** The alternate trips screen: its view model and the formatters of its trip list. */
    @Override
    public void injectActivity(io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity activity) {
      RemoteConfigRepository remoteConfig = component.remoteConfigRepository();
      // Both trip use cases wrap the app-wide trip repository. Remote config feeds the promo,
      // feature-flag, rate and threshold readers.
      app.booking.alternatetrip.AlternateTripsBinder.setConfig(activity, new app.booking.alternatetrips.AlternateTripsViewModel(
          component.io(),
          new CityQueryUseCase(component.cityRepository()),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new PromoFlagUseCase(remoteConfig),
          new app.booking.BookAlternateTripUseCase(component.rideSocketRepository()),
          new app.domain.usecase.FeatureFlagUseCase(remoteConfig),
          new app.domain.usecase.RateConfigUseCase(remoteConfig),
          new app.domain.usecase.ThresholdConfigUseCase(remoteConfig),
          new app.domain.usecase.GetAlternateTripsUseCase(component.rideSocketRepository())));
      // AlternateTripsBinder's setters receive, in order, the price formatter, the date formatter,
      // the vehicle-type labels, the service-type labels and a trip reminder scheduler.
      app.booking.alternatetrip.AlternateTripsBinder.setBookingPresenter(activity, ApplicationComponent.priceFormatter(activity));
      app.booking.alternatetrip.AlternateTripsBinder.setAnalyticsTracker(activity, dateFormatter());
      app.booking.alternatetrip.AlternateTripsBinder.setNavigator(activity, new VehicleTypeLabels(activity));
      app.booking.alternatetrip.AlternateTripsBinder.setRouter(activity, new ServiceTypeLabelProvider(activity));
      // The scheduler gets the application context, not the activity, with a new preferences
      // wrapper.
      app.booking.alternatetrip.AlternateTripsBinder.setResourceProvider(activity,
          new TripReminderScheduler(activity.getApplicationContext(), component.preferences()));
    }

    DateFormatter dateFormatter() {
      // A new DateFormatter per call for ActivityC's activity, with city lookups from the app-wide
      // city repository. Fragments and views reach it through their activityC.
      return new DateFormatter(new CityQueryUseCase(component.cityRepository()), activity);
    }

    /** The home search widget's time picker: date and time bounds from the cached user's city. */
    @Override
    public void injectSearchTimePicker(app.searchtime.SearchTimePickerFragment fragment) {
      // Both the cached user and the city query come from app-wide repositories.
      fragment.viewModel = new app.timepicker.state.SearchTimePickerViewModel(component.io(),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()), new CityQueryUseCase(component.cityRepository()));
      fragment.dateTimeFormatter = dateFormatter();
    }

    @Override
    public void injectTravelSearchResults(TravelSearchResultsActivity activity) {
      BookingRemoteService trips = component.walletRepository();
      // TravelSearchResultsFieldInjector's four setters receive, in order, the search processor,
      // the price formatter, the date formatter and the vehicle-type labels.
      TravelSearchResultsFieldInjector.injectFareFilter(activity, new TravelSearchTripsProcessor(
          component.io(),
          new SearchFilteredUseCase(trips),
          new SearchListUseCase(trips),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new TimeoutConfigUseCase(component.remoteConfigRepository())));
      TravelSearchResultsFieldInjector.injectDateFilter(activity, ApplicationComponent.priceFormatter(activity));
      TravelSearchResultsFieldInjector.injectSortOrder(activity, dateFormatter());
      TravelSearchResultsFieldInjector.injectLocationFilter(activity, new VehicleTypeLabels(activity));
    }

    /** No injected fields. */
    @Override
    public void injectSortAndFilters(TravelSortAndFiltersActivity activity) {
    }

    /** The confirmation step shows the chosen trip from its intent; nothing is injected. */
    @Override
    public void injectActivity(ConfirmBookingActivity activity) {
      app.remote.RemoteApi trips = component.rideSocketRepository();
      RemoteApi userRepo = component.userDataRepository();
      // The app-wide marketplace store. SeatUpdater, BookingGetter and BookingSubmitter all wrap
      // it, and MarketplacePassengersDetailsActivity gets the same object, so both screens work on
      // one store.
      app.booking4.BookingParamsStore bookingParams = component.marketplaceBookingParams();
      // remoteConfigRepository() is called once per reader but returns the one cached repository.
      // Booking, pricing, trip defaults and trip query all go through the shared trip repository.
      activity.viewModel = new app.booking.confirm.ConfirmBookingViewModel(component.io(),
          new app.user.usecase.GetUserInfoFromCacheUseCase(userRepo),
          new app.usecases.CityQueryUseCase(component.cityRepository()),
          new app.domain.UserRegionResolver(component.countriesRepository(), userRepo),
          new app.booking.BookTripUseCase(trips, userRepo),
          new booking.usecases.CalculateTripPriceUseCase(trips),
          new app.domain.usecase.UpdateTripWithDefaultsUseCase(trips),
          new app.domain.usecase.QueryTripUseCase(trips),
          new app.payment.PaymentInteractor(component.paymentRepository()),
          new app.domain.usecase.FirebaseFlagUseCase(component.remoteConfigRepository()),
          new app.domain.usecase.FeatureFlagUseCase(component.remoteConfigRepository()),
          new app.domain.usecase.RateConfigUseCase(component.remoteConfigRepository()),
          new app.domain.usecase.ThresholdConfigUseCase(component.remoteConfigRepository()),
          new app.domain.usecase.ConfigFlagUseCase(component.remoteConfigRepository()),
          new booking.actions.SeatUpdater(bookingParams),
          new booking.actions.BookingGetter(bookingParams),
          new booking.actions.BookingSubmitter(bookingParams),
          new CoachMarksUseCase(new CoachMarkCacheRepository(new CoachMarkStore(component.preferences()))));
      // Scheduler built with the application context, not the activity.
      activity.reminderScheduler = new TripReminderScheduler(activity.getApplicationContext(), component.preferences());
      activity.rootLaunchBuilder = component.rootLaunchBuilder();
    }

    /** The promo code screen prices the trip with the typed or picked code through the trip API. */
    @Override
    public void injectAddPromoActivity(io.galvito.customer.features.booking.promo.AddPromoActivity activity) {
      app.remote.RemoteApi trips = component.rideSocketRepository();
      // GetTalreTraParameters reads the app's staged travel booking, the same repository the seat
      // and checkout screens update.
      activity.viewModel = new app.promo.ApplyPromoCodeProcessor(component.io(),
          new booking.usecases.CalculateTripPriceUseCase(trips),
          new app.pricing.GetTravelTripFareDetailsUseCase(trips),
          new usecase.GetTalreTraParameters(component.talreTraRepository()));
    }

    @Override
    public void injectActivity(ExploreActivity activity) {
      // The same construction the EventsFragment widget and ExploreView use; each gets its own
      // instance.
      activity.viewModel = new ExploreViewModel(component.io(), new ExploreFeaturedRepository(component.apiServiceInteractor()));
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void injectActivity(LineTimingsActivity activity) {
      // Line timings search goes through a new RemoteTripDataSource.
      activity.viewModel = new LineTimingsViewModel(component.io(), new SearchWithFiltersUseCase(component.walletRepository()));
      activity.dateTimeFormatter = dateFormatter();
    }

    @Override
    public void inject(PrivateTripLandingActivity activity) {
      // Only the home screen builder is injected.
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void inject(MinoVioChooseDetailsActivity activity) {
      // Each MinoVio screen builds its own MinoVioRemoteSource over the shared API.
      activity.viewModel = new MinoVioChooseDetailsViewModel(component.io(), new MinoVioRemoteSource(component.apiServiceInteractor()));
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void inject(ConfirmMinoVioActivity activity) {
      activity.viewModel = new MinoVioConfirmationViewModel(component.io(), new MinoVioRemoteSource(component.apiServiceInteractor()));
      // The confirmation also shows prices, so it takes a formatter built for this activity.
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new ViewBuilder bound to this ActivityC; views reach the activity's formatters through
      // it.
      return new ViewBuilder(this);
    }

    // ---- saved places ----

    @Override
    public void injectSavedPlacesActivity(SavedPlacesActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // Eight use cases all wrap the app-wide user repository.
      activity.viewModel = new SavedPlacesPresenter(component.io(),
          new ListSavedPlacesRemoteUseCase(remote),
          new GetCurrentUserUseCase(remote),
          new UserItemsSaver(remote),
          new app.domain.SetUserAddressUseCase(remote),
          new app.domain.FetchUserUseCase(remote),
          new app.domain.SignOutUseCase(remote),
          new app.domain.GetUserUseCase(remote),
          new app.domain.UpdateUserSettingsUseCase(remote));
    }

    @Override
    public void injectAddSavedPlacesActivity(AddSavedPlacesActivity activity) {
      RemoteApi remote = component.userDataRepository();
      BookingRemoteService booking = component.walletRepository();
      // Place search goes through two use cases over a new RemoteTripDataSource, profile changes
      // through the user repository. UuidGenerator takes no dependencies.
      activity.viewModel = new AlmeTiaViewModel(component.io(),
          new app.domain.usecase.TripSearchUseCase(remote),
          new app.domain.SearchLocationStationUseCase(booking),
          new app.domain.SearchDistrictCityUseCase(booking),
          new app.domain.UpdateUserProfileUseCase(remote),
          new app.domain.DeleteUserUseCase(remote),
          new app.user.usecase.UuidGenerator());
    }

    // ---- feedback and on-spot ----

    @Override
    public void injectActivity(FeedbackActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // Both FeatureFlagChecker and ConfigNumberReader wrap the remote config repository; the
      // other four use cases wrap the user repository.
      activity.viewModel = new FeedbackViewModel(component.io(),
          new user.usecase.FetchUserUseCase(remote),
          new user.usecase.UpdateProfileUseCase(remote),
          new user.usecase.FeatureFlagChecker(component.remoteConfigRepository()),
          new user.usecase.ConfigNumberReader(component.remoteConfigRepository()),
          new app.usecases.GetUserUseCase(remote),
          new app.usecases.UserDeletionUseCase(remote));
      activity.homeScreenBuilder = component.rootLaunchBuilder();
    }

    @Override
    public void injectActivity(SubmitFeedbackDetailsActivity activity) {
      // Submitting details only updates the profile through the user repository.
      activity.viewModel = new SubmitFeedbackViewModel(component.io(),
          new user.usecase.UpdateProfileUseCase(component.userDataRepository()));
    }

    @Override
    public void inject(TripMapActivity activity) {
      app.remote.RemoteApi trips = component.rideSocketRepository();
      // app.booking3's TripMapViewModel: trip defaults and trip query over the shared trip
      // repository.
      activity.viewModel = new TripMapViewModel(component.io(), new UpdateTripWithDefaultsUseCase(trips),
          new QueryTripUseCase(trips));
      activity.dateTimeFormatter = dateFormatter();
    }

    @Override
    public void inject(EnterBusCodeActivity activity) {
      // On-spot booking goes through the shared trip repository.
      activity.viewModel = new GetTripViewModel(component.io(),
          new BookOnSpotTripUseCase(component.rideSocketRepository()));
    }

    @Override
    public void inject(DropoffStationsActivity activity) {
      // Drop-off stations come from the trip query over the shared trip repository.
      activity.viewModel = new SelectDropoffStationPresenter(component.io(),
          new QueryTripUseCase(component.rideSocketRepository()));
    }

    @Override
    public void injectActivity(BookingLandingActivity activity) {
      RemoteConfigRepository remoteConfig = component.remoteConfigRepository();
      // remoteConfig goes both into four checkers and in bare, as the repository itself. The user
      // repository is fetched twice but is the same cached instance.
      activity.setViewModel(new BookingLandingViewModel(component.io(),
          component.userInfoWithCache(), component.cityConfigurationsSync(),
          component.apiServiceInteractor(), component.resolveHiddenPlaces(),
          new GetCurrentUserUseCase(component.userDataRepository()),
          new RemoteConfigFlagUseCase(remoteConfig), new RemoteFlagUseCase2(remoteConfig),
          new RemoteFeatureChecker(remoteConfig), new MaintenanceModeChecker(remoteConfig),
          remoteConfig, new CachedUserFlowUseCase(component.userDataRepository())));
      // Set through setters, unlike the field writes on most screens.
      activity.setCurrencyFormatter(ApplicationComponent.priceFormatter(activity));
    }

    // ---- settings ----

    @Override
    public void inject(BusinessProfileActivity activity) {
      // Corporate profile data comes from the user cache only.
      activity.viewModel = new CorporateProfileViewModel(component.io(),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()));
      // Gender labels built for this activity.
      activity.genderMapper = new GenderLabels(activity);
    }

    @Override
    public void inject(ChangeLanguageActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // The language change reads user details and writes through the user update use case.
      activity.viewModel = new ChangeLanguageViewModel(component.io(),
          new GetUserDetailsUseCase(remote), new UserUpdateUseCase(remote));
    }

    /** The camera-permission step has no injected fields. */
    @Override
    public void onCameraPermissionResult(CameraPermissionsActivity activity) {
    }

    /** The scanner has no injected fields. */
    @Override
    public void inject(ScanBusCodeActivity activity) {
    }

    // ---- packages and M-Pesa ----

    @Override
    public void injectPackagesPaymentMethodsActivity(PackagesPaymentMethodsActivity activity) {
      // One SubscriptionRepositoryImpl backs the query, subscribe and save use cases, so all three
      // share that repository object. The cross-sell sheet builds its own.
      PackageRepository packageRepo = new SubscriptionRepositoryImpl(component.apiServiceInteractor());
      activity.viewModel = new PackagesPaymentMethodsViewModel(component.io(),
          new PackageQuery(packageRepo),
          new SubscribeToPackageUseCase(packageRepo),
          new PackageSaver(packageRepo),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new CityQueryUseCase(component.cityRepository()),
          new PaymentInteractor(component.paymentRepository()));
      // Formatter built for this activity.
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void inject(MpesaActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Phone checking, updating the user's phone and reading the session; the last two wrap the
      // user repository.
      activity.viewModel = new ValidatePhoneViewModel(component.io(), new app.account.PhoneNumberChecker(),
          new UpdateUserPhoneUseCase(userRepo), new app.user.usecase.GetUserSessionUseCase(userRepo));
    }

    @Override
    public void onTicketDetailsPdfReady(io.galvito.customer.features.post.booking.TicketDetailsPdfActivity activity) {
      // Set through TicketDetailsPdfInjector. Downloads go through a TravelBookingRepository over
      // the API and a cache-directory provider built for this activity.
      app.pdfviewer.TicketDetailsPdfInjector.setDependency(activity,
          new app.ticketdetails.TicketDetailsViewModel(component.io(),
              new usecases.TalreTraFileDownloader(
                  new app.trip.ticket.TravelBookingRepository(component.apiServiceInteractor()),
                  new app.storage.CacheDirProvider(activity))));
    }

    @Override
    public void inject(io.galvito.customer.features.booking.travel.fareClassSelection.FareClassSelectionActivity activity) {
      // The fare-class dependency is the price formatter. The event dependency is an EventBus over
      // the dispatcher and the fare-details use case.
      app.injection.booking.FareClassSelectionFieldInjector.injectFareClassDependency(activity, ApplicationComponent.priceFormatter(activity));
      app.injection.booking.FareClassSelectionFieldInjector.injectEventDependency(activity,
          new app.booking.fareclass.EventBus(component.io(), new app.pricing.GetTravelTripFareDetailsUseCase(component.rideSocketRepository())));
    }

    @Override
    public void inject(io.galvito.customer.features.help.GeneralHelpActivity activity) {
      // The view model takes the user repository and the API interactor themselves, not use cases.
      activity.viewModel = new io.galvito.presentation.features.help.general.GeneralHelpViewModel(
          component.io(), component.userDataRepository(), component.apiServiceInteractor());
      // Three label mappers, each built for this activity.
      activity.bookingStatusMapper = new travel.labels.BookingStatusLabels(activity);
      activity.currencyMapper = new travel.labels.CurrencyLabels(activity);
      activity.paymentMethodMapper = new travel.labels.PaymentTypeLabels(activity);
    }

    @Override
    public void inject(io.galvito.customer.features.help.HelpItemActivity activity) {
      // Same dependencies as the general help view model: dispatcher, user repository and API
      // interactor.
      activity.viewModel = new io.galvito.presentation.features.help.item.HelpItemViewModel(
          component.io(), component.userDataRepository(), component.apiServiceInteractor());
    }

    @Override
    public void inject(io.galvito.customer.features.inappchat.tickets.TicketsActivity activity) {
      // Tickets and their comments, just below, both talk to the API interactor directly.
      activity.ticketsViewModel = new io.galvito.presentation.features.inappchat.tickets.TicketsViewModel(
          component.io(), component.apiServiceInteractor());
    }

    @Override
    public void inject(io.galvito.customer.features.inappchat.ticketcomments.TicketCommentsActivity activity) {
      activity.ticketCommentsViewModel = new io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsViewModel(
          component.io(), component.apiServiceInteractor());
    }

    @Override
    public void injectMviActivity(io.galvito.customer.features.help.freshchat.ui.MviActivity<?, ?> mviActivity) {
      // Casts to FreshchatActivity, so only that MviActivity subclass may come in; any other
      // throws ClassCastException.
      io.galvito.customer.features.help.freshchat.ui.FreshchatActivity activity =
          (io.galvito.customer.features.help.freshchat.ui.FreshchatActivity) mviActivity;
      activity.viewModel = new freshchat.FreshchatViewModel(
          component.io(), component.userDataRepository(), component.apiServiceInteractor());
      // The manager gets the activity and a UI handler over a new Freshchat SDK instance.
      activity.freshchatManager = new support.FreshchatManager(activity,
          new io.galvito.customer.features.help.freshchat.handlers.FreshchatUIHandler(
              new com.freshchat.consumer.sdk.Freshchat()));
    }

    @Override
    public void inject(io.galvito.customer.features.auth.profile.password.social.NewPasswordCreationActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // Set through PasswordCreationInjectionHelper. The password use case validates with
      // ValidatePasswordUseCase and writes through the user repository, and the remote read and
      // save refresh the user afterwards.
      app.di.passwordcreation.PasswordCreationInjectionHelper.injectCallback(activity, new auth.password.NewPasswordCreationPresenter(
          new io.galvito.usecases.authentication.CreatePasswordForExistingUserUseCase(new app.account.ValidatePasswordUseCase(), remote),
          new GetUserInfoFromRemoteUseCase(remote),
          new SaveUserInfoUseCase(remote),
          component.io()));
    }

    @Override
    public void injectListPaymentMethodActivity(io.galvito.customer.features.booking.payment.list.ListPaymentMethodActivity activity) {
      // Deletion and listing wrap the one payment repository. The region resolver combines the
      // countries and user repositories.
      activity.viewModel = new payment.methods.state.PaymentMethodViewModel(component.io(),
          new app.payment.methods.GetPaymentMethodsUseCase(component.paymentRepository()),
          new app.payment3.PaymentMethodDeleter(component.paymentRepository()),
          new app.user.usecase.GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new app.domain.UserRegionResolver(component.countriesRepository(), component.userDataRepository()),
          new app.usecases.CityQueryUseCase(component.cityRepository()),
          new app.payment.PaymentInteractor(component.paymentRepository()));
    }

    @Override
    public void injectSelectPaymentMethodActivity(io.galvito.customer.features.booking.payment.choose.SelectPaymentMethodActivity activity) {
      // Trip lookup uses the shared trip repository, and payments go through PaymentProcessor and
      // PaymentInteractor over the one payment repository.
      activity.viewModel = new app.payment.state.SelectPaymentMethodProcessor(component.io(),
          new payments.PaymentProcessor(component.paymentRepository()),
          new app.domain.usecase.QueryTripUseCase(component.rideSocketRepository()),
          new app.user.usecase.GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new app.domain.UserRegionResolver(component.countriesRepository(), component.userDataRepository()),
          new app.payment.PaymentInteractor(component.paymentRepository()),
          new app.usecases.CityQueryUseCase(component.cityRepository()));
    }

    @Override
    public void injectSettingsActivity(io.galvito.customer.features.settings.SettingsActivity activity) {
      RemoteApi remote = component.userDataRepository();
      AnonymousUserRepository anonymous = component.anonymousUserRepository();
      // Migration and the anonymous-status update share one InteractorImpl, fetched once into
      // anonymous.
      activity.viewModel = new app.settings.SettingsViewModel(component.io(),
          new GetUserInfoFromCacheUseCase(remote),
          new app.account.FormatPhoneUseCase(),
          new app.account.UpdateAnonymousUserStatusUseCase(anonymous),
          new UserUpdateUseCase(remote),
          new GetUserStatusUseCase(remote),
          new UserMigrationUseCase(remote, anonymous));
      // Scheduler built with the application context.
      activity.timelyTripReminderManager =
          new TripReminderScheduler(activity.getApplicationContext(), component.preferences());
    }

    /** Nothing to inject: its two fragments get their view models when attached. */
    @Override
    public void inject(io.galvito.customer.features.settings.city.ChangeCityActivity activity) {
    }

    @Override
    public void inject(io.galvito.customer.features.settings.social.AlneRiaActivity activity) {
      RemoteApi remote = component.userDataRepository();
      // All four social-provider use cases wrap the one user repository.
      activity.viewModel = new app.auth.state.AlneRiaActor(component.io(),
          new alneRia.AlneRiaUseCase(remote), new alneRia.HasMultipleSocialProviders(remote),
          new alneRia.DisconnectSocialProvider(remote), new alneRia.UnlinkSocialProvider(remote));
    }

    @Override
    public void inject(io.galvito.customer.features.booking.list.ListBookingsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // Paging, logout and region resolution all go through the user repository.
      activity.viewModel = new app.booking.list.BookingListViewModel(
          component.io(),
          new app.domain.usecase.PagedUserUseCase(userRepo),
          new app.usecase.LogoutUseCase(userRepo),
          new app.domain.UserRegionResolver(component.countriesRepository(), userRepo));
      // Status, payment-type, currency and date formatters, each built for this activity.
      activity.bookingStatusMapper = new travel.labels.BookingStatusLabels(activity);
      activity.paymentMethodMapper = new travel.labels.PaymentTypeLabels(activity);
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
      activity.dateTimeFormatter =
          new biometric.DateFormatter(new app.usecases.CityQueryUseCase(component.cityRepository()), activity);
    }

    @Override
    public void onTalreTraDetailsReady(io.galvito.customer.features.post.booking.TalreTraDetailsActivity activity) {
      // Set through TalreTraDetailsInjector; only a RootLaunchBuilder.
      app.pdfviewer.TalreTraDetailsInjector.setPresenter(activity, component.rootLaunchBuilder());
    }

    @Override
    public void injectActivity(io.galvito.customer.features.booking.details.BookingDetailsActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      app.remote.RemoteApi trips = component.rideSocketRepository();
      RemoteConfigRepository config = component.remoteConfigRepository();
      // The largest graph here: 31 dependencies after the dispatcher, drawn from three singletons
      // fetched once into locals. config feeds thirteen readers, and coach marks come from a store
      // over a new preferences wrapper.
      activity.viewModel = new app.booking.details.BookingDetailsActor(component.io(),
          new app.user.usecase.GetUserInfoFromCacheUseCase(userRepo),
          new app.domain.UserRegionResolver(component.countriesRepository(), userRepo),
          new app.domain.usecase.CityLookupUseCase(component.cityRepository()),
          new app.domain.usecase.UserLookupUseCase(userRepo),
          new app.domain.usecase.FetchUsersUseCase(userRepo),
          new app.domain.usecase.UpdateTripWithDefaultsUseCase(trips),
          new app.account.UserPhoneProvider(userRepo),
          new app.config.TripSocketProvider(trips),
          new app.usecase.UpdateUserUseCase(userRepo),
          new app.usecase.IsOptionOneEnabledUseCase(config),
          new app.domain.usecase.FirebaseFlagCheckUseCase(config),
          new app.usecase.SubmitFeedbackUseCase(userRepo),
          new app.usecase.FetchUserUseCase(userRepo),
          new app.usecase.CancelBookingFeedbackUseCase(userRepo),
          new app.session3.SessionChecker(userRepo),
          new app.session3.SessionCleaner(userRepo),
          new app.domain.usecase.FetchTripsUseCase(trips),
          new app.domain.usecase.DeleteTripUseCase(trips),
          new app.booking.RemoteDoubleConfigUseCase(config),
          new usecases.RemoteFlagChecker(config),
          new app.domain.usecase.FeatureToggleUseCase(config),
          new app.config.RemoteConfigFlags(config),
          new app.domain.usecase.FeatureFlagUseCase(config),
          new app.domain.usecase.RateConfigUseCase(config),
          new app.domain.usecase.ThresholdConfigUseCase(config),
          new app.domain.usecase.RemoteFlagUseCase(config),
          new app.booking.RemoteBooleanConfigUseCase(config),
          new CoachMarksUseCase(new CoachMarkCacheRepository(new CoachMarkStore(component.preferences()))),
          new app.domain.usecase.CurrentStatusUseCase(config),
          new usecases.FeatureChecker(config),
          new app.domain.usecase.QueryTripUseCase(trips));
      // Scheduler built with the application context and a new preferences wrapper.
      activity.timelyTripReminderManager =
          new ui.booking.TripReminderScheduler(activity.getApplicationContext(), component.preferences());
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    /** Passengers' details of a travel trip: the trip's booking schema from the trip API, the rider's cached info; the passengers go to the app's staged travel booking. */
    @Override
    public void injectAggregatorPassengersDetailsActivity(io.galvito.customer.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsActivity activity) {
      talretra.TalreTraRepository staged = component.talreTraRepository();
      // TalreTraUpdater, GetTalreTraParameters and SaveSeatSelectionFlow all wrap the app-wide
      // staged travel repository, so what this screen updates the seat and checkout screens see.
      activity.viewModel = new booking.state.AggregatorPassengersDetailsViewModel(component.io(),
          new usecase.GetTripByIdUseCase(component.rideSocketRepository()),
          new app.user.usecase.GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new usecase.TalreTraUpdater(staged),
          new usecase.GetTalreTraParameters(staged),
          new usecase.SaveSeatSelectionFlow(staged));
    }

    /** Passengers' details of a marketplace trip: the form the booking confirmation set up on the shared marketplace booking. */
    @Override
    public void injectMarketplacePassengersDetailsActivity(io.galvito.customer.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsActivity activity) {
      // Gets the shared store itself rather than use cases over it.
      activity.viewModel = new marketplace.passengers.details.MarketplacePassengersDetailsViewModel(component.marketplaceBookingParams());
    }

    /** Seat selection: the trip's fare classes and seat prices from the trip API; the seats go to the app's staged travel booking. */
    @Override
    public void inject(io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity activity) {
      app.remote.RemoteApi trips = component.rideSocketRepository();
      talretra.TalreTraRepository staged = component.talreTraRepository();
      // The formatter is set before the view model; neither needs the other.
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
      // GetTripUseCase and GetTravelTripFareDetailsUseCase share the trip repository. The three
      // staged use cases share the travel repository.
      activity.viewModel = new fare.state.SeatSelectionViewModel(component.io(),
          new app.domain.usecase.GetTripUseCase(trips),
          new app.pricing.GetTravelTripFareDetailsUseCase(trips),
          new usecase.TalreTraUpdater(staged),
          new usecase.GetTalreTraParameters(staged),
          new usecase.HasTalreTra(staged));
    }

    /** The seat map: the trip's seats map from the trip API; the chosen seats go to the app's staged travel booking. */
    @Override
    public void inject(io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection.SeatsMapSelectionActivity activity) {
      talretra.TalreTraRepository staged = component.talreTraRepository();
      // Seats come from the trip repository by route; the staged updater and parameter reader wrap
      // the app-wide travel repository.
      activity.viewModel = new io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatsMapSelectionViewModel(
          component.io(),
          new usecase.GetTripByRouteUseCase(component.rideSocketRepository()),
          new usecase.TalreTraUpdater(staged),
          new usecase.GetTalreTraParameters(staged));
    }

    /** The travel checkout's view model: fares, payment configuration and booking go to the trip and payment APIs; the staged booking is the app's one. */
    @Override
    public void injectActivity(io.galvito.customer.features.booking.travel.TravelCheckoutActivity activity) {
      app.remote.RemoteApi trips = component.rideSocketRepository();
      talretra.TalreTraRepository staged = component.talreTraRepository();
      // One GetTalreTraParameters goes both to the view model and to SeatSelectionChangeChecker,
      // so both read through the same object.
      usecase.GetTalreTraParameters parameters = new usecase.GetTalreTraParameters(staged);
      // The payment interactor here is app.payment4's, not the app.payment one other screens get,
      // though it also wraps the shared payment repository. The remaining staged use cases are
      // separate instances over one travel repository.
      activity.viewModel = new app.booking6.TravelCheckoutViewModel(component.io(),
          new app.domain.usecase.UpdateTripUseCase(trips),
          new app.pricing.GetTravelTripFareDetailsUseCase(trips),
          new app.payment4.PaymentInteractor(component.paymentRepository()),
          new app.booking2.BookTripUseCase(trips),
          new usecase.GetTripDetailsUseCase(trips),
          new usecase.SaveSeatSelectionFlow(staged),
          parameters,
          new usecase.TalreTraUpdater(staged),
          new usecase.ClearTalreTra(staged),
          new usecase.SeatSelectionChangeChecker(parameters));
      activity.currencyFormatter = ApplicationComponent.priceFormatter(activity);
    }

    @Override
    public void injectDeleteAccountActivity(io.galvito.customer.features.miroNo.DeleteAccountActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // One ConsentRepository feeds both privacy use cases.
      privacy.consent.ConsentApi consent = new privacy.consent.ConsentRepository(component.apiServiceInteractor());
      // anonymousUserRepository() is called twice, giving two InteractorImpl over the one holder.
      activity.viewModel = new account.deletion.state.DeleteAccountViewModel(component.io(),
          new app.privacy.PrivacyDataUseCase(consent),
          new app.privacy.DeleteAccountUseCase(consent),
          new app.account.UpdateAnonymousUserStatusUseCase(component.anonymousUserRepository()),
          new UserMigrationUseCase(userRepo, component.anonymousUserRepository()));
    }

    @Override
    public void injectMiroNoActivity(io.galvito.customer.features.miroNo.MiroNoActivity activity) {
      RemoteApi userRepo = component.userDataRepository();
      // One ConsentRepository feeds withdrawal and the legal config. The legal config also reads
      // the user and city repositories.
      privacy.consent.ConsentApi consent = new privacy.consent.ConsentRepository(component.apiServiceInteractor());
      activity.viewModel = new miroNo.MiroNoViewModel(component.io(),
          new app.privacy.WithdrawConsentUseCase(consent),
          new app.privacy.LegalConfigUseCase(userRepo, component.cityRepository(), consent),
          new app.usecases.RemoteConfigCheckUseCase(component.remoteConfigRepository()),
          new app.usecases.RemoteFlagUseCase(component.remoteConfigRepository()),
          new app.account.UpdateAnonymousUserStatusUseCase(component.anonymousUserRepository()),
          new UserMigrationUseCase(userRepo, component.anonymousUserRepository()));
    }
  }

  private static final class FragmentBuilder implements FragmentComponentBuilder {
    /**
     * The fragment components it builds get their application component and formatters through
     * this ActivityC.
     */
    private final ActivityC activityC;
    private Fragment fragment;

    FragmentBuilder(ActivityC activityC) {
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Must precede build(); checkNotNull rejects a null fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws NullPointerException with this message if fragment(...) was not called first.
      Preconditions.checkNotNull(fragment, "fragment must be set");
      // The new FragmentC is tied to the activity component alone.
      return new FragmentC(activityC);
    }
  }

  /** One per Hilt fragment: creates what the fragments of the app's screens are injected with. */
  private static final class FragmentC
      implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
          payment.adapters.PaymentConfirmSheetInjector,
          PickupDropoffFragmentInjector, SearchFragmentInjector, SearchFragmentEntryPoint,
          FragmentInjector, MapFragmentInjector, app.injection2.ActivityInjector, ComponentInjector, ModuleInjector,
          FragmentComponentInjector, app.injection3.FragmentInjector,
          app.pdfviewer.TripSummaryCallback,
          updateemail.ui.UpdateEmailInjector,
          settings.changecountry.ChangeCountryInjector,
          settings.changecountry.CitySelectionInjector,
          app.pdfviewer.TripCourierCallback,
          booking.tripmap.TripMapFragmentInjector,
          cancellation.HiltFragmentInjector, app.allevo.sheet.AlleVoSheetInjector,
          booking.cancellation.ui.ConfirmCancelBookingInjector, app.cancellation.CancellationPolicySheetInjector,
          app.crosssell.CrossSellPackagesSheetInjector, app.cancel2.EvlaVioSheetInjector,
          base.FragmentPartsInjector, app.feedback.nested.NormeTraSheetInjector,
          app.booking.alternatetrip.ActivityInjector, app.booking.alternatetrip.FragmentInjector {
    private final ActivityC activityC;
    private final ApplicationComponent component;

    FragmentC(ActivityC activityC) {
      this.activityC = activityC;
      // Read from activityC, so fragments share the activity's application component and its
      // singletons.
      this.component = activityC.component;
    }

    /** The package payment confirmation sheet shows the option's price. */
    @Override
    public void injectPaymentConfirmSheet(payment.adapters.PaymentConfirmSheet sheet) {
      // requireContext() throws IllegalStateException when the fragment is not attached. This and
      // the other sheet and fragment injections that call it must run while attached.
      sheet.currencyFormatter = ApplicationComponent.priceFormatter(sheet.requireContext());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragments get the same empty view-model key set.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(PickupDropoffFragment fragment) {
      // Bound through PickupDropoffInjector; the view model needs only the dispatcher.
      app.injection5.PickupDropoffInjector.injectPresenter(fragment,
          new app.autocomplete.state.PickupDropoffViewModel(component.io()));
    }

    @Override
    public void inject(LocationOnMapFragment fragment) {
      // Bound through LocationOnMapBinder; only the dispatcher.
      app.injection5.LocationOnMapBinder.injectPresenter(fragment,
          new app.selectplace.SelectPlaceViewModel(component.io()));
    }

    @Override
    public void inject(SearchListFragment fragment) {
      RemoteApi remote = component.userDataRepository();
      // Ten use cases over the user repository, plus CalsaRen fetching through a new
      // CalsaRenRepositoryImpl over the API.
      app.injection5.SearchFragmentBinder.injectPresenter(fragment, new app.place.state2.SearchListViewModel(
          component.io(),
          new app.domain.usecase.TripSearchUseCase(remote),
          new GetCurrentUserUseCase(remote),
          new app.domain.UpdateUserProfileUseCase(remote),
          new app.domain.DeleteUserUseCase(remote),
          new app.domain.SetUserAddressUseCase(remote),
          new app.domain.FetchUserUseCase(remote),
          new app.user.usecase.UpdateUserProfileUseCase(remote),
          new app.domain.UpdateUserSettingsUseCase(remote),
          new app.user.usecase.UuidGenerator(),
          new app.domain.FetchCalsaRenUseCase(new CalsaRenRepositoryImpl(component.apiServiceInteractor()))));
    }

    @Override
    public void inject(AllLinesFragment fragment) {
      // A new AllLinesViewModel from the activity component, not the one ListAllLinesActivity
      // holds.
      fragment.viewModel = activityC.allLinesViewModel();
    }

    /** The trip map asks the server for the trip's way points between the rider's places. */
    @Override
    public void inject(booking.tripmap.TripMapFragment fragment) {
      // An app.booking6 TripMapViewModel, a different class from TripMapActivity's app.booking3
      // one. It creates the trip through the shared trip repository.
      fragment.viewModel = new app.booking6.TripMapViewModel(component.io(),
          new app.domain.usecase.CreateTripUseCase(component.rideSocketRepository()));
      // Date formatter built for the activity through activityC.
      fragment.dateTimeFormatter = activityC.dateFormatter();
    }

    @Override
    public void inject(MapFragment fragment) {
      fragment.viewModel = new MapStylePresenter(component.io(),
          new app.maps2.RemoteFeatureFlag(component.remoteConfigRepository()));
    }

    @Override
    public void inject(TimeSelectorsFragment fragment) {
      // Only the activity's date formatter.
      fragment.dateTimeFormatter = activityC.dateFormatter();
    }

    @Override
    public void inject(TripDaysFragment fragment) {
      // Search bounds come from a new RemoteTripDataSource; the radius experiment reads remote
      // config.
      fragment.viewModel = new TripDaysViewModel(component.io(),
          new SearchBoundsUseCase(component.walletRepository()),
          new SearchRadiusExperiment(component.remoteConfigRepository()));
      fragment.dateTimeFormatter = activityC.dateFormatter();
    }

    @Override
    public void inject(TimePickerBottomSheet sheet) {
      // Set through ModuleFieldSetter with the activity's date formatter.
      app.injection2.ModuleFieldSetter.setDateTimeFormatter(sheet, activityC.dateFormatter());
    }

    @Override
    public void injectActivityFragment(TravelSearchResultHeaderFragment fragment) {
      // Set through ActivityFieldInjector. The header's view model reads the cached user and
      // searches places through a new RemoteTripDataSource.
      ActivityFieldInjector.injectSearchParams(fragment, new TravelSearchHeaderViewModel(component.io(),
          new GetUserInfoFromCacheUseCase(component.userDataRepository()),
          new SearchPlacesUseCase(component.walletRepository())));
    }

    @Override
    public void injectFragment(TravelFiltersFragment fragment) {
      // The filter params are the activity's date formatter.
      FragmentFieldInjector.injectFilterParams(fragment, activityC.dateFormatter());
    }

    @Override
    public void onTripSummaryReady(io.galvito.customer.features.post.booking.TripSummaryFragment fragment) {
      // Formatter built for the fragment's own context.
      app.pdfviewer.TripSummaryInjector.injectCurrencyFormatter(fragment,
          ApplicationComponent.priceFormatter(fragment.requireContext()));
    }

    @Override
    public void injectUpdateEmailFragment(updateemail.ui.UpdateEmailFragment fragment) {
      RemoteApi remote = component.userDataRepository();
      // Email validation plus user lookup and deletion over the user repository.
      fragment.viewModel = new updateEmail.UpdateEmailViewModel(component.io(),
          new app.account.EmailValidator(),
          new app.usecases.UserByIdUseCase(remote),
          new app.user.usecase.DeleteUserUseCase(remote));
    }

    @Override
    public void injectChangeCountryFragment(settings.changecountry.ChangeCountryFragment fragment) {
      RemoteApi remote = component.userDataRepository();
      // The countries repository feeds both the supported-countries use case and the region
      // resolver.
      fragment.viewModel = new changecountry.ChangeCountryViewModel(
          new app.usecases.GetUserHomeCityUseCase(remote),
          new app.account.GetSupportedCountriesUseCase(component.countriesRepository()),
          new app.domain.UserRegionResolver(component.countriesRepository(), remote),
          component.io());
    }

    @Override
    public void injectCitySelectionFragment(settings.changecountry.CitySelectionFragment fragment) {
      RemoteApi remote = component.userDataRepository();
      // The city repository feeds both region and lookup use cases, and the user repository feeds
      // home city, remote read, save and region.
      fragment.viewModel = new changecountry.ChangeCityViewModel(
          new app.domain.UserRegionResolver(component.countriesRepository(), remote),
          new app.usecases.GetCityRegionUseCase(component.cityRepository()),
          new app.usecases.GetUserHomeCityUseCase(remote),
          new GetUserInfoFromRemoteUseCase(remote),
          new SaveUserInfoUseCase(remote),
          new app.usecases.CityLookupUseCase(component.cityRepository()),
          new app.account.CityFilter(),
          component.io());
    }

    @Override
    public void onTripCourierReady(io.galvito.customer.features.post.booking.TripCourierFragment fragment) {
      // Formatter built for the fragment's own context.
      app.pdfviewer.TripCourierInjector.injectCurrencyFormatter(fragment,
          ApplicationComponent.priceFormatter(fragment.requireContext()));
      // One TravelBookingRepository backs both post-booking use cases below.
      app.trip.ticket.TravelBookingRepository bookingRepository =
          new app.trip.ticket.TravelBookingRepository(component.apiServiceInteractor());
      app.pdfviewer.TripCourierInjector.injectCancelBookingViewModel(fragment,
          new app.cancel.CancelBookingViewModel(component.io(),
              new postbooking.usecase.GetPostBookingUseCase(bookingRepository),
              new postbooking.usecase.PostBookingFlowUseCase(bookingRepository, component.userDataRepository())));
    }

    @Override
    public void inject(booking.cancellation.ui.ConfirmCancelBookingFragment fragment) {
      // The option flag comes from remote config.
      fragment.viewModel = new cancellationpolicy.CancellationPolicyViewModel(component.io(),
          new app.usecase.IsOptionTwoEnabledUseCase(component.remoteConfigRepository()));
      fragment.currencyFormatter = ApplicationComponent.priceFormatter(fragment.requireContext());
    }

    /** The trip rating sheet runs on the trip rating view model. */
    @Override
    public void inject(app.feedback.nested.NormeTraBottomSheet sheet) {
      // The same NormeTraViewModel construction both NormeTra activities use, a new instance per
      // sheet.
      sheet.viewModel = activityC.normeTraViewModel();
    }

    @Override
    public void inject(app.cancellation.CancellationPolicyBottomSheet sheet) {
      // The cancellation policy comes from the shared trip repository.
      sheet.viewModel = new presentation.cancellationpolicy.CancellationPolicyViewModel(component.io(),
          new usecases.GetTripCancellationPolicyUseCase(component.rideSocketRepository()));
    }

    @Override
    public void inject(app.crosssell.BaseBottomSheetFragment<?, ?, ?> fragment) {
      // Only a CrossSellPackagesBottomSheet may come in; any other BaseBottomSheetFragment throws
      // ClassCastException here.
      app.crosssell.CrossSellPackagesBottomSheet sheet = (app.crosssell.CrossSellPackagesBottomSheet) fragment;
      // Options and subscribing use separate new repositories, PackageRepositoryImpl and
      // SubscriptionRepositoryImpl, both over the shared API. SubscribeToPackageUseCase is the
      // type the invoke(CrossSellSubscription) extension in app.crosssell2 adds to, with the
      // cross-sell source.
      sheet.viewModel = new app.crosssell2.CrossSellPackagesViewModel(component.io(),
          new PackageOptionsFetcher(new PackageRepositoryImpl(component.apiServiceInteractor())),
          new SubscribeToPackageUseCase(new SubscriptionRepositoryImpl(component.apiServiceInteractor())));
      // Formatter built for the sheet's own context.
      sheet.currencyFormatter = ApplicationComponent.priceFormatter(sheet.requireContext());
    }

    @Override
    public void inject(app.cancel2.BottomSheetState<?, ?, ?> fragment) {
      // Only an EvlaVioBottomSheet may come in; any other BottomSheetState throws
      // ClassCastException.
      app.cancel2.EvlaVioBottomSheet sheet = (app.cancel2.EvlaVioBottomSheet) fragment;
      // The processor updates package options through a new PackageRepositoryImpl over the API.
      sheet.viewModel = new evlavio.EvlaVioProcessor(component.io(),
          new app.packages.usecase.PackageOptionsUpdater(new PackageRepositoryImpl(component.apiServiceInteractor())));
      sheet.currencyFormatter = ApplicationComponent.priceFormatter(sheet.requireContext());
    }

    @Override
    public void inject(cancellation.CancelBookingDialogFragment fragment) {
      // Set through HiltFragmentFieldSetter; only the price formatter.
      cancellation.HiltFragmentFieldSetter.injectCurrencyFormatter(fragment,
          ApplicationComponent.priceFormatter(fragment.requireContext()));
    }

    /** The alternate trips' days. */
    @Override
    public void inject(app.booking.alternatetrip.AlternateTripDaysFragment fragment) {
      // ComponentBinder's analytics-tracker setter receives the activity's date formatter.
      app.booking.alternatetrip.ComponentBinder.setAnalyticsTracker(fragment, activityC.dateFormatter());
    }

    /** The sheet confirming an alternate trip: the formatters of its trip card. */
    @Override
    public void inject(app.booking.alternatetrip.BookAlternateTripConfirmationSheet sheet) {
      // FragmentDependencyBinder's four setters receive, in order, the price formatter, the date
      // formatter, the vehicle-type labels and the service-type labels. It is the same pairing
      // AlternateTripsBinder uses for the activity.
      app.booking.alternatetrip.FragmentDependencyBinder.setBookingPresenter(sheet, ApplicationComponent.priceFormatter(sheet.requireContext()));
      app.booking.alternatetrip.FragmentDependencyBinder.setAnalyticsTracker(sheet, activityC.dateFormatter());
      app.booking.alternatetrip.FragmentDependencyBinder.setNavigator(sheet, new VehicleTypeLabels(sheet.requireContext()));
      app.booking.alternatetrip.FragmentDependencyBinder.setRouter(sheet, new ServiceTypeLabelProvider(sheet.requireContext()));
    }

    /** The booking details' parts: the trip-update actions and the missed booking. */
    @Override
    public void injectPart(Fragment fragment) {
      // The concrete part types are tested in turn and the first match wins. A fragment of none of
      // these types is left untouched.
      if (fragment instanceof io.galvito.customer.features.booking.details.calleVex.BookingCalleVexFragment) {
        ((io.galvito.customer.features.booking.details.calleVex.BookingCalleVexFragment) fragment).viewModel =
            new callevex.CalleVexViewModel(component.io(),
                new app.domain.usecase.GetAlternateTripsUseCase(component.rideSocketRepository()),
                new app.domain.usecase.TripUserSyncUseCase(component.rideSocketRepository(), component.userDataRepository()));
      } else if (fragment instanceof io.galvito.customer.features.booking.details.missedBooking.MissedBookingFragment) {
        ((io.galvito.customer.features.booking.details.missedBooking.MissedBookingFragment) fragment).viewModel =
            new app.booking8.MissedBookingRescheduleProcessor(component.io(),
                new usecases.AnotherFeatureChecker(component.remoteConfigRepository()),
                new usecases.TripPickupWindowChecker(component.remoteConfigRepository()));
      } else if (fragment instanceof app.home.calsaren.HomeCalsaRenFragment) {
        RemoteApi userRepo = component.userDataRepository();
        // The same processor construction the home CalsaRen widget gets in
        // ActivityC.inject(Fragment).
        CalsaRenRepository calsaRen = new CalsaRenRepositoryImpl(component.apiServiceInteractor());
        ((app.home.calsaren.HomeCalsaRenFragment) fragment).viewModel = new HomeCalsaRenProcessor(component.io(),
            new CalsaRenRequestUseCase(calsaRen), new app.domain.GetCurrentUserUseCase(userRepo),
            new app.domain.UpdateUserProfileUseCase(userRepo), new app.domain.DeleteUserUseCase(userRepo),
            new app.domain.SetUserAddressUseCase(userRepo), new CalsaRenUseCase(calsaRen),
            new app.domain.FetchUserUseCase(userRepo), new app.user.usecase.UpdateUserProfileUseCase(userRepo),
            new app.domain.UpdateUserSettingsUseCase(userRepo));
      } else if (fragment instanceof app.booking.picker.CategoryTypeToggleFragment) {
        // City configuration combines the query and remote fetch over one city repository.
        CityRepository cities = component.cityRepository();
        ((app.booking.picker.CategoryTypeToggleFragment) fragment).viewModel = new categorytoggle.CategoryTypeTogglePresenter(
            component.io(), new GetUserInfoFromCacheUseCase(component.userDataRepository()),
            new calsaren.usecase.CityConfigurationsUseCase(new CityQueryUseCase(cities), new GetRemoteCityConfigurationsUseCase(cities)));
      }
    }

    @Override
    public void inject(app.allevo.sheet.AlleVoSheet sheet) {
      // The formatter is set before the view model.
      sheet.currencyFormatter = ApplicationComponent.priceFormatter(sheet.requireContext());
      // TripService wraps the shared trip repository. Deletion goes through a new
      // TravelBookingRepository over the API.
      sheet.alleVoViewModel = new app.allevo.AlleVoViewModel(component.io(),
          new app.trip.TripService(component.rideSocketRepository()),
          new postbooking.usecase.DeletePostBookingUseCase(
              new app.trip.ticket.TravelBookingRepository(component.apiServiceInteractor())));
    }
  }

  private static final class ViewBuilder implements ViewComponentBuilder {
    /**
     * Views built from this builder reach the activity's formatters and the application component
     * through it.
     */
    private final ActivityC activityC;

    ViewBuilder(ActivityC activityC) {
      this.activityC = activityC;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // A new ViewC per build, bound only to the activity component.
      return new ViewC(activityC);
    }
  }

  /** For the app's Hilt views (the MinoVio checkout view). */
  private static final class ViewC implements ViewComponent, GeneratedComponent, CheckoutEvents, ExploreViewComponent {
    private final ActivityC activityC;

    ViewC(ActivityC activityC) {
      this.activityC = activityC;
    }

    @Override
    public void inject(ConfirmMinoVioView view) {
      // The MinoVio view gets the activity's date formatter.
      view.dateTimeFormatter = activityC.dateFormatter();
    }

    @Override
    public void injectView(ExploreView view) {
      // The same construction as ExploreActivity and the EventsFragment widget, a new instance per
      // view.
      view.viewModel = new ExploreViewModel(activityC.component.io(), new ExploreFeaturedRepository(activityC.component.apiServiceInteractor()));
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
      // build() requires both the saved-state handle and the lifecycle to be set first, each
      // failing with its own message.
      Preconditions.checkNotNull(savedStateHandle, "savedStateHandle must be set");
      Preconditions.checkNotNull(viewModelLifecycle, "viewModelLifecycle must be set");
      // Returns a ViewModelC whose view-model maps are both empty.
      return new ViewModelC();
    }
  }

  /** Holds the app's Hilt view models: there are none. */
  private static final class ViewModelC
      implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Empty, matching the empty key set the activity's factory-factory is built with.
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
