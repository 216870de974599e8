/*
 * Builds the app's repository and data-source objects, each method wrapping one concrete
 * implementation behind the type its callers depend on. Most methods pass only the
 * ApiServiceInteractor straight to a constructor. The others combine it with cache stores, a
 * socket interactor or a state holder, or use those without it; createEmptyRepository takes
 * nothing at all. The factory keeps no fields, so its methods can be called in any order. Each
 * call constructs a new object, and whoever calls these methods decides whether an instance is
 * shared.
 */
package app.di2

import app.aggregator.TalreTraRepository
import app.aggregator.TalreTraRepositoryImpl
import app.async.AsyncRequestHandler
import app.async.AsyncRequestHandlerImpl
import app.auth.session.AnonymousUserStateHolder
import app.auth.session.AuthInfoStore
import app.booking4.BookingParamsHolder
import app.booking4.BookingParamsStore
import app.booking7.CalsaRenRepository
import app.booking7.CalsaRenRepositoryImpl
import app.cache.citycfg.CityConfigRepository
import app.cache.citycfg.ChangedCityStore
import app.cache.dao.BookingInfoStore
import app.cache.dao.InAppReviewStore
import app.cache.dao.WayPointsStore
import app.cache.dao2.SavedPlaceStore
import app.cache.dao2.SupportedLanguageStore
import app.cache.dao2.UserInfoStore
import app.city.CityConfigurationsRepositoryImpl
import app.city.CityRepository
import app.city2.ConfigRepository
import app.city2.CurrentCityRepositoryImpl
import app.countries.CountriesRepository
import app.countries.CountryRepositoryImpl
import app.countrycache.CountryCacheRepository
import app.countrycache.CountryCacheRepositoryImpl
import app.data.payment.PaymentRemoteDataSource
import app.data.payment.PaymentRepository
import app.data.remote.BookingRemoteService
import app.data.remote.RemoteTripDataSource
import app.interactor.AnonymousUserRepository
import app.interactor.InteractorImpl
import app.navigation.CountryCache
import app.packages.PackageOptionsRepository
import app.packages.PackageRepository
import app.packages.PackageRepositoryImpl
import app.packages.SubscriptionRepositoryImpl
import welrera.WelreRaCacheStore
import app.minovio.MinoVioRemoteSource
import app.minovio.MinoVioRepository
import app.process.Processor
import app.process.ObleVioSource
import app.remote.RemoteApi
import app.remote.TripRemoteRepository
import app.remoteconfig.RemoteConfigRepository
import app.remoteconfig.RemoteConfigRepository2
import app.remoteconfig.cache.RemoteConfigCache
import app.remote2.AppRepositoryImpl
import app.session.SessionRepository
import app.session.SessionRepositoryImpl
import app.strings.RemoteConfigManager
import app.trip.TripRepository
import app.trip.TripRepositoryImpl
import app.trip.ticket.TravelBookingRepository
import app.trip.ticket.TravelBookingSource
import coachmark.CoachMarkStore
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.SocketsIoSocketServiceInteractor
import privacy.consent.ConsentApi
import privacy.consent.ConsentRepository
import widgets.WidgetRepository
import widgets.WidgetsRepositoryImpl

/**
 * Has no constructor parameters and no fields, so one instance can serve all wiring, and no method
 * depends on another's result.
 */
class RepositoryFactory {
    fun createSessionRepository(apiServiceWrapper: ApiServiceInteractor): SessionRepository {
        return SessionRepositoryImpl(
            apiServiceWrapper,
        )
    }

    /**
     * Returns an AsyncRequestHandlerImpl typed as AsyncRequestHandler, so callers reach only that
     * type's members.
     */
    fun createBookingRepository(apiServiceInteractor: ApiServiceInteractor): AsyncRequestHandler {
        return AsyncRequestHandlerImpl(apiServiceInteractor)
    }

    fun createTripRepository(apiServiceWrapper: ApiServiceInteractor): TripRepository {
        return TripRepositoryImpl(apiServiceWrapper)
    }

    /**
     * Builds a PackageRepositoryImpl and exposes it as PackageOptionsRepository.
     */
    fun createLocationRepository(apiServiceWrapper: ApiServiceInteractor): PackageOptionsRepository {
        return PackageRepositoryImpl(apiServiceWrapper)
    }

    /**
     * Builds a SubscriptionRepositoryImpl exposed as PackageRepository, not the
     * PackageRepositoryImpl from the method above, so keep the two apart when rewiring either one.
     */
    fun createLocationDataSource(apiServiceWrapper: ApiServiceInteractor): PackageRepository {
        return SubscriptionRepositoryImpl(apiServiceWrapper)
    }

    fun createVehicleRepository(apiServiceWrapper: ApiServiceInteractor): MinoVioRepository {
        return MinoVioRemoteSource(apiServiceWrapper)
    }

    fun createRideRepository(apiServiceWrapper: ApiServiceInteractor): TalreTraRepository {
        return TalreTraRepositoryImpl(apiServiceWrapper)
    }

    /**
     * The concrete class is TravelBookingRepository and the returned type is TravelBookingSource,
     * the reverse of the usual naming pattern here, so check which name is the implementation
     * before swapping it.
     */
    fun createMapRepository(apiServiceWrapper: ApiServiceInteractor): TravelBookingSource {
        return TravelBookingRepository(apiServiceWrapper)
    }

    /**
     * Wraps the given AnonymousUserStateHolder in an InteractorImpl without any network
     * interactor.
     */
    fun createAnonymousUserRepository(
        anonymousUserInteractor: AnonymousUserStateHolder,
    ): AnonymousUserRepository {
        return InteractorImpl(anonymousUserInteractor)
    }

