/*
 * Keeps one lazily built mapper object per named entry, so callers fetch mappers by name from one
 * shared place and get the same instance on every later read. Each entry is a Kotlin lazy
 * delegate: the first read runs its constructor and caches the result, and if that constructor
 * throws, the cache stays empty and the next read tries again. Several entries build the same
 * class, and each one constructs its own separate instance. Three getters return the object itself
 * under other names, and zero-argument functions hand back the same cached instances. No call
 * order is needed, because each entry builds itself on first read, apart from a small helper that
 * turns coordinates into text.
 */
package app.mapper4

/**
 * A Kotlin object is created once, the first time it is used, but this does not build any mapper.
 * Each lazy entry below is constructed only when that entry is first read, so unused mappers are
 * never instantiated.
 */
object ServiceLocator {


    /**
     * With no mode argument, lazy uses synchronized initialization. If several threads read an
     * entry for the first time together, the constructor runs only once and every thread sees the
     * same object.
     */
    val feeMapper by lazy { FeeMapper() }

    val itemListMapper2 by lazy { ItemListMapper2() }

    /**
     * A fully qualified constructor picks a class from another package. The file has no imports,
     * so bare names such as ScoreMapper resolve to classes in app.mapper4 itself or in Kotlin's
     * default imports. That is why a qualified name and a bare name that look alike can be
     * different classes.
     */
    val scoreMapper by lazy { app.mapping.ScoreMapper() }

    val amountMapper4 by lazy { AmountMapper4() }

    val dateRangeMapper by lazy { DateRangeMapper() }

    val tripMapper3 by lazy { TripMapper3() }

    val demandStatusMapper by lazy { DemandStatusMapper() }

    val sectionListMapper by lazy { SectionListMapper() }

    val displayModeMapper by lazy { DisplayModeMapper() }

    val transportModeMapper by lazy { TransportModeMapper() }

    val timedEntryMapper by lazy { TimedEntryMapper() }

    /**
     * To find the class an entry builds, read its lazy block rather than its name. This entry
     * builds AmountMapper3, and amountMapper3 builds another AmountMapper3, so the two are
     * separate objects and state held by one is not seen by the other.
     */
    val periodMapper by lazy { AmountMapper3() }

    val codeMapper by lazy { CodeMapper() }

    val pageMapper by lazy { app.mapper.model.PageMapper() }

    val simpleMapper by lazy { SimpleMapper() }

    val boundaryModeMapper by lazy { BoundaryModeMapper() }

    /**
     * reservationMapper further down builds a second, independent TripDetailsMapper. Changing how
     * this entry is constructed does not change that one.
     */
    val tripDetailsMapper by lazy { TripDetailsMapper() }

    val sizeMapper by lazy { app.mapping.SizeMapper() }

    val idMapper by lazy { IdMapper() }

    val pairListMapper by lazy { PairListMapper() }

    val placeMapper by lazy { PlaceMapper() }

    val rangeMapper by lazy { RangeMapper() }

    val itineraryMapper by lazy { ItineraryMapper() }

    val listHolderMapper by lazy { ListHolderMapper() }

    val sectionMapper by lazy { SectionMapper() }

    val cardListMapper by lazy { app.mapping.CardListMapper() }

    val profileMapper2 by lazy { ProfileMapper2() }

    val settingMapper by lazy { SettingMapper() }

    val routeMapper by lazy { RouteMapper() }

    val itemMapper by lazy { ItemMapper() }

    val tokenMapper by lazy { TokenMapper() }

    val notificationTypeMapper by lazy { NotificationTypeMapper() }

    val placeTypeMapper by lazy { PlaceTypeMapper() }

    /**
     * The next entry builds app.mapping.CardMapper, a different class from the bare CardMapper
     * built here, even though the simple names match.
     */
    val cardMapper by lazy { CardMapper() }
    val filterOptionMapper by lazy { app.mapping.CardMapper() }

    val amountMapper by lazy { AmountMapper() }

    /**
     * bookingMapper5 builds a second BookingMapper5, so the two names lead to distinct instances.
     * The call form bookingMapper() returns this one.
     */
    val bookingMapper by lazy { BookingMapper5() }

    val placeMapper2 by lazy { PlaceMapper2() }

    val groupMapper by lazy { app.mapping.GroupMapper() }

    /**
     * This entry builds app.mapping.LinkMapper, while linkMapper builds the bare LinkMapper from
     * this package. The two are distinct classes.
     */
    val travelSearchTripsResponseMapper by lazy { app.mapping.LinkMapper() }

    val referenceMapper by lazy { ReferenceMapper() }

    val serviceClassMapper by lazy { ServiceClassMapper() }

    val addressTypeMapper by lazy { AddressTypeMapper() }

    val linkMapper by lazy { LinkMapper() }

    val singleFieldMapper by lazy { SingleFieldMapper() }

    val feeTypeMapper by lazy { FeeTypeMapper() }

    val savedPlaceMapper by lazy { SavedPlaceMapper() }

    val listMapper by lazy { app.mapping.ListMapper() }

    val nestedRecordMapper by lazy { NestedRecordMapper() }

    val channelMapper by lazy { ChannelMapper() }

    val savedPlaceTypeMapper by lazy { SavedPlaceTypeMapper() }

