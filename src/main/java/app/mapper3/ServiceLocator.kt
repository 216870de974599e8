/*
 * Lets callers fetch shared mapper objects by name instead of constructing them. Every `val` entry
 * except `instance` is a `by lazy` delegate, so loading the object builds only the Lazy holders. A
 * mapper's constructor runs on the first read of its entry, in Kotlin's default synchronized lazy
 * mode, and every later read on any thread gets that same object. Many entries can also be reached
 * through a no-argument function that returns the property, and the `instance` getters and the
 * nested `Companion` are two more paths to this one object. Entries that construct the same class
 * are separate lazies, so each holds its own instance.
 */
package app.mapper3

import io.galvito.remote.api.models.responses.evlator.ui.mapper.EvlatorTripResponseUiMapper
import fare.mapping.FareDetailsMapper
import fare.mapping.TravelPaymentConfigMapper
import normetra.mapper.TopicRatingMapper
import travel.remote.mapper.DynamicUiFieldMapper
import travel.remote.mapper.InputTypeMapper
import travel.remote.mapper.InputUiFieldMapper
import travel.remote.mapper.PassengerDetailsUiSchemaMapper
import travel.remote.mapper.SelectOptionMapper
import travel.remote.mapper.SelectUiFieldMapper
import travel.remote.mapper.AggregatorDataMapper
import travel.remote.mapper.CarrierDataMapper
import travel.remote.mapper.PickupDropOffCitiesMapper
import travel.remote.mapper.TravelPriceRangeFilterMapper
import travel.remote.mapper.TravelSearchConfigurationsMapper
import travel.remote.mapper.TravelSearchFilterOptionMapper
import travel.remote.mapper.TravelSearchFiltersMapper
import travel.remote.mapper.TravelSearchResultFilterMapper
import travel.remote.mapper.TravelSearchResultMapper
import travel.remote.mapper.TravelSearchTripsResponseMapper
import travel.remote.mapper.TravelSortingMapper
import travel.remote.mapper.TravelStationMapper
import travel.remote.mapper.TravelTripMapper
import trips.mapping.SupportedCityMapper
import trips.mapping.SupportedCountryMapper

/**
 * Holds one shared, lazily created instance of each UI mapper.
 */