    /**
     * Arguments reach CountryRepositoryImpl in the order received. It takes the same
     * CityConfigRepository type as createCityRepository, so the caller decides whether both get
     * one cache instance.
     */
    fun createCountryRepository(
        countryCache: CountryCache,
        apiServiceInteractor: ApiServiceInteractor,
        cityConfigurationsCacheInteractor: CityConfigRepository,
    ): CountriesRepository {
        return CountryRepositoryImpl(
            countryCache,
            apiServiceInteractor,
            cityConfigurationsCacheInteractor,
        )
    }

    fun createCityRepository(
        apiServiceWrapper: ApiServiceInteractor,
        cityConfigurationsCacheInteractor: CityConfigRepository,
    ): CityRepository {
        return CityConfigurationsRepositoryImpl(
            apiServiceWrapper,
            cityConfigurationsCacheInteractor,
        )
    }

    /**
     * The argument is a CoachMarkStore, whatever the parameter's name suggests, and goes unchanged
     * into CountryCacheRepositoryImpl.
     */
    fun createCountryCacheRepository(countryCacheInteractor: CoachMarkStore): CountryCacheRepository {
        return CountryCacheRepositoryImpl(
            countryCacheInteractor,
        )
    }

    fun createCurrentCityRepository(
        apiServiceInteractor: ApiServiceInteractor,
        currentChangedCityCacheInteractor: ChangedCityStore,
    ): ConfigRepository {
        return CurrentCityRepositoryImpl(
            apiServiceInteractor,
            currentChangedCityCacheInteractor,
        )
    }

    /**
     * Both arguments go into RemoteConfigRepository2 in the order received, and it is returned as
     * RemoteConfigRepository; neither argument involves the ApiServiceInteractor.
     */
    fun createRemoteConfigRepository(
        firebaseRemoteConfigRemoteInteractor: RemoteConfigManager,
        firebaseRemoteConfigCacheInteractor: RemoteConfigCache,
    ): RemoteConfigRepository {
        return RemoteConfigRepository2(
            firebaseRemoteConfigRemoteInteractor,
            firebaseRemoteConfigCacheInteractor,
        )
    }

    fun createNotificationRepository(apiServiceInteractor: ApiServiceInteractor): ConsentApi {
        return ConsentRepository(apiServiceInteractor)
    }

    /**
     * Needs no inputs and returns a new BookingParamsHolder as BookingParamsStore, so every call
     * yields a separate holder unless the caller keeps and shares one.
     */
    fun createEmptyRepository(): BookingParamsStore {
        return BookingParamsHolder()
    }

    fun createPaymentRepository(apiServiceWrapper: ApiServiceInteractor): PaymentRepository {
        return PaymentRemoteDataSource(apiServiceWrapper)
    }

    /**
     * Passes the API interactor, socket interactor and WayPointsStore in that order. The same
     * WayPointsStore type also goes into createUserDataRepository, so the caller decides whether
     * both objects see one store.
     */
    fun createRideSocketRepository(
        apiServiceWrapper: ApiServiceInteractor,
        socketServiceInteractor: SocketsIoSocketServiceInteractor,
        wayPointsInteractor: WayPointsStore,
    ): RemoteApi {
        return TripRemoteRepository(
            apiServiceWrapper,
            socketServiceInteractor,
            wayPointsInteractor,
        )
    }

    fun createWalletRepository(apiServiceWrapper: ApiServiceInteractor): BookingRemoteService {
        return RemoteTripDataSource(apiServiceWrapper)
    }

    fun createSupportRepository(apiService: ApiServiceInteractor): CalsaRenRepository {
        return CalsaRenRepositoryImpl(apiService)
    }

    fun createPromoRepository(apiService: ApiServiceInteractor): Processor {
        return ObleVioSource(apiService)
    }

    /**
     * The return type is written fully qualified because the imported RemoteApi resolves to
     * app.remote.RemoteApi, the type createRideSocketRepository returns. This method returns a
     * different type with the same simple name.
     */
    fun createUserDataRepository(
        apiServiceWrapper: ApiServiceInteractor,
        authenticationCacheInteractor: AuthInfoStore,
        userCacheInteractor: UserInfoStore,
        savedPlacesInteractor: SavedPlaceStore,
        bookingInfoInteractor: BookingInfoStore,
        welreRaInfoInteractor: WelreRaCacheStore,
        wayPointsInteractor: WayPointsStore,
        inAppReviewCacheInteractor: InAppReviewStore,
        languagesCacheInteractor: SupportedLanguageStore,
    ): app.remote2.RemoteApi {
        // Arguments go in a different order than the parameters: welreRaInfoInteractor is passed
        // last, after languagesCacheInteractor, to match the constructor's positional order.
        // Reordering either list silently swaps stores if two constructor parameters share a type.
        return AppRepositoryImpl(
            apiServiceWrapper,
            authenticationCacheInteractor,
            userCacheInteractor,
            savedPlacesInteractor,
            bookingInfoInteractor,
            wayPointsInteractor,
            inAppReviewCacheInteractor,
            languagesCacheInteractor,
            welreRaInfoInteractor,
        )
    }

    /**
     * Returns a WidgetsRepositoryImpl typed as WidgetRepository, built from the API interactor
     * alone.
     */
    fun createProfileRepository(apiServiceInteractor: ApiServiceInteractor): WidgetRepository {
        return WidgetsRepositoryImpl(apiServiceInteractor)
    }
}