    val noteMapper by lazy { app.mapping.NoteMapper() }

    val wrapperMapper by lazy { WrapperMapper() }

    val feeScheduleMapper by lazy { FeeScheduleMapper() }

    val delayStatusMapper by lazy { DelayStatusMapper() }

    val fareMapper2 by lazy { FareMapper2() }

    val amountMapper2 by lazy { AmountMapper2() }

    val orderMapper by lazy { OrderMapper() }

    val intervalGroupMapper by lazy { IntervalGroupMapper() }

    val routeLocationsMapper by lazy { RouteLocationsMapper() }

    val ratingModelMapper by lazy { app.mapper.RatingModelMapper() }

    /**
     * transactionMapper builds another TransactionMapper, and paymentMethodMapper7 builds
     * PaymentMethodMapper. Callers using paymentMethodMapper or paymentMethodMapper() get this
     * TransactionMapper instance.
     */
    val paymentMethodMapper by lazy { TransactionMapper() }

    /**
     * coordinatesMapper builds its own PeriodMapper, so this entry and that one never share an
     * instance.
     */
    val locationMapper by lazy { PeriodMapper() }

    /**
     * offerMapper builds a second OfferMapper. tripMapper() returns this entry, not any of the
     * numbered trip entries.
     */
    val tripMapper by lazy { OfferMapper() }

    val referenceMapper2 by lazy { ReferenceMapper2() }

    val listingMapper by lazy { ListingMapper() }

    val tagMapper by lazy { app.mapping.TagMapper() }

    val contractMapper by lazy { ContractMapper() }

    val subscriptionStatusMapper by lazy { SubscriptionStatusMapper2() }

    val rangeMapper2 by lazy { RangeMapper2() }

    val itineraryMapper2 by lazy { ItineraryMapper2() }

    val segmentMapper by lazy { SegmentMapper() }

    val geoPointMapper by lazy { GeoPointMapper() }

    val coordinatePairMapper by lazy { CoordinatePairMapper() }

    val dimensionsMapper by lazy { DimensionsMapper() }

    val paymentMethodMapper2 by lazy { PaymentMethodMapper2() }

    val searchLocationMapper by lazy { SearchLocationMapper() }

    val latLngPairMapper by lazy { LatLngPairMapper() }

    val slotMapper by lazy { SlotMapper() }

    val fareMapper by lazy { FareMapper() }

    /**
     * profileMapper3 builds another ProfileMapper3. The class named ConfigMapper is built by
     * newBadgeFeatureMapper and tripCategoriesFeatureFlagMapper, not by this entry.
     */
    val configMapper by lazy { ProfileMapper3() }

    val stopMapper by lazy { StopMapper() }

    val ticketMapper by lazy { TicketMapper() }

    val tripMapper4 by lazy { TripMapper4() }

    val itemMapper3 by lazy { ItemMapper3() }

    val profileMapper3 by lazy { ProfileMapper3() }

    val paymentProviderMapper by lazy { PaymentProviderMapper() }

    val cabinClassMapper by lazy { CabinClassMapper() }

    /**
     * pricingTypeMapper builds a second PricingTypeMapper, while pricingTypeMapper2 builds the
     * different class PricingTypeMapper2.
     */
    val tripTypeMapper by lazy { PricingTypeMapper() }

    val bookingMapper5 by lazy { BookingMapper5() }

    val modelMapper by lazy { app.mapper2.ModelMapper() }

    val directionMapper by lazy { DirectionMapper() }

    val bookingListMapper by lazy { BookingListMapper() }

    val paymentMapper by lazy { PaymentMapper() }

    val contactPointMapper by lazy { ContactPointMapper() }

    val itemListMapper by lazy { ItemListMapper() }

    val orderMapper2 by lazy { OrderMapper2() }

    val channelModelMapper by lazy { app.mapper.ChannelModelMapper() }

    /**
     * This holds a TripDetailsMapper that is separate from the one in tripDetailsMapper, and
     * reservationMapper() returns this one.
     */
    val reservationMapper by lazy { TripDetailsMapper() }

    val countryMapper by lazy { CountryMapper() }

    val accountMapper by lazy { AccountMapper() }

    val searchHistoryMapper by lazy { SearchHistoryMapper() }

    val profileMapper by lazy { ProfileMapper() }

    val actionMapper by lazy { ActionMapper() }

    val summaryMapper by lazy { SummaryMapper() }

    val transactionMapper by lazy { TransactionMapper() }

    val tokenMapper2 by lazy { TokenMapper2() }

    val offerMapper by lazy { OfferMapper() }

    val listingMapper2 by lazy { ListingMapper2() }

    val orderMapper3 by lazy { OrderMapper3() }

    val paymentMethodMapper3 by lazy { PaymentMethodMapper3() }

    val socialProviderMapper by lazy { SocialProviderMapper() }

    val routeMapper2 by lazy { RouteMapper2() }

    val errorCodeMapper by lazy { ErrorCodeMapper() }

    val currencyMapper by lazy { CurrencyMapper() }

    val paymentMethodMapper4 by lazy { PaymentMethodMapper4() }

    val stateMapper by lazy { app.mapper2.StateMapper() }

    val cartMapper by lazy { CartMapper() }

    val bankSettingsMapper by lazy { BankSettingsMapper() }