object ServiceLocator {
    /**
     * This mapper is imported from io.galvito.remote.api.models.responses.evlator.ui.mapper rather
     * than a feature package. Any constructor change there is picked up here at compile time,
     * because the call below passes no arguments.
     */
    val evlatorTripResponseUiMapper: EvlatorTripResponseUiMapper by lazy {
        // The block runs once, on the first read of the property, and its result is cached. If the
        // constructor throws, the exception reaches that reader and the entry stays uninitialized,
        // so the next read runs the constructor again. The same holds for every entry below.
        EvlatorTripResponseUiMapper()
    }
    /**
     * Each one-line entry infers its property type from its constructor call. Pointing an entry at
     * another class therefore changes the type every caller receives, and callers written against
     * the old type stop compiling.
     */
    val actionableChange by lazy { ActionableChangeMapper() }
    /**
     * address builds AddressMapper, but addressMapper further down builds AddressCacheMapper. The
     * two names reach different classes, and both getAddressMapper() and addressMapper() return
     * the cache one.
     */
    val address by lazy { AddressMapper() }
    /**
     * attachActionMapper and the next entry are not named after their classes: they build
     * AnonymousUserActionCacheMapper and AnonymousUserStatusCacheMapper.
     */
    val attachActionMapper by lazy { AnonymousUserActionCacheMapper() }
    val userStateMapper by lazy { AnonymousUserStatusCacheMapper() }
    /**
     * Despite its name, coachMarkCacheKey holds a CoachMarkCacheMapper instance, not a key value.
     */
    val coachMarkCacheKey by lazy { CoachMarkCacheMapper() }
    val authProviderMapper by lazy { AuthProviderMapper() }
    val authTransactionMapper by lazy { AuthTransactionMapper() }
    val baseFareMapper by lazy { BaseFareMapper() }
    val bookingFlowMapper by lazy { BookingFlowMapper() }
    /**
     * bookingMapper and minimizedBookingMapper each build their own MinimizedBookingMapper, so
     * they are two distinct objects. An identity comparison between them is false, and any state
     * kept inside one is not seen through the other.
     */
    val bookingMapper by lazy { MinimizedBookingMapper() }
    val bookingMethodMapper by lazy { BookingMethodMapper() }
    /**
     * bookingModeMapper builds a second BookingMethodMapper, separate from bookingMethodMapper's.
     * Each lazy is independent, so reading one never creates the other.
     */
    val bookingModeMapper by lazy { BookingMethodMapper() }
    val bookingType by lazy { BookingTypeMapper() }
    val boundsCacheMapper by lazy { BoundsCacheMapper() }
    /**
     * boundsMapper and boundsRemoteMapper each build a BoundsRemoteMapper, giving two instances.
     * boundsCacheMapper is a different class, BoundsCacheMapper.
     */
    val boundsMapper by lazy { BoundsRemoteMapper() }
    val boundsRemoteMapper by lazy { BoundsRemoteMapper() }
    val brokenPromiseUpdateMapper by lazy { BrokenPromiseUpdateMapper() }
    /**
     * bus builds BusMapper, while the internal busMapper builds BusCacheMapper. busMapper()
     * therefore returns the cache class, not the object bus holds.
     */
    val bus by lazy { BusMapper() }
    val busCapacityMapper by lazy { BusCapacityMapper() }
    val busTypeMapper by lazy { BusTypeMapper() }
    /**
     * busTypeRemoteMapper builds its own BusTypeMapper, separate from busTypeMapper's instance.
     */
    val busTypeRemoteMapper by lazy { BusTypeMapper() }
    val busUpdateMapper by lazy { BusUpdateMapper() }
    /**
     * businessMinoVioConfigurationMapper builds MinoVioConfigurationMapper, while
     * minoVioConfigurationMapper builds MinoVioConfigurationMapper2. These are different classes
     * despite the shared stem.
     */
    val businessMinoVioConfigurationMapper by lazy { MinoVioConfigurationMapper() }
    val businessMinoVioSummaryMapper by lazy { BusinessMinoVioSummaryMapper() }
    val callToActionMapper by lazy { CallToActionMapper() }
    /**
     * callToActionTypeMapper builds CallToActionActionMapper, not a class named after the entry.
     */
    val callToActionTypeMapper by lazy { CallToActionActionMapper() }
    /**
     * cancellationPolicy, cancellationPolicyMapper and getCancellationPolicyMapper each build a
     * separate CancellationPolicyCacheMapper, so there are three instances. The internal
     * cancellationPolicyRemoteMapper builds CancellationPolicyMapper instead.
     */
    val cancellationPolicy by lazy { CancellationPolicyCacheMapper() }
    val cancellationPolicyMapper by lazy { CancellationPolicyCacheMapper() }
    /**
     * captain builds CaptainMapper, while the internal captainMapper builds CaptainCacheMapper, so
     * the two names are not interchangeable.
     */
    val captain by lazy { CaptainMapper() }
    /**
     * captainLocationPings builds CaptainLocationPingsMapper2. The internal
     * captainLocationPingsMapper builds CaptainLocationPingsMapper, a different class.
     */
    val captainLocationPings by lazy { CaptainLocationPingsMapper2() }
    /**
     * chat and the internal chatMapper each build a ChatMapper, so there are two instances.
     * chatCacheMapper is a separate class.
     */
    val chat by lazy { ChatMapper() }
    val cityMapper by lazy { CityMapper() }
    /**
     * coordinatesMapper, getLocationMapper, locationMapper and locationRemoteMapper each build
     * their own LocationRemoteMapper, so there are four instances. locationCacheMapper is the only
     * LocationCacheMapper.
     */
    val coordinatesMapper by lazy { LocationRemoteMapper() }
    val corporate by lazy { CorporateMapper() }
    val corporateFeatures by lazy { CorporateFeaturesMapper() }
    val currencyMapper by lazy { CurrencyMapper() }
    val currentCityMapper by lazy { CurrentCityMapper() }
    /**
     * dateTime, dateTimeMapper, dateTimeRemoteMapper and getDateTimeMapper each build a separate
     * DateTimeMapper. getTimestampMapper() returns the dateTimeMapper one, and dateTimeCacheMapper
     * is a different class.
     */
    val dateTime by lazy { DateTimeMapper() }
    val dateTimeMapper by lazy { DateTimeMapper() }
    val dateTimeRemoteMapper by lazy { DateTimeMapper() }
    val distanceFareMapper by lazy { DistanceFareMapper() }
    val districtMapper by lazy { DistrictMapper() }
    val durationFareMapper by lazy { DurationFareMapper() }
    val dynamicRideInfoMapper by lazy { DynamicRideInfoMapper() }
    val etaUpdateMapper by lazy { EtaUpdateMapper() }
    val featuresRemoteMapper by lazy { FeaturesRemoteMapper() }
    val feedbackItemMapper by lazy { FeedbackItemMapper() }
    val feedbackOptionMapper by lazy { FeedbackOptionMapper() }
    /**
     * The JVM getter of this property is getGetCancellationPolicyMapper. The function of the same
     * Kotlin name below returns this instance, not the one held by cancellationPolicyMapper.
     */
    val getCancellationPolicyMapper by lazy { CancellationPolicyCacheMapper() }
    val getColorMapper by lazy { ColorMapper() }
    /**
     * getCurrencyCodeMapper builds a second CurrencyMapper, separate from currencyMapper's.
     */
    val getCurrencyCodeMapper by lazy { CurrencyMapper() }
    val getDateTimeMapper by lazy { DateTimeMapper() }
    val getFareBreakdownMapper by lazy { FareBreakdownMapper() }
    val getFeaturedEventMapper by lazy { FeaturedEventMapper() }
    val getLocationMapper by lazy { LocationRemoteMapper() }
    val getMinoVioFeatureMapper by lazy { MinoVioFeatureMapper() }
    val getPackageExternalPaymentServiceMapper by lazy { PackageExternalPaymentServiceMapper() }
    val getPackageInternalPaymentMethodMapper by lazy { PackageInternalPaymentMethodMapper() }
    val getPromoCodeMapper by lazy { PromoCodeMapper() }
    val getSearchSuggestionThemeMapper by lazy { SearchSuggestionThemeMapper() }
    val getStationDataMapper by lazy { StationDataMapper() }
    val getStationMapper by lazy { StationMapper() }
    val getTripInfoMapper by lazy { TripInfoMapper() }
    val getTripMapper by lazy { TripMapper() }
    /**
     * homeSearchTabMapper builds SearchSuggestionsSourceMapper. This is a different class from the
     * SuggestionsSourceMapper that suggestionSourceMapper builds.
     */
    val homeSearchTabMapper by lazy { SearchSuggestionsSourceMapper() }
    val locationCacheMapper by lazy { LocationCacheMapper() }
    val locationMapper by lazy { LocationRemoteMapper() }
    val locationRemoteMapper by lazy { LocationRemoteMapper() }
    val minimizedBookingMapper by lazy { MinimizedBookingMapper() }
    val minoVioConfigurationMapper by lazy { MinoVioConfigurationMapper2() }
    val minoVioConfirmRequestMapper by lazy { MinoVioConfirmRequestMapper() }
    val minoVioPaymentMethodsMapper by lazy { MinoVioPaymentMethodsMapper() }
    val minoVioSummaryMapper by lazy { MinoVioSummaryMapper() }
    val minoVioSummaryRequestMapper by lazy { MinoVioSummaryRequestMapper() }
    /**
     * namedLocationMapper is one of four StationMapper entries, with getStationMapper, station and
     * stationMapper, and each entry has its own instance.
     */
    val namedLocationMapper by lazy { StationMapper() }
    val normeTraOptionMapper by lazy { NormeTraOptionMapper() }
    val onSpotTripMapper by lazy { OnSpotTripMapper() }
    /**
     * operationTypeMapper builds CityOperationTypeMapper, while the internal
     * cityOperationTypeMapper builds OperationTypeCacheMapper. The class names and the entry names
     * are swapped between the two.
     */
    val operationTypeMapper by lazy { CityOperationTypeMapper() }
    val packageExternalPaymentServiceTypeMapper by lazy { PackageExternalPaymentServiceTypeMapper() }
    /**
     * This entry builds PaymentMethodTypeMapper, whereas the internal paymentMethodTypeMapper
     * builds PaymentMethodTypeMapper2.
     */
    val packageInternalPaymentMethodTypeMapper by lazy { PaymentMethodTypeMapper() }
    val packageOptionsMapper by lazy { PackageOptionsMapper() }
    val packagePaymentMethodMapper by lazy { PackagePaymentMethodMapper() }
    val payment by lazy { PaymentMapper() }
    val paymentCardMapper by lazy { PaymentCardMapper() }
    /**
     * paymentCardTypeMapper builds CardSubtypeMapper, the same class as the internal
     * cardSubtypeMapper, but as a separate instance.
     */
    val paymentCardTypeMapper by lazy { CardSubtypeMapper() }
    val paymentMethodMapper by lazy { PaymentMethodMapper() }
    val paymentOptionTypeMapper by lazy { PaymentOptionTypeMapper() }
    /**
     * paymentProviderMapper builds a second PackageExternalPaymentServiceTypeMapper, separate from
     * packageExternalPaymentServiceTypeMapper's.
     */
    val paymentProviderMapper by lazy { PackageExternalPaymentServiceTypeMapper() }
    val phoneNumberMapper by lazy { PhoneNumberMapper() }
    /**
     * price, priceMapper and the internal priceRemoteMapper each build a separate PriceMapper2.
     * priceCacheMapper builds PriceMapper, a different class.
     */
    val price by lazy { PriceMapper2() }
    val priceBreakDownMapper by lazy { PriceBreakDownMapper() }
    /**
     * priceBreakDownMapper and priceBreakdownRemoteMapper each build their own
     * PriceBreakDownMapper, and the names differ only in the case of one letter.
     */
    val priceBreakdownRemoteMapper by lazy { PriceBreakDownMapper() }
    val priceMapper by lazy { PriceMapper2() }
    val priceMultiplierTypeMapper by lazy { PriceMultiplierTypeMapper() }
    val pricingDataMapper by lazy { PricingDataMapper() }
    val promoCodeMapper by lazy { PromoCodeMapper() }
    val qualityTagRemoteMapper by lazy { QualityTagMapper() }
    /**
     * receipt and the internal receiptMapper each build a ReceiptCacheMapper. The remote form,
     * receiptRemoteMapper, builds ReceiptMapper.
     */
    val receipt by lazy { ReceiptCacheMapper() }
    val reservationMapper by lazy { ReservationMapper() }
    val rideCategoryInfo by lazy { RideCategoryInfoMapper() }
    val routeDetailsCacheMapper by lazy { RouteDetailsCacheMapper() }
    val savedPlaceTagMapper by lazy { SavedPlaceTagMapper() }
    val scheduleStatusMapper by lazy { ScheduleStatusMapper() }
    /**
     * searchSmartSuggestionMapper builds SearchCalsaRenMapper.
     */
    val searchSmartSuggestionMapper by lazy { SearchCalsaRenMapper() }
    /**
     * Entries marked internal are visible only inside this module. Code elsewhere reaches those
     * that have a public call form through that function, and cannot reach the rest from outside
     * the module.
     */
    internal val homeSmartSuggestionMapper by lazy { HomeSmartSuggestionMapper() }
    val suggestionFiltrationCriteriaMapper by lazy { SuggestionFiltrationCriteriaMapper() }
    val suggestionSourceMapper by lazy { SuggestionsSourceMapper() }
    internal val recentSearchTypeMapper by lazy { SuggestionTypeMapper() }
    /**
     * savedPlaceTagMapper3 builds SavedPlaceTagMapper3, a different class from the
     * SavedPlaceTagMapper behind savedPlaceTagMapper.
     */
    internal val savedPlaceTagMapper3 by lazy { SavedPlaceTagMapper3() }
    val searchSuggestionTypeMapper by lazy { SearchSuggestionTypeMapper() }
    val seatsMapMapper by lazy { SeatsMapMapper() }
    val selectedPlaceMapper by lazy { SelectedPlaceMapper() }
    val selectedPlaceSuggestionInfoMapper by lazy { SelectedPlaceSuggestionMapper() }
    val socialProviderMapper by lazy { SocialProviderMapper() }
    /**
     * station and stationMapper build separate StationMapper instances, and stationMapper()
     * returns the latter.
     */
    val station by lazy { StationMapper() }
    val stationMapper by lazy { StationMapper() }
    val subscribeToPackageMapper by lazy { SubscribeToPackageResponseMapper() }
    val supportedPaymentOptionsRemoteMapper by lazy { PaymentOptionRemoteMapper() }
    val tokenizeCardResponseMapper by lazy { TokenizeCardResponseMapper() }
    val travelDataMapper by lazy { TravelDataMapper() }
    val travelModeMapper by lazy { TravelModeMapper() }
    val travelSuggestionMapper by lazy { TravelSuggestionMapper() }
    val travelTripFareDetailsMapper by lazy { TravelTripFareDetailsMapper() }
    val bookingResponseMapper by lazy { BookingResponseMapper() }
    val tripCancellationPolicyMapper by lazy { TripCancellationPolicyMapper() }
    /**
     * The package-qualified name selects travel.booking.mapper.TripConfigMapper. The plain
     * TripConfigMapper used by tripConfigMapper below is a different class, so the two config
     * entries hold different types.
     */
    val travelTripBookingConfigMapper by lazy { travel.booking.mapper.TripConfigMapper() }
    /**
     * The qualification is what selects the booking-package class here. A plain TravelTripMapper
     * resolves to the imported travel.remote.mapper one, which is what travelTripMapper builds, so
     * dropping the prefix would switch this entry to that class.
     */
    val travelBookingMapper by lazy { travel.booking.mapper.TravelTripMapper() }
    /**
     * travelCarrierMapper builds travel.booking.mapper.CarrierMapper, while carrierMapper builds
     * the imported CarrierDataMapper.
     */
    val travelCarrierMapper by lazy { travel.booking.mapper.CarrierMapper() }
    val destinationMapper by lazy { travel.booking.mapper.DestinationMapper() }
    val travelCityMapper by lazy { travel.booking.mapper.TravelCityMapper() }
    /**
     * The four policy entries construct classes from travel.policy.mapping by full name, and each
     * is built only on its first read.
     */
    val alleVoMapper by lazy { travel.policy.mapping.AlleVoResponseMapper() }
    val travelCancellationPolicyMapper by lazy { travel.policy.mapping.TravelCancellationPolicyMapper() }
    val fareClassPolicyMapper by lazy { travel.policy.mapping.FareClassPolicyMapper() }
    val termsAndConditionsMapper by lazy { travel.policy.mapping.TermsAndConditionsMapper() }
    /**
     * travelPaymentConfigMapper and fareDetailsMapper build the classes imported from
     * fare.mapping.
     */
    val travelPaymentConfigMapper by lazy { TravelPaymentConfigMapper() }
    val fareDetailsMapper by lazy { FareDetailsMapper() }
    val tripAnnouncementMapper by lazy { TripAnnouncementMapper() }
    val tripCategoriesConfigsRemoteMapper by lazy { TripCategoriesConfigsMapper() }
    val tripCategoryTypeCacheMapper by lazy { TripCategoryTypeCacheMapper() }
    val tripCategoryTypeMapper by lazy { TripCategoryTypeMapper() }
    /**
     * tripCategoryTypeRemoteMapper builds a second TripCategoryTypeMapper, separate from
     * tripCategoryTypeMapper's. tripCategoryTypeCacheMapper is a different class.
     */
    val tripCategoryTypeRemoteMapper by lazy { TripCategoryTypeMapper() }
    /**
     * This is the plain TripConfigMapper, not the travel.booking.mapper class held by
     * travelTripBookingConfigMapper.
     */
    val tripConfigMapper by lazy { TripConfigMapper() }
    val tripFareClassMapper by lazy { TripFareClassMapper() }
    /**
     * tripMapper and getTripMapper each build a TripMapper, so there are two instances.
     */
    val tripMapper by lazy { TripMapper() }
    val tripPriceUpdateMapper by lazy { TripPriceUpdateMapper() }
    val tripQualityCategoryMapper by lazy { TripQualityCategoryMapper() }
    val tripTypeMapper by lazy { TripTypeMapper() }
    val voucherValidationMapper by lazy { VoucherValidationMapper() }
    val walletTopupMethodsMapper by lazy { WalletTopupMethodsMapper() }
    val wayPointsCacheMapper by lazy { WayPointsCacheMapper() }
    val wayPointsMapper by lazy { WayPointsMapper() }

    /** Entries under the names the cache and remote mappers of this package call them by. */
    internal val captainMapper by lazy { CaptainCacheMapper() }
    /**
     * busMapper builds BusCacheMapper, unlike the public bus entry, which builds BusMapper.
     */
    internal val busMapper by lazy { BusCacheMapper() }
    internal val tripCategoryInfoMapper by lazy { TripCategoryInfoCacheMapper() }
    internal val dateTimeCacheMapper by lazy { DateTimeCacheMapper() }
    internal val receiptMapper by lazy { ReceiptCacheMapper() }
    internal val captainLocationPingsMapper by lazy { CaptainLocationPingsMapper() }
    internal val chatMapper by lazy { ChatMapper() }
    internal val chatCacheMapper by lazy { ChatCacheMapper() }
    /**
     * The remote form uses PriceMapper2, the same class as price and priceMapper but a separate
     * instance. The cache form on the next line uses PriceMapper.
     */
    internal val priceRemoteMapper by lazy { PriceMapper2() }
    internal val priceCacheMapper by lazy { PriceMapper() }
    internal val basicUserFeatureMapper by lazy { BasicUserFeatureRemoteMapper() }
    internal val basicFeaturePropertiesRemoteMapper by lazy { BasicFeatureRemoteMapper() }
    internal val tripCategoriesFeatureFlagRemoteMapper by lazy { TripCategoriesFeatureFlagMapper() }
    internal val captainDonationFeaturePropertiesRemoteMapper by lazy { CaptainDonationFeaturesMapper() }
    internal val newBadgeFeaturePropertiesRemoteMapper by lazy { NewBadgeFeatureRemoteMapper() }
    internal val aroundFeaturePropertiesRemoteMapper by lazy { AroundFeaturePropertiesMapper() }
    internal val languageCodeMapper by lazy { SupportedLanguageMapper() }
    internal val countryCodeMapper by lazy { CountryCodeMapper() }
    internal val titledLocationRemoteMapper by lazy { TitledLocationRemoteMapper() }
    internal val stationTypeMapper by lazy { StationTypeMapper() }
    internal val subscriptionPeriodMapper by lazy { PeriodMapper() }
    /**
     * paymentMethodTypeMapper builds PaymentMethodTypeMapper2, not the PaymentMethodTypeMapper
     * held by packageInternalPaymentMethodTypeMapper.
     */
    internal val paymentMethodTypeMapper by lazy { PaymentMethodTypeMapper2() }
    internal val vehicleDeckRemoteMapper by lazy { VehicleDeckMapper() }
    internal val cardSubtypeMapper by lazy { CardSubtypeMapper() }
    internal val getUserDebtMapper by lazy { UserDebtMapper() }
    internal val getPaymentOptionMapper by lazy { PaymentOptionMapper() }
    internal val getCommuterPackageConfigMapper by lazy { CommuterPackageConfigMapper() }
    internal val timeWindowMapper by lazy { TripTimeWindowMapper() }
    internal val serviceCategoryTypeRemoteMapper by lazy { ServiceCategoryTypeMapper() }
    /**
     * The remote forms use the numbered classes UserFeatureFlagsMapper2 and
     * CorporateProfileMapper2. The cache forms further down use UserFeatureFlagsMapper and
     * CorporateProfileMapper.
     */
    internal val userFeatureFlagsMapper by lazy { UserFeatureFlagsMapper2() }
    internal val corporateProfileMapper by lazy { CorporateProfileMapper2() }
    /**
     * reservationStatusCacheMapper builds ReservationSuspensionCacheMapper, and
     * reservationStatusMapper is a separate class.
     */
    internal val reservationStatusCacheMapper by lazy { ReservationSuspensionCacheMapper() }
    internal val phoneNumberCacheMapper by lazy { PhoneNumberCacheMapper() }
    internal val cityCacheMapper by lazy { CityCacheMapper() }
    internal val userFeatureFlagsCacheMapper by lazy { UserFeatureFlagsMapper() }
    internal val corporateProfileCacheMapper by lazy { CorporateProfileMapper() }
    internal val authProviderCacheMapper by lazy { AuthProviderCacheMapper() }
    internal val config by lazy { ConfigRemoteMapper() }
    internal val tripAmenityMapper by lazy { TripAmenityMapper() }
    /**
     * topicRemoteMapper builds the TopicRatingMapper imported from normetra.mapper.
     */
    internal val topicRemoteMapper by lazy { TopicRatingMapper() }
    internal val stationCacheMapper by lazy { StationCacheMapper() }
    internal val bookingInfoTripTypeMapper by lazy { BookingInfoTripTypeMapper() }
    /**
     * tripType builds BookingTripTypeMapper. tripTypeMapper and tripTypeCacheMapper build
     * TripTypeMapper and TripTypeCacheMapper.
     */
    internal val tripType by lazy { BookingTripTypeMapper() }
    internal val brandingCacheMapper by lazy { BrandingCacheMapper() }
    internal val brandingRemoteMapper by lazy { BrandingRemoteMapper() }
    internal val corporateFeaturesCacheMapper by lazy { CorporateFeaturesCacheMapper() }
    internal val configCacheMapper by lazy { ConfigCacheMapper() }
    internal val optionsCacheMapper by lazy { OptionsCacheMapper() }
    internal val screensRemoteMapper by lazy { ScreensRemoteMapper() }
    internal val bookingStationMapper by lazy { BookingStationMapper() }
    internal val receiptRemoteMapper by lazy { ReceiptMapper() }
    internal val cancellationPolicyRemoteMapper by lazy { CancellationPolicyMapper() }
    internal val reservationStatusMapper by lazy { ReservationStatusMapper() }
    /**
     * direction builds ShiftDirectionMapper.
     */
    internal val direction by lazy { ShiftDirectionMapper() }
    internal val basicUserFeatureCacheMapper by lazy { BasicUserFeatureCacheMapper() }
    internal val subscriptionStateMapper by lazy { SubscriptionStateMapper() }
    internal val packageSubscriptionDataMapper by lazy { PackageSubscriptionMapper() }
    internal val optionsRemoteMapper by lazy { OptionsRemoteMapper() }
    internal val requestedLocationMapper by lazy { RequestedLocationMapper() }
    internal val debtStatusMapper by lazy { DebtStatusMapper() }
    internal val currencyCacheMapper by lazy { CurrencyCacheMapper() }
    internal val externalPaymentServiceMapper by lazy { PaymentServiceMapper() }
    /**
     * gender builds GenderRemoteMapper, while genderMapper builds GenderCacheMapper, and
     * genderMapper() returns the cache one.
     */
    internal val gender by lazy { GenderRemoteMapper() }
    internal val cityOperationTypeMapper by lazy { OperationTypeCacheMapper() }
    internal val genderMapper by lazy { GenderCacheMapper() }
    /**
     * corporateMapper builds CorporateCacheMapper, a different class from the CorporateMapper
     * behind the public corporate entry.
     */
    internal val corporateMapper by lazy { CorporateCacheMapper() }
    internal val addressMapper by lazy { AddressCacheMapper() }
    /**
     * The remote form builds CaptainDonationOptionsMapper2. The cache form,
     * captainDonationOptionsCacheMapper, builds the unnumbered CaptainDonationOptionsMapper.
     */
    internal val captainDonationOptionsRemoteMapper by lazy { CaptainDonationOptionsMapper2() }
    internal val subscriptionPaymentOptionMapper by lazy { SubscriptionPaymentOptionMapper() }
    internal val busLocationMapper by lazy { BusLocationMapper() }
    /**
     * These passenger-detail UI mappers come from travel.remote.mapper. The entries are internal,
     * but the public functions getPassengerDetailsUiSchemaMapper() through inputTypeMapper()
     * return them.
     */
    internal val passengerDetailsUiSchemaMapper by lazy { PassengerDetailsUiSchemaMapper() }
    internal val dynamicUiFieldMapper by lazy { DynamicUiFieldMapper() }
    internal val inputUiFieldMapper by lazy { InputUiFieldMapper() }
    internal val selectUiFieldMapper by lazy { SelectUiFieldMapper() }
    internal val selectOptionMapper by lazy { SelectOptionMapper() }
    internal val inputTypeMapper by lazy { InputTypeMapper() }
    internal val screensCacheMapper by lazy { ScreensCacheMapper() }
    /**
     * cancellationFeesMapper builds DeductionFeePriceMapper and, unlike its neighbours, is public.
     */
    val cancellationFeesMapper by lazy { DeductionFeePriceMapper() }
    val walletExpirationDetailsMapper by lazy { WalletExpirationDetailsMapper() }
    internal val shiftMapper by lazy { ShiftMapper() }
    val topicItemMapper by lazy { TopicItemMapper() }
    val cityConfigurationMapper by lazy { CityConfigurationsMapper() }
    val cityConfigurationCacheMapper by lazy { CityConfigurationsCacheMapper() }
    val travelExplorerCityMapper by lazy { TravelExplorerCityRemoteMapper() }
    /**
     * countryRemoteMapper builds SelectedCountryInfoMapper, while selectedCountryInfoMapper builds
     * SelectedCountryInfoCacheMapper.
     */
    val countryRemoteMapper by lazy { SelectedCountryInfoMapper() }
    /**
     * featuresMapper builds FeaturesCacheMapper, which is separate from the FeaturesRemoteMapper
     * behind featuresRemoteMapper.
     */
    val featuresMapper by lazy { FeaturesCacheMapper() }
    /**
     * supportedPaymentOptionMapper builds PaymentOptionCacheMapper.
     * supportedPaymentOptionsRemoteMapper and getPaymentOptionMapper build
     * PaymentOptionRemoteMapper and PaymentOptionMapper.
     */
    val supportedPaymentOptionMapper by lazy { PaymentOptionCacheMapper() }
    val tripCategoriesConfigsMapper by lazy { TripCategoriesConfigsCacheMapper() }
    val selectedCountryInfoMapper by lazy { SelectedCountryInfoCacheMapper() }
    val miroNoConfigMapper by lazy { MiroNoConfigMapper() }
    internal val basicFeaturePropertiesCacheMapper by lazy { BasicFeatureCacheMapper() }
    val tripCategoriesFeatureFlagCacheMapper by lazy { TripCategoriesFeatureFlagCacheMapper() }
    /**
     * This cache entry builds CaptainDonationPropertiesMapper, not a class with Cache in its name.
     */
    val captainDonationPropertiesCacheMapper by lazy { CaptainDonationPropertiesMapper() }
    internal val newBadgeFeaturePropertiesCacheMapper by lazy { NewBadgeFeatureCacheMapper() }
    val aroundFeaturePropertiesCacheMapper by lazy { AroundFeaturePropertiesCacheMapper() }
    internal val captainDonationOptionsCacheMapper by lazy { CaptainDonationOptionsMapper() }
    val tripTypeCacheMapper by lazy { TripTypeCacheMapper() }
    /**
     * supportedCityMapper and supportedCountryMapper build the classes imported from
     * trips.mapping.
     */
    val supportedCityMapper by lazy { SupportedCityMapper() }