    val dateFormatMapper by lazy { DateFormatMapper() }

    val referenceMapper3 by lazy { ReferenceMapper3() }

    val walletEntryMapper by lazy { WalletEntryMapper() }

    val profileModelMapper by lazy { app.mapper.ProfileModelMapper() }

    val customerMapper2 by lazy { CustomerMapper2() }

    val paymentMapper2 by lazy { PaymentMapper2() }

    val amountMapper3 by lazy { AmountMapper3() }

    val itemMapper2 by lazy { ItemMapper2() }

    val settingsModelMapper by lazy { app.mapper.SettingsModelMapper() }

    val bookingListMapper2 by lazy { BookingListMapper2() }

    val serviceModelMapper by lazy { app.mapper.ServiceModelMapper() }

    val withdrawFrequencyMapper by lazy { WithdrawFrequencyMapper() }

    val deliveryModeMapper by lazy { DeliveryModeMapper() }

    val pricingTypeMapper by lazy { PricingTypeMapper() }

    val loginProviderMapper by lazy { LoginProviderMapper() }

    /**
     * This builds BookingMapper2, the same class as bookingMapper2 but a separate instance. The
     * class WalletMapper is built by distanceFareMapper instead.
     */
    val walletMapper by lazy { BookingMapper2() }

    val transferMapper by lazy { TransferMapper() }

    val resultMapper by lazy { ResultMapper() }

    val passengerMapper by lazy { PassengerMapper() }

    val placeMapper3 by lazy { PlaceMapper3() }

    val recordMapper by lazy { RecordMapper() }

    val pairMapper by lazy { PairMapper() }

    val detailMapper by lazy { DetailMapper() }

    val activeSubscriptionMapper by lazy { SubscriptionMapper() }

    /**
     * This builds a second SimpleMapper next to simpleMapper, so the two entries are not one
     * shared object.
     */
    val busMapper by lazy { SimpleMapper() }

    val hideOptionMapper by lazy { HideOptionMapper() }

    val paymentInfoMapper by lazy { PaymentInfoMapper() }

    val paymentMethodMapper5 by lazy { PaymentMethodMapper5() }

    /**
     * statusMapper builds another StatusMapper. activeSubscriptionMapper builds
     * SubscriptionMapper, a different class.
     */
    val subscriptionMapper by lazy { StatusMapper() }

    val locationKindDtoMapper by lazy { LocationKindDtoMapper() }

    val tripMapper2 by lazy { TripMapper2() }

    val statusMapper by lazy { StatusMapper() }

    val locationKindMapper by lazy { LocationKindMapper() }

    val profileMapper4 by lazy { ProfileMapper4() }

    /**
     * This builds a CustomerMapper2 that is separate from customerMapper2. The class AddressMapper
     * is built by addressMapper2, priceMapper, priceItemMapper and referAmountMapper.
     */
    val addressMapper by lazy { CustomerMapper2() }

    val subscriptionStatusMapper2 by lazy { SubscriptionStatusMapper2() }

    val quantityMapper by lazy { QuantityMapper() }

    /**
     * This is the only entry here that builds the class WalletMapper.
     */
    val distanceFareMapper by lazy { WalletMapper() }

    /**
     * This builds SubscriptionStatusMapper. subscriptionStatusMapper and subscriptionStatusMapper2
     * both build SubscriptionStatusMapper2, as two separate instances.
     */
    val subscriptionStateMapper by lazy { SubscriptionStatusMapper() }

    val paymentMethodInfoMapper by lazy { PaymentMethodInfoMapper() }

    val fareTypeMapper by lazy { FareTypeMapper() }

    val bookingTypeMapper by lazy { BookingTypeMapper() }

    /**
     * This builds an AmountMapper2 that is separate from the one held by amountMapper2.
     */
    val captainMapper by lazy { AmountMapper2() }

    val identifierMapper by lazy { IdentifierMapper() }

    val billingMapper by lazy { BillingMapper() }

    val routeMapper4 by lazy { RouteMapper4() }

    val recentSearchTypeMapper by lazy { RecentSearchTypeMapper() }

    val optionalRefMapper by lazy { OptionalRefMapper() }

    val tokenMapper3 by lazy { TokenMapper3() }

    val bookingDetailMapper by lazy { BookingDetailMapper() }

    val searchMapper by lazy { SearchMapper() }

    val selectionMapper by lazy { SelectionMapper() }

    val limitMapper by lazy { LimitMapper() }

    val bookingActionMapper by lazy { BookingActionMapper() }

    val orderMapper4 by lazy { OrderMapper4() }

    val cartMapper2 by lazy { CartMapper2() }

    val bookingModelMapper by lazy { app.mapper.BookingModelMapper() }

    val chargeMapper by lazy { ChargeMapper() }

    val bookingMapper4 by lazy { BookingMapper4() }

    val pairMapper2 by lazy { PairMapper2() }

    val bookingMapper3 by lazy { BookingMapper3() }

    val scheduleMapper2 by lazy { ScheduleMapper2() }

    val productMapper by lazy { ProductMapper() }

    val fareTypeMapper2 by lazy { FareTypeMapper2() }

    val inputTypeMapper by lazy { InputTypeMapper() }

    val ratingMapper by lazy { RatingMapper() }

    val paymentMethodMapper6 by lazy { PaymentMethodMapper6() }

    val catalogMapper by lazy { CatalogMapper() }

    val bookingTypeMapper2 by lazy { BookingTypeMapper2() }

    /**
     * This builds InputTypeMapper, as inputTypeMapper does, so there are two instances.
     * selectOptionMapper builds the class ContactMapper.
     */
    val contactMapper by lazy { InputTypeMapper() }

    val routeMapper5 by lazy { RouteMapper5() }

    val termsMapper by lazy { app.mapper.model.TermsMapper() }

    val relationMapper by lazy { RelationMapper() }

    val pairModelMapper by lazy { app.mapper.PairModelMapper() }

    val wrapperMapper2 by lazy { WrapperMapper2() }

    /**
     * StopMapper is built here, by stopMapper and by commuterPackageConfigMapper, which gives
     * three independent instances.
     */
    val stopMapper2 by lazy { StopMapper() }

    val contentMapper by lazy { app.mapper.model.ContentMapper() }

    /**
     * This builds app.mapping.SlotMapper, as seatMapper does. slotMapper and commuteMapper build
     * the bare SlotMapper, a different class.
     */
    val slotMapper2 by lazy { app.mapping.SlotMapper() }

    val genderMapper by lazy { GenderMapper() }

    /**
     * This builds PriceMapper. The class PriceMapper2 is built by promoCodeMapper.
     */
    val priceMapper2 by lazy { PriceMapper() }

    val itineraryLegMapper by lazy { ItineraryLegMapper() }

    val gridMapper by lazy { app.mapping.GridMapper() }

    /**
     * This builds a second TransportModeMapper beside transportModeMapper, and travelModeMapper()
     * returns this one.
     */
    val travelModeMapper by lazy { TransportModeMapper() }

    val sectionItemMapper by lazy { app.mapper.model.SectionItemMapper() }

    val vehicleTypeMapper by lazy { VehicleTypeMapper() }

    val searchRequestMapper by lazy { SearchRequestMapper() }

    val deckMapper by lazy { app.mapping.DeckMapper() }

    val pricingTypeMapper2 by lazy { PricingTypeMapper2() }

    val searchItemMapper by lazy { SearchItemMapper() }

    /**
     * This builds ItineraryMapper, like itineraryMapper and as a separate instance.
     * ItineraryMapper3 is built by ratingOptionUiMapper.
     */
    val itineraryMapper3 by lazy { ItineraryMapper() }

    val addressMapper2 by lazy { AddressMapper() }

    /**
     * AddressMapper is built by four entries in total, and priceMapper() returns this one rather
     * than priceMapper2.
     */
    val priceMapper by lazy { AddressMapper() }

    /**
     * onSpotTripMapper builds another BookingMapper, which is a different class from the
     * BookingMapper5 held by bookingMapper.
     */
    val bookingMapper6 by lazy { BookingMapper() }

    val itemModelMapper by lazy { app.mapper2.ItemModelMapper() }
    /**
     * This builds app.mapper2.SectionMapper, not the bare SectionMapper held by sectionMapper.
     */
    val selectFieldMapper by lazy { app.mapper2.SectionMapper() }


    val paymentTypeMapper by lazy { PaymentTypeMapper() }

    val routeMapper3 by lazy { RouteMapper3() }

    val paymentMethodMapper7 by lazy { PaymentMethodMapper() }

    /**
     * This builds ScheduleMapper2, as scheduleMapper2 and supportedLanguageMapper also do. The
     * class LanguageMapper is built by languageCodeMapper.
     */
    val languageMapper by lazy { ScheduleMapper2() }

    val languageCodeMapper by lazy { LanguageMapper() }

    val placeDetailsMapper by lazy { PlaceDetailsMapper() }

    val singleMapper by lazy { app.mapping.SingleMapper() }

    val bookingMapper2 by lazy { BookingMapper2() }

    val localizedTextMapper by lazy { LocalizedTextMapper() }

    val experimentVariantMapper by lazy { ExperimentVariantMapper() }

    val placeSourceMapper by lazy { PlaceSourceMapper() }

    val scheduleMapper by lazy { ScheduleMapper() }

    /**
     * Builds a "lat,lng" string from the text forms of the two coordinates. It touches no mapper
     * entry, so it can be called before any of them has been built.
     */
    fun formatLocation(location: app.model2.Coordinates): String {
        // Each part is cut to at most its first 10 characters, which truncates rather than rounds.
        // For example, 30.04441963 becomes 30.0444196, and -122.4194155 becomes -122.41941 because
        // the minus sign uses one of the 10 characters. A text form shorter than 10 characters is
        // kept whole, because minOf caps the end index at its length.
        return "${location.lat.toString().let { it.substring(0, minOf(10, it.length)) }},${location.lng.toString().let { it.substring(0, minOf(10, it.length)) }}"
    }



    /** The forms callers reach the locator through: ServiceLocator.apiMapper / ApiMapper / Mappers are this object. */
    val apiMapper get() = this

    /**
     * apiMapper and ApiMapper would both compile to a JVM getter named getApiMapper and clash.
     * Renaming this getter for the JVM lets both properties exist, and Kotlin callers still write
     * ApiMapper.
     */
    @get:JvmName("getApiMapperObject")
    val ApiMapper get() = this