    val supportedCountryMapper by lazy { SupportedCountryMapper() }
    val tripDayMapper by lazy { TripDayMapper() }
    val searchTripsByDateMapper by lazy { SearchTripsByDateMapper() }
    internal val predictionGeometryMapper by lazy { PredictionGeometryMapper() }
    internal val timingMapper by lazy { TimingMapper() }
    val lineStationMapper by lazy { LineStationMapper() }
    internal val recommendedTripsMapper by lazy { RecommendedTripsMapper() }
    /**
     * scheduleViewModeMapper builds RequestTripTypeMapper.
     */
    val scheduleViewModeMapper by lazy { RequestTripTypeMapper() }
    val requestPlaceMapper by lazy { RequestTripSelectedPlaceMapper() }
    internal val requestTripMapper by lazy { RequestTripMapper() }
    val travelSearchConfigurationsMapper by lazy { TravelSearchConfigurationsMapper() }
    val pickupDropOffCitiesMapper by lazy { PickupDropOffCitiesMapper() }
    /**
     * travelSearchResultFiltersMapper builds TravelSearchFiltersMapper, while the next entry, one
     * letter shorter in name, builds TravelSearchResultFilterMapper.
     */
    val travelSearchResultFiltersMapper by lazy { TravelSearchFiltersMapper() }
    val travelSearchResultFilterMapper by lazy { TravelSearchResultFilterMapper() }
    val travelSearchFilterOptionMapper by lazy { TravelSearchFilterOptionMapper() }
    val priceRangeFilterMapper by lazy { TravelPriceRangeFilterMapper() }
    val sortingMapper by lazy { TravelSortingMapper() }
    /**
     * travelSearchTripsMapper builds TravelSearchTripsResponseMapper.
     */
    val travelSearchTripsMapper by lazy { TravelSearchTripsResponseMapper() }
    val travelSearchResultMapper by lazy { TravelSearchResultMapper() }
    /**
     * This is the imported travel.remote.mapper.TravelTripMapper, a different class from the one
     * travelBookingMapper builds.
     */
    val travelTripMapper by lazy { TravelTripMapper() }
    val travelStationMapper by lazy { TravelStationMapper() }
    /**
     * carrierMapper builds CarrierDataMapper, and aggregatorMapper builds AggregatorDataMapper.
     */
    val carrierMapper by lazy { CarrierDataMapper() }
    val aggregatorMapper by lazy { AggregatorDataMapper() }
    /**
     * fareClassMapper builds TripFareClassNameMapper, separate from the TripFareClassMapper behind
     * tripFareClassMapper.
     */
    val fareClassMapper by lazy { TripFareClassNameMapper() }

    /** The forms callers reach the locator through: ServiceLocator.instance and ServiceLocator.Companion.instance are this object. */
    val instance get() = this

    /**
     * This is a plain nested object named Companion, not a companion object, because Kotlin allows
     * companion objects only inside classes. It gives ServiceLocator.Companion.instance a
     * declaration to resolve to.
     */
    object Companion {
        /**
         * A getter with no backing field, so it reads ServiceLocator on each call instead of
         * storing a reference.
         */
        val instance get() = ServiceLocator
    }

    /** Call forms of the entries above, for callers that write ServiceLocator.instance.xMapper(). */
    fun attachActionMapper() = attachActionMapper
    /**
     * Each call form returns the property's lazy value. Calling the function before any read of
     * the property triggers construction just as a read would, and both paths yield the same
     * instance. A property and a function may share a Kotlin name here; on the JVM the property
     * becomes getUserStateMapper and the function stays userStateMapper, so they do not collide.
     */
    fun userStateMapper() = userStateMapper
    fun coachMarkCacheKey() = coachMarkCacheKey
    fun authProviderMapper() = authProviderMapper
    fun bookingFlowMapper() = bookingFlowMapper
    /**
     * bookingMapper() and minimizedBookingMapper() return different MinimizedBookingMapper
     * instances.
     */
    fun bookingMapper() = bookingMapper
    fun bookingMethodMapper() = bookingMethodMapper
    fun bookingModeMapper() = bookingModeMapper
    fun boundsCacheMapper() = boundsCacheMapper
    /**
     * boundsMapper() and boundsRemoteMapper() return two separate BoundsRemoteMapper objects.
     */
    fun boundsMapper() = boundsMapper
    fun boundsRemoteMapper() = boundsRemoteMapper
    fun brokenPromiseUpdateMapper() = brokenPromiseUpdateMapper
    fun busCapacityMapper() = busCapacityMapper
    fun busTypeMapper() = busTypeMapper
    fun busTypeRemoteMapper() = busTypeRemoteMapper
    fun busUpdateMapper() = busUpdateMapper
    fun businessMinoVioConfigurationMapper() = businessMinoVioConfigurationMapper
    fun businessMinoVioSummaryMapper() = businessMinoVioSummaryMapper
    fun callToActionMapper() = callToActionMapper
    fun callToActionTypeMapper() = callToActionTypeMapper
    fun cancellationPolicyMapper() = cancellationPolicyMapper
    fun cityMapper() = cityMapper
    fun coordinatesMapper() = coordinatesMapper
    fun currencyMapper() = currencyMapper
    fun currentCityMapper() = currentCityMapper
    fun dateTimeMapper() = dateTimeMapper
    /**
     * This function is public although the property it returns is internal, so code outside the
     * module reaches this mapper only through it.
     */
    fun getPassengerDetailsUiSchemaMapper() = passengerDetailsUiSchemaMapper
    fun dynamicUiFieldMapper() = dynamicUiFieldMapper
    fun inputUiFieldMapper() = inputUiFieldMapper
    fun selectUiFieldMapper() = selectUiFieldMapper
    fun selectOptionMapper() = selectOptionMapper
    fun inputTypeMapper() = inputTypeMapper
    /**
     * This call form is internal like the property behind it, so it is usable only inside this
     * module.
     */
    internal fun screensCacheMapper() = screensCacheMapper
    fun cancellationFeesMapper() = cancellationFeesMapper
    internal fun shiftMapper() = shiftMapper
    fun topicItemMapper() = topicItemMapper
    fun cityConfigurationMapper() = cityConfigurationMapper
    fun cityConfigurationCacheMapper() = cityConfigurationCacheMapper
    fun travelExplorerCityMapper() = travelExplorerCityMapper
    fun countryRemoteMapper() = countryRemoteMapper
    fun supportedCityMapper() = supportedCityMapper