    /**
     * All three self-referencing getters return the same object, so they add no state and build no
     * mapper.
     */
    val Mappers get() = this

    /**
     * Entries from here on reuse classes already listed above, but each lazy block calls the
     * constructor again. For example, this ListingMapper2 is a different object from the one in
     * listingMapper2.
     */
    val actionableChangeMapper by lazy { ListingMapper2() }

    val aroundFeatureMapper by lazy { IdentifierMapper() }

    val autoCompleteMapper by lazy { PlaceMapper3() }

    val basicUserFeatureMapper by lazy { TokenMapper3() }

    val bookingDomainMapper by lazy { app.mapper2.ModelMapper() }

    val bookingInfoMapper by lazy { BookingMapper4() }

    val bookingModeMapper by lazy { BookingTypeMapper2() }

    val bookingPaymentMapper by lazy { AccountMapper() }

    val boundsMapper by lazy { LocalizedTextMapper() }

    val brandingMapper by lazy { LabelMapper() }

    val busCapacityMapper by lazy { DemandStatusMapper() }

    val busLocationMapper by lazy { TimedEntryMapper() }

    val busTypeMapper by lazy { IdMapper() }

    val busUpdateMapper by lazy { PassengerMapper() }
    /**
     * TokenMapper4 is built only by this entry, while TokenMapper, TokenMapper2 and TokenMapper3
     * are held by other entries.
     */
    val brokenPromiseMapper by lazy { TokenMapper4() }

    val callToActionMapper by lazy { TokenMapper() }

    val callToActionTypeMapper by lazy { ActionMapper() }

    val cancellationConditionsMapper by lazy { mapping.CancellationConditionsMapper() }

    val cancellationPolicyMapper by lazy { ReferenceMapper() }

    val captainDonationFeatureMapper by lazy { IdentifierMapper() }

    val captainDonationOptionsMapper by lazy { SingleFieldMapper() }

    val captainLocationPingsMapper by lazy { WrapperMapper() }

    val carrierMapper by lazy { app.mapper.RatingModelMapper() }

    val chatMapper by lazy { ReferenceMapper2() }

    val cityConfigurationsMapper by lazy { ContractMapper() }

    val cityMapper by lazy { ItineraryMapper2() }

    val commuteMapper by lazy { SlotMapper() }

    val commuterPackageConfigMapper by lazy { StopMapper() }

    /**
     * This PeriodMapper is independent of the one in locationMapper, even though both entries
     * build the same class.
     */
    val coordinatesMapper by lazy { PeriodMapper() }

    val corporateFeaturesMapper by lazy { CustomerMapper() }

    val corporateProfileMapper by lazy { PaymentMapper() }

    val currencyCodeMapper by lazy { CurrencyMapper() }

    /**
     * DateFormatMapper is also built by dateFormatMapper and pickupTimeMapper, which gives three
     * separate instances.
     */
    val dateTimeMapper by lazy { DateFormatMapper() }

    val destinationDataMapper by lazy { app.mapper.ServiceModelMapper() }

    val detailKindMapper by lazy { PaymentMethodMapper() }

    val etaUpdateMapper by lazy { ProfileMapper4() }

    val eventMapper by lazy { BookingDetailMapper() }

    val externalPaymentServiceMapper by lazy { PaymentMethodInfoMapper() }

    val fareClassMapper by lazy { ItemMapper() }

    val featuresMapper by lazy { OrderMapper4() }

    val feedbackMapper by lazy { PairMapper2() }

    val flatFeeMapper by lazy { WrapperMapper2() }

    val internalPaymentMethodMapper by lazy { FareMapper() }

    val lineDistrictMapper by lazy { RecordMapper() }

    /**
     * stationTypeMapper and deliveryModeMapper also build DeliveryModeMapper, each as its own
     * instance.
     */
    val lineStationTypeMapper by lazy { DeliveryModeMapper() }

    val lineUiMapper by lazy { FeeMapper() }

    val miroNoConfigMapper by lazy { SearchMapper() }

    val multiplierTypeMapper by lazy { FareTypeMapper() }

    val namedLocationMapper by lazy { ItemMapper2() }

    /**
     * tripCategoriesFeatureFlagMapper builds another ConfigMapper, and configMapper holds a
     * ProfileMapper3 instead.
     */
    val newBadgeFeatureMapper by lazy { ConfigMapper() }

    val newBadgeScreensMapper by lazy { ListHolderMapper() }

    val onSpotTripMapper by lazy { BookingMapper() }

    val operationTypeMapper by lazy { ServiceClassMapper() }

    val optionTypeMapper by lazy { FeeTypeMapper() }

    val packageExternalPaymentServiceMapper by lazy { SegmentMapper() }

    val packageOptionDetailsMapper by lazy { FeeScheduleMapper() }

    /**
     * RelationMapper is built here, by userPackageOptionMapper and by relationMapper, which gives
     * three separate instances.
     */
    val packageOptionMapper by lazy { RelationMapper() }

    val packageOptionsMapper by lazy { OrderMapper3() }

    val packageSubscriptionDataMapper by lazy { LinkMapper() }

    val packagesPaymentMethodsMapper by lazy { TicketMapper() }

    val paymentMethodTypeMapper by lazy { PaymentMethodMapper3() }

    val paymentOptionMapper by lazy { PaymentMethodMapper4() }