    fun supportedCountryMapper() = supportedCountryMapper
    fun tripDayMapper() = tripDayMapper
    fun searchTripsByDateMapper() = searchTripsByDateMapper
    internal fun predictionGeometryMapper() = predictionGeometryMapper
    internal fun timingMapper() = timingMapper
    fun lineStationMapper() = lineStationMapper
    internal fun recommendedTripsMapper() = recommendedTripsMapper
    fun scheduleViewModeMapper() = scheduleViewModeMapper
    fun requestPlaceMapper() = requestPlaceMapper
    internal fun requestTripMapper() = requestTripMapper
    fun travelSearchConfigurationsMapper() = travelSearchConfigurationsMapper
    fun pickupDropOffCitiesMapper() = pickupDropOffCitiesMapper
    fun travelSearchResultFiltersMapper() = travelSearchResultFiltersMapper
    fun travelSearchResultFilterMapper() = travelSearchResultFilterMapper
    fun travelSearchFilterOptionMapper() = travelSearchFilterOptionMapper
    fun priceRangeFilterMapper() = priceRangeFilterMapper
    fun sortingMapper() = sortingMapper
    fun travelSearchTripsMapper() = travelSearchTripsMapper
    fun travelSearchResultMapper() = travelSearchResultMapper
    fun travelTripMapper() = travelTripMapper
    fun travelStationMapper() = travelStationMapper
    fun carrierMapper() = carrierMapper
    fun aggregatorMapper() = aggregatorMapper
    fun fareClassMapper() = fareClassMapper
    internal fun tripAmenityMapper() = tripAmenityMapper
    internal fun basicFeaturePropertiesCacheMapper() = basicFeaturePropertiesCacheMapper
    fun tripCategoriesFeatureFlagCacheMapper() = tripCategoriesFeatureFlagCacheMapper
    fun captainDonationPropertiesCacheMapper() = captainDonationPropertiesCacheMapper
    internal fun newBadgeFeaturePropertiesCacheMapper() = newBadgeFeaturePropertiesCacheMapper
    fun aroundFeaturePropertiesCacheMapper() = aroundFeaturePropertiesCacheMapper
    internal fun captainDonationOptionsCacheMapper() = captainDonationOptionsCacheMapper
    fun searchSuggestionTypeMapper() = searchSuggestionTypeMapper
    fun dateTimeRemoteMapper() = dateTimeRemoteMapper
    fun districtMapper() = districtMapper
    fun etaUpdateMapper() = etaUpdateMapper
    fun featuresRemoteMapper() = featuresRemoteMapper
    fun feedbackItemMapper() = feedbackItemMapper
    fun feedbackOptionMapper() = feedbackOptionMapper
    @JvmName("getCancellationPolicyMapperCall") fun getCancellationPolicyMapper() = getCancellationPolicyMapper
    fun getColorMapper() = getColorMapper
    fun getCurrencyCodeMapper() = getCurrencyCodeMapper
    /**
     * The same JVM clash, with dateTimeMapper's getter, is avoided here. This function returns the
     * getDateTimeMapper instance, which is a different DateTimeMapper from dateTimeMapper().
     */
    @JvmName("getDateTimeMapperCall") fun getDateTimeMapper() = getDateTimeMapper
    fun getFareBreakdownMapper() = getFareBreakdownMapper
    fun getFeaturedEventMapper() = getFeaturedEventMapper
    /**
     * This renames the function past locationMapper's getter. It returns its own
     * LocationRemoteMapper, not the one held by locationMapper.
     */
    @JvmName("getLocationMapperCall") fun getLocationMapper() = getLocationMapper
    fun getMinoVioFeatureMapper() = getMinoVioFeatureMapper
    fun getPackageExternalPaymentServiceMapper() = getPackageExternalPaymentServiceMapper
    fun getPackageInternalPaymentMethodMapper() = getPackageInternalPaymentMethodMapper
    /**
     * The annotation avoids promoCodeMapper's JVM getter. Two PromoCodeMapper instances result,
     * one from this function and one from promoCodeMapper().
     */
    @JvmName("getPromoCodeMapperCall") fun getPromoCodeMapper() = getPromoCodeMapper
    fun getSearchSuggestionThemeMapper() = getSearchSuggestionThemeMapper
    fun getStationDataMapper() = getStationDataMapper
    /**
     * The annotation avoids stationMapper's getter. The StationMapper returned here is separate
     * from stationMapper().
     */
    @JvmName("getStationMapperCall") fun getStationMapper() = getStationMapper
    fun getTripInfoMapper() = getTripInfoMapper
    /**
     * The annotation avoids tripMapper's getter. getTripMapper() and tripMapper() return two
     * different TripMapper objects.
     */
    @JvmName("getTripMapperCall") fun getTripMapper() = getTripMapper
    /**
     * This returns the SearchSuggestionsSourceMapper instance, not what suggestionSourceMapper()
     * returns.
     */
    fun homeSearchTabMapper() = homeSearchTabMapper
    fun locationCacheMapper() = locationCacheMapper
    fun locationMapper() = locationMapper
    fun locationRemoteMapper() = locationRemoteMapper
    fun minimizedBookingMapper() = minimizedBookingMapper
    fun minoVioConfigurationMapper() = minoVioConfigurationMapper
    fun minoVioConfirmRequestMapper() = minoVioConfirmRequestMapper
    fun minoVioPaymentMethodsMapper() = minoVioPaymentMethodsMapper
    fun minoVioSummaryMapper() = minoVioSummaryMapper
    fun minoVioSummaryRequestMapper() = minoVioSummaryRequestMapper
    /**
     * This returns a StationMapper named for locations, separate from the other three
     * StationMapper entries.
     */
    fun namedLocationMapper() = namedLocationMapper
    fun normeTraOptionMapper() = normeTraOptionMapper
    fun onSpotTripMapper() = onSpotTripMapper
    /**
     * This returns CityOperationTypeMapper. The cache class OperationTypeCacheMapper sits behind
     * the internal cityOperationTypeMapper, which has no call form.
     */
    fun operationTypeMapper() = operationTypeMapper
    fun packageExternalPaymentServiceTypeMapper() = packageExternalPaymentServiceTypeMapper
    fun packageInternalPaymentMethodTypeMapper() = packageInternalPaymentMethodTypeMapper
    fun packageOptionsMapper() = packageOptionsMapper
    fun packagePaymentMethodMapper() = packagePaymentMethodMapper
    fun paymentCardMapper() = paymentCardMapper
    fun paymentMethodMapper() = paymentMethodMapper
    fun paymentOptionTypeMapper() = paymentOptionTypeMapper
    /**
     * This returns the second PackageExternalPaymentServiceTypeMapper, not the one from
     * packageExternalPaymentServiceTypeMapper().
     */
    fun paymentProviderMapper() = paymentProviderMapper
    fun phoneNumberMapper() = phoneNumberMapper
    fun priceBreakdownRemoteMapper() = priceBreakdownRemoteMapper
    fun priceMapper() = priceMapper
    fun priceMultiplierTypeMapper() = priceMultiplierTypeMapper
    fun pricingDataMapper() = pricingDataMapper
    fun promoCodeMapper() = promoCodeMapper
    fun qualityTagRemoteMapper() = qualityTagRemoteMapper
    fun reservationMapper() = reservationMapper
    fun routeDetailsCacheMapper() = routeDetailsCacheMapper
    fun savedPlaceTagMapper() = savedPlaceTagMapper
    fun scheduleStatusMapper() = scheduleStatusMapper
    fun searchSmartSuggestionMapper() = searchSmartSuggestionMapper
    internal fun homeSmartSuggestionMapper() = homeSmartSuggestionMapper
    fun suggestionFiltrationCriteriaMapper() = suggestionFiltrationCriteriaMapper
    fun suggestionSourceMapper() = suggestionSourceMapper
    internal fun recentSearchTypeMapper() = recentSearchTypeMapper
    internal fun savedPlaceTagMapper3() = savedPlaceTagMapper3
    fun seatsMapMapper() = seatsMapMapper
    fun selectedPlaceMapper() = selectedPlaceMapper
    fun selectedPlaceSuggestionInfoMapper() = selectedPlaceSuggestionInfoMapper
    fun socialProviderMapper() = socialProviderMapper
    /**
     * This returns stationMapper's instance, which differs from station, namedLocationMapper and
     * getStationMapper's.
     */
    fun stationMapper() = stationMapper
    fun subscribeToPackageMapper() = subscribeToPackageMapper
    fun supportedPaymentOptionsRemoteMapper() = supportedPaymentOptionsRemoteMapper
    fun travelDataMapper() = travelDataMapper
    fun travelModeMapper() = travelModeMapper
    fun travelSuggestionMapper() = travelSuggestionMapper
    fun travelTripFareDetailsMapper() = travelTripFareDetailsMapper
    fun bookingResponseMapper() = bookingResponseMapper
    fun tripCancellationPolicyMapper() = tripCancellationPolicyMapper
    fun travelTripBookingConfigMapper() = travelTripBookingConfigMapper
    /**
     * This returns the travel.booking.mapper class, while travelTripMapper() returns the
     * travel.remote.mapper one.
     */
    fun travelBookingMapper() = travelBookingMapper
    fun alleVoMapper() = alleVoMapper
    fun travelCancellationPolicyMapper() = travelCancellationPolicyMapper
    fun fareClassPolicyMapper() = fareClassPolicyMapper
    fun termsAndConditionsMapper() = termsAndConditionsMapper
    fun fareDetailsMapper() = fareDetailsMapper
    fun tripAnnouncementMapper() = tripAnnouncementMapper
    fun tripCategoriesConfigsRemoteMapper() = tripCategoriesConfigsRemoteMapper
    fun tripCategoryTypeCacheMapper() = tripCategoryTypeCacheMapper
    fun tripCategoryTypeRemoteMapper() = tripCategoryTypeRemoteMapper
    fun tripConfigMapper() = tripConfigMapper
    fun tripFareClassMapper() = tripFareClassMapper
    fun tripMapper() = tripMapper
    fun tripPriceUpdateMapper() = tripPriceUpdateMapper
    fun tripQualityCategoryMapper() = tripQualityCategoryMapper
    fun tripTypeMapper() = tripTypeMapper
    fun wayPointsCacheMapper() = wayPointsCacheMapper
    fun wayPointsMapper() = wayPointsMapper
    /**
     * This returns CaptainCacheMapper, not the CaptainMapper held by captain.
     */
    internal fun captainMapper() = captainMapper
    internal fun busMapper() = busMapper
    internal fun tripCategoryInfoMapper() = tripCategoryInfoMapper
    internal fun dateTimeCacheMapper() = dateTimeCacheMapper
    internal fun receiptMapper() = receiptMapper
    internal fun captainLocationPingsMapper() = captainLocationPingsMapper
    /**
     * This returns a ChatMapper distinct from the one held by chat.
     */
    internal fun chatMapper() = chatMapper
    internal fun chatCacheMapper() = chatCacheMapper
    /**
     * The remote and cache price forms return PriceMapper2 and PriceMapper respectively.
     */
    internal fun priceRemoteMapper() = priceRemoteMapper
    internal fun priceCacheMapper() = priceCacheMapper
    internal fun basicUserFeatureMapper() = basicUserFeatureMapper
    internal fun basicFeaturePropertiesRemoteMapper() = basicFeaturePropertiesRemoteMapper
    internal fun tripCategoriesFeatureFlagRemoteMapper() = tripCategoriesFeatureFlagRemoteMapper
    internal fun captainDonationFeaturePropertiesRemoteMapper() = captainDonationFeaturePropertiesRemoteMapper
    internal fun newBadgeFeaturePropertiesRemoteMapper() = newBadgeFeaturePropertiesRemoteMapper
    internal fun aroundFeaturePropertiesRemoteMapper() = aroundFeaturePropertiesRemoteMapper
    internal fun languageCodeMapper() = languageCodeMapper
    internal fun countryCodeMapper() = countryCodeMapper
    internal fun titledLocationRemoteMapper() = titledLocationRemoteMapper
    internal fun stationTypeMapper() = stationTypeMapper
    internal fun subscriptionPeriodMapper() = subscriptionPeriodMapper
    /**
     * This returns PaymentMethodTypeMapper2.
     */
    internal fun paymentMethodTypeMapper() = paymentMethodTypeMapper
    internal fun vehicleDeckRemoteMapper() = vehicleDeckRemoteMapper
    internal fun cardSubtypeMapper() = cardSubtypeMapper
    internal fun getUserDebtMapper() = getUserDebtMapper
    internal fun getPaymentOptionMapper() = getPaymentOptionMapper
    internal fun getCommuterPackageConfigMapper() = getCommuterPackageConfigMapper
    internal fun timeWindowMapper() = timeWindowMapper
    internal fun serviceCategoryTypeRemoteMapper() = serviceCategoryTypeRemoteMapper
    internal fun userFeatureFlagsMapper() = userFeatureFlagsMapper
    internal fun corporateProfileMapper() = corporateProfileMapper
    internal fun reservationStatusCacheMapper() = reservationStatusCacheMapper
    internal fun phoneNumberCacheMapper() = phoneNumberCacheMapper
    internal fun cityCacheMapper() = cityCacheMapper
    internal fun userFeatureFlagsCacheMapper() = userFeatureFlagsCacheMapper
    internal fun corporateProfileCacheMapper() = corporateProfileCacheMapper
    internal fun authProviderCacheMapper() = authProviderCacheMapper
    /**
     * This returns GenderCacheMapper. GenderRemoteMapper, behind gender, has no call form.
     */
    internal fun genderMapper() = genderMapper
    internal fun topicRemoteMapper() = topicRemoteMapper
    internal fun stationCacheMapper() = stationCacheMapper
    internal fun bookingInfoTripTypeMapper() = bookingInfoTripTypeMapper
    /** Call forms MapperLocator callers use. */
    @JvmName("getBrandingCacheMapperCall") internal fun getBrandingCacheMapper() = brandingCacheMapper
    @JvmName("getBrandingRemoteMapperCall") internal fun getBrandingRemoteMapper() = brandingRemoteMapper
    @JvmName("getCorporateFeaturesCacheMapperCall") internal fun getCorporateFeaturesCacheMapper() = corporateFeaturesCacheMapper
    /**
     * This returns AddressCacheMapper, the same instance addressMapper() returns, and not the
     * AddressMapper behind address.
     */
    @JvmName("getAddressMapperCall") internal fun getAddressMapper() = addressMapper
    @JvmName("getConfigCacheMapperCall") internal fun getConfigCacheMapper() = configCacheMapper
    @JvmName("getBasicUserFeatureCacheMapperCall") internal fun getBasicUserFeatureCacheMapper() = basicUserFeatureCacheMapper
    @JvmName("getOptionsCacheMapperCall") internal fun getOptionsCacheMapper() = optionsCacheMapper
    /**
     * This returns paymentOptionTypeMapper, so it is the same object paymentOptionTypeMapper()
     * yields.
     */
    internal fun getSavedPaymentTypeMapper() = paymentOptionTypeMapper
    /**
     * This returns the priceMapper instance, a PriceMapper2, which is the same object
     * priceMapper() returns.
     */
    internal fun getPriceMapper() = priceMapper
    /**
     * This returns the dateTimeMapper instance, not dateTime, dateTimeRemoteMapper or
     * getDateTimeMapper's.
     */
    internal fun getTimestampMapper() = dateTimeMapper
    internal fun screensRemoteMapper() = screensRemoteMapper
    internal fun reservationStatusMapper() = reservationStatusMapper
    /**
     * This returns the same object as getBasicUserFeatureCacheMapper().
     */
    internal fun basicUserFeatureCacheMapper() = basicUserFeatureCacheMapper
    internal fun subscriptionStateMapper() = subscriptionStateMapper
    internal fun packageSubscriptionDataMapper() = packageSubscriptionDataMapper
    internal fun optionsRemoteMapper() = optionsRemoteMapper
    internal fun requestedLocationMapper() = requestedLocationMapper
    internal fun debtStatusMapper() = debtStatusMapper
    internal fun currencyCacheMapper() = currencyCacheMapper
    /**
     * This returns CorporateCacheMapper, not the CorporateMapper held by corporate.
     */
    internal fun corporateMapper() = corporateMapper
    /**
     * This is the same instance getAddressMapper() returns.
     */
    internal fun addressMapper() = addressMapper
    internal fun captainDonationOptionsRemoteMapper() = captainDonationOptionsRemoteMapper
    internal fun subscriptionPaymentOptionMapper() = subscriptionPaymentOptionMapper
    /**
     * busLocationMapper is the last internal call form, and like the others it builds its mapper
     * only on first use.
     */
    internal fun busLocationMapper() = busLocationMapper
}