    val percentageMapper by lazy { ReferenceMapper3() }

    val periodUnitMapper by lazy { WithdrawFrequencyMapper() }

    /**
     * phoneNumberMapper and transferMapper each build their own TransferMapper too.
     */
    val phoneMapper by lazy { TransferMapper() }

    val phoneNumberMapper by lazy { TransferMapper() }

    val pickupTimeMapper by lazy { DateFormatMapper() }

    val priceBreakdownMapper by lazy { TripMapper2() }

    val priceItemMapper by lazy { AddressMapper() }

    val pricingDataMapper by lazy { BillingMapper() }

    /**
     * This is the entry that builds the class PriceMapper2. Despite its name, priceMapper2 builds
     * PriceMapper.
     */
    val promoCodeMapper by lazy { PriceMapper2() }

    val ratingOptionUiMapper by lazy { ItineraryMapper3() }

    val receiptMapper by lazy { TripMapper4() }

    val recentSearchSuggestionMapper by lazy { PlaceDetailsMapper() }

    val referAmountMapper by lazy { AddressMapper() }

    val referOptionsUiMapper by lazy { DateRangeMapper() }

    val reservationStatusMapper by lazy { CodeMapper() }

    val reservationsDayMapper by lazy { PlaceMapper() }

    val rootModelMapper by lazy { app.mapper2.RootModelMapper() }

    val savedPaymentTypeMapper by lazy { PaymentTypeMapper() }

    val savedPlaceSuggestionMapper by lazy { PlaceMapper2() }

    val savedPlaceTagMapper by lazy { AddressTypeMapper() }

    val screenMapper by lazy { NotificationTypeMapper() }

    val searchResultMapper by lazy { IntervalGroupMapper() }

    val searchSuggestionThemeMapper by lazy { LocationMapper() }

    /**
     * This builds app.mapping.SlotMapper, the same class as slotMapper2, and not the bare
     * SlotMapper.
     */
    val seatMapper by lazy { app.mapping.SlotMapper() }

    val selectOptionMapper by lazy { ContactMapper() }

    val selectedCountryInfoMapper by lazy { GeoPointMapper() }

    val selectedCountryMapper by lazy { SummaryMapper() }

    val selectedPlaceMapper by lazy { SearchLocationMapper() }

    val shiftMapper by lazy { ContactPointMapper() }

    val shiftsDayMapper by lazy { ReservationMapper() }

    val socialLoginProviderMapper by lazy { SocialProviderMapper() }

    val stationDataMapper by lazy { WalletEntryMapper() }

    val stationMapper by lazy { ItemMapper2() }

    val stationTypeMapper by lazy { DeliveryModeMapper() }

    val suggestionFiltrationCriteriaMapper by lazy { BookingTypeMapper() }

    val suggestionLocationTypeMapper by lazy { PlaceSourceMapper() }

    val suggestionTypeMapper by lazy { LocationKindMapper() }

    val supportedLanguageMapper by lazy { ScheduleMapper2() }

    val themeColorMapper by lazy { DimensionsMapper() }

    val timeWindowMapper by lazy { ItineraryLegMapper() }

    /**
     * This is the entry that builds the class AddressMapper2, while addressMapper2 builds
     * AddressMapper.
     */
    val titledLocationMapper by lazy { AddressMapper2() }

    val travelDataMapper by lazy { TripMapper3() }

    /**
     * This builds app.mapping.RangeMapper, which differs from the bare RangeMapper held by
     * rangeMapper. The same split by package applies to the PairMapper and ItemMapper entries just
     * below.
     */
    val travelSearchConfigurationsMapper by lazy { app.mapping.RangeMapper() }
    val pickupDropOffCitiesMapper by lazy { app.mapping.PairMapper() }
    val sortAndFiltersMapper by lazy { app.mapping.ItemMapper() }

    /**
     * This builds app.mapping.NoteMapper, as noteMapper does, as a separate instance. The next
     * entry builds app.mapping.TripMapper, which no other entry uses.
     */
    val travelStationMapper by lazy { app.mapping.NoteMapper() }
    val travelTripMapper by lazy { app.mapping.TripMapper() }

    val tripAmenityMapper by lazy { app.mapping.TagMapper() }

    val tripAnnouncementMapper by lazy { RangeMapper2() }

    val tripCategoriesConfigsMapper by lazy { LatLngPairMapper() }

    val tripCategoriesFeatureFlagMapper by lazy { ConfigMapper() }

    val tripCategoryInfoMapper by lazy { ItemMapper3() }

    /**
     * tripCategoryTypeMapper builds a second TripTypeMapper, while tripTypeMapper holds a
     * PricingTypeMapper.
     */
    val tripCategoryMapper by lazy { TripTypeMapper() }

    val tripCategoryTypeMapper by lazy { TripTypeMapper() }

    val tripConfigMapper by lazy { BookingListMapper() }

    val tripDayMapper by lazy { ItemListMapper() }

    val tripInfoMapper by lazy { ProfileMapper() }

    val tripPriceMapper by lazy { RouteMapper2() }

    val tripPunctualityMapper by lazy { DelayStatusMapper() }

    val tripQualityCategoryMapper by lazy { CartMapper() }

    val tripSummaryMapper by lazy { app.mapper.ProfileModelMapper() }

    val tripTicketMapper by lazy { app.mapper.SettingsModelMapper() }

    /**
     * The remaining entries also build their own instances of classes listed earlier, such as
     * LimitMapper beside limitMapper and ChargeMapper beside chargeMapper.
     */
    val userDebtMapper by lazy { LimitMapper() }

    val userFeatureFlagsMapper by lazy { ChargeMapper() }

    val userInfoMapper by lazy { ProductMapper() }

    val userMapper by lazy { CatalogMapper() }

    val userPackageOptionMapper by lazy { RelationMapper() }

    val visibilityMapper by lazy { HideOptionMapper() }

    val walletExpirationDetailsMapper by lazy { RouteMapper3() }

    val walletTopupMethodsMapper by lazy { ScheduleMapper() }

    /** Call forms of the entries above, for callers that write ServiceLocator.xMapper(). */
    fun actionableChangeMapper() = actionableChangeMapper
    /**
     * Kotlin lets a function share its name with a property, and on the JVM the function keeps its
     * own name while the property getter gets a get prefix, so nothing clashes. Calling one of
     * these functions reads the lazy entry, so the first call builds the mapper just as a first
     * property read would.
     */
    fun addressTypeMapper() = addressTypeMapper
    fun aroundFeatureMapper() = aroundFeatureMapper
    fun autoCompleteMapper() = autoCompleteMapper
    fun bookingInfoMapper() = bookingInfoMapper
    /**
     * This returns the BookingMapper5 instance held by bookingMapper, not bookingMapper6 or
     * bookingMapper5.
     */
    fun bookingMapper() = bookingMapper
    fun bookingModeMapper() = bookingModeMapper
    fun bookingPaymentMapper() = bookingPaymentMapper
    fun boundsMapper() = boundsMapper
    fun brandingMapper() = brandingMapper
    fun busCapacityMapper() = busCapacityMapper
    fun busLocationMapper() = busLocationMapper
    fun busMapper() = busMapper
    fun busTypeMapper() = busTypeMapper
    fun busUpdateMapper() = busUpdateMapper
    fun brokenPromiseMapper() = brokenPromiseMapper
    fun callToActionMapper() = callToActionMapper
    fun callToActionTypeMapper() = callToActionTypeMapper
    fun cancellationPolicyMapper() = cancellationPolicyMapper
    fun captainDonationFeatureMapper() = captainDonationFeatureMapper
    fun captainLocationPingsMapper() = captainLocationPingsMapper
    fun captainMapper() = captainMapper
    fun cardMapper() = cardMapper
    fun carrierMapper() = carrierMapper
    fun chatMapper() = chatMapper
    fun cityConfigurationsMapper() = cityConfigurationsMapper
    fun cityMapper() = cityMapper
    fun commuteMapper() = commuteMapper
    fun contentMapper() = contentMapper
    fun contractMapper() = contractMapper
    fun coordinatesMapper() = coordinatesMapper
    fun countryMapper() = countryMapper
    fun currencyCodeMapper() = currencyCodeMapper
    fun currencyMapper() = currencyMapper
    fun dateTimeMapper() = dateTimeMapper
    fun activeSubscriptionMapper() = activeSubscriptionMapper
    fun destinationDataMapper() = destinationDataMapper
    fun detailKindMapper() = detailKindMapper
    fun errorCodeMapper() = errorCodeMapper
    fun etaUpdateMapper() = etaUpdateMapper
    fun eventMapper() = eventMapper
    fun externalPaymentServiceMapper() = externalPaymentServiceMapper
    fun fareClassMapper() = fareClassMapper
    fun feedbackMapper() = feedbackMapper
    fun identifierMapper() = identifierMapper
    fun internalPaymentMethodMapper() = internalPaymentMethodMapper
    fun languageMapper() = languageMapper
    fun languageCodeMapper() = languageCodeMapper
    fun lineDistrictMapper() = lineDistrictMapper
    fun lineStationTypeMapper() = lineStationTypeMapper
    /**
     * This returns the PeriodMapper held by locationMapper, which is distinct from the one in
     * coordinatesMapper.
     */
    fun locationMapper() = locationMapper
    fun multiplierTypeMapper() = multiplierTypeMapper
    fun namedLocationMapper() = namedLocationMapper
    fun newBadgeFeatureMapper() = newBadgeFeatureMapper
    fun newBadgeScreensMapper() = newBadgeScreensMapper
    fun onSpotTripMapper() = onSpotTripMapper
    fun operationTypeMapper() = operationTypeMapper
    fun packageExternalPaymentServiceMapper() = packageExternalPaymentServiceMapper
    fun packageOptionMapper() = packageOptionMapper
    fun packageOptionsMapper() = packageOptionsMapper
    fun packageSubscriptionDataMapper() = packageSubscriptionDataMapper
    /**
     * This returns the TransactionMapper entry, not paymentMethodMapper7's PaymentMethodMapper.
     */
    fun paymentMethodMapper() = paymentMethodMapper
    fun paymentMethodTypeMapper() = paymentMethodTypeMapper
    fun paymentOptionMapper() = paymentOptionMapper
    fun paymentProviderMapper() = paymentProviderMapper
    /**
     * This returns the AmountMapper3 instance held by periodMapper, which is separate from
     * amountMapper3.
     */
    fun periodMapper() = periodMapper
    fun periodUnitMapper() = periodUnitMapper
    fun phoneMapper() = phoneMapper
    fun phoneNumberMapper() = phoneNumberMapper
    fun pickupTimeMapper() = pickupTimeMapper
    fun placeMapper() = placeMapper
    fun priceBreakdownMapper() = priceBreakdownMapper
    fun priceItemMapper() = priceItemMapper
    /**
     * This returns the AddressMapper held by priceMapper, not the PriceMapper held by
     * priceMapper2.
     */
    fun priceMapper() = priceMapper
    fun pricingDataMapper() = pricingDataMapper
    fun pricingTypeMapper() = pricingTypeMapper
    fun promoCodeMapper() = promoCodeMapper
    fun ratingOptionUiMapper() = ratingOptionUiMapper
    fun receiptMapper() = receiptMapper
    fun recentSearchSuggestionMapper() = recentSearchSuggestionMapper
    fun referAmountMapper() = referAmountMapper
    fun referOptionsUiMapper() = referOptionsUiMapper
    /**
     * This returns the TripDetailsMapper held by reservationMapper, which is independent of
     * tripDetailsMapper.
     */
    fun reservationMapper() = reservationMapper
    fun reservationsDayMapper() = reservationsDayMapper
    fun routeMapper() = routeMapper
    fun savedPaymentTypeMapper() = savedPaymentTypeMapper
    fun savedPlaceMapper() = savedPlaceMapper
    fun savedPlaceSuggestionMapper() = savedPlaceSuggestionMapper
    fun savedPlaceTagMapper() = savedPlaceTagMapper
    fun savedPlaceTypeMapper() = savedPlaceTypeMapper
    fun scheduleMapper() = scheduleMapper
    fun screenMapper() = screenMapper
    fun searchSuggestionThemeMapper() = searchSuggestionThemeMapper
    fun seatMapper() = seatMapper
    fun sectionItemMapper() = sectionItemMapper
    fun sectionListMapper() = sectionListMapper
    fun sectionMapper() = sectionMapper
    fun selectedCountryMapper() = selectedCountryMapper
    fun selectionMapper() = selectionMapper
    fun shiftMapper() = shiftMapper
    fun socialLoginProviderMapper() = socialLoginProviderMapper
    fun socialProviderMapper() = socialProviderMapper
    fun stationDataMapper() = stationDataMapper
    fun stationMapper() = stationMapper
    fun stationTypeMapper() = stationTypeMapper
    /**
     * This returns the SubscriptionStatusMapper2 held by subscriptionStatusMapper, not the one
     * held by subscriptionStatusMapper2.
     */
    fun subscriptionStatusMapper() = subscriptionStatusMapper
    fun suggestionFiltrationCriteriaMapper() = suggestionFiltrationCriteriaMapper
    fun suggestionLocationTypeMapper() = suggestionLocationTypeMapper
    fun suggestionTypeMapper() = suggestionTypeMapper
    fun supportedLanguageMapper() = supportedLanguageMapper
    fun termsMapper() = termsMapper
    fun timeWindowMapper() = timeWindowMapper
    fun titledLocationMapper() = titledLocationMapper
    fun transportModeMapper() = transportModeMapper
    fun travelDataMapper() = travelDataMapper
    fun travelModeMapper() = travelModeMapper
    fun travelSearchConfigurationsMapper() = travelSearchConfigurationsMapper
    fun tripAmenityMapper() = tripAmenityMapper
    fun tripAnnouncementMapper() = tripAnnouncementMapper
    fun tripCategoriesFeatureFlagMapper() = tripCategoriesFeatureFlagMapper
    fun tripCategoryInfoMapper() = tripCategoryInfoMapper
    fun tripCategoryMapper() = tripCategoryMapper
    fun tripCategoryTypeMapper() = tripCategoryTypeMapper
    fun tripConfigMapper() = tripConfigMapper
    fun tripDayMapper() = tripDayMapper
    fun tripInfoMapper() = tripInfoMapper
    /**
     * This returns the OfferMapper held by tripMapper, not the TripMapper2, TripMapper3 or
     * TripMapper4 entries.
     */
    fun tripMapper() = tripMapper
    fun tripPriceMapper() = tripPriceMapper
    fun tripQualityCategoryMapper() = tripQualityCategoryMapper
    fun tripSummaryMapper() = tripSummaryMapper
    fun tripTicketMapper() = tripTicketMapper
    /**
     * This returns the PricingTypeMapper held by tripTypeMapper, not a TripTypeMapper.
     */
    fun tripTypeMapper() = tripTypeMapper
    fun userDebtMapper() = userDebtMapper
    fun userInfoMapper() = userInfoMapper
    fun vehicleTypeMapper() = vehicleTypeMapper
    fun visibilityMapper() = visibilityMapper
    fun walletExpirationDetailsMapper() = walletExpirationDetailsMapper
    /**
     * This returns the BookingMapper2 held by walletMapper, not the WalletMapper held by
     * distanceFareMapper.
     */
    fun walletMapper() = walletMapper
    /**
     * Only some entries have a call form. Any other entry is reached through its property, and
     * adding a function here needs a matching property above for it to return.
     */
    fun walletTopupMethodsMapper() = walletTopupMethodsMapper
}
