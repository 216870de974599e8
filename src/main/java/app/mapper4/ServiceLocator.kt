package app.mapper4

/**
 * Holds one shared instance of each mapper for the whole process; each is built on first access,
 * not when the object loads, so unused mappers never get constructed.
 */
object ServiceLocator {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads from several threads still
     * construct at most one instance and all callers see the same one.
     */
    val objectRef by lazy { ObjectRef() }

    val feeMapper by lazy { FeeMapper() }

    val itemListMapper2 by lazy { ItemListMapper2() }

    val scoreMapper by lazy { ScoreMapper() }

    val paymentState by lazy { PaymentState() }

    val amountMapper4 by lazy { AmountMapper4() }

    val dateRangeMapper by lazy { DateRangeMapper() }

    val tripMapper3 by lazy { TripMapper3() }

    val demandStatusMapper by lazy { DemandStatusMapper() }

    val sectionListMapper by lazy { SectionListMapper() }

    val displayModeMapper by lazy { DisplayModeMapper() }

    val transportModeMapper by lazy { TransportModeMapper() }

    val timedEntryMapper by lazy { TimedEntryMapper() }

    val periodMapper by lazy { PeriodMapper() }

    val codeMapper by lazy { CodeMapper() }

    val pageMapper by lazy { PageMapper() }

    val simpleMapper by lazy { SimpleMapper() }

    val boundaryModeMapper by lazy { BoundaryModeMapper() }

    val tripDetailsMapper by lazy { TripDetailsMapper() }

    val sizeMapper by lazy { SizeMapper() }

    val idMapper by lazy { IdMapper() }

    val pairListMapper by lazy { PairListMapper() }

    val placeMapper by lazy { PlaceMapper() }

    val rangeMapper by lazy { RangeMapper() }

    val itineraryMapper by lazy { ItineraryMapper() }

    val listHolderMapper by lazy { ListHolderMapper() }

    val sectionMapper by lazy { SectionMapper() }

    val cardListMapper by lazy { CardListMapper() }

    val profileMapper2 by lazy { ProfileMapper2() }

    val settingMapper by lazy { SettingMapper() }

    val routeMapper by lazy { RouteMapper() }

    val itemMapper by lazy { ItemMapper() }

    val tokenMapper by lazy { TokenMapper() }

    val notificationTypeMapper by lazy { NotificationTypeMapper() }

    val placeTypeMapper by lazy { PlaceTypeMapper() }

    val cardMapper by lazy { CardMapper() }

    val amountMapper by lazy { AmountMapper() }

    val bookingMapper by lazy { BookingMapper() }

    val placeMapper2 by lazy { PlaceMapper2() }

    val groupMapper by lazy { GroupMapper() }

    val referenceMapper by lazy { ReferenceMapper() }

    val serviceClassMapper by lazy { ServiceClassMapper() }

    val addressTypeMapper by lazy { AddressTypeMapper() }

    val linkMapper by lazy { LinkMapper() }

    val singleFieldMapper by lazy { SingleFieldMapper() }

    val feeTypeMapper by lazy { FeeTypeMapper() }

    val savedPlaceMapper by lazy { SavedPlaceMapper() }

    val listMapper by lazy { ListMapper() }

    val nestedRecordMapper by lazy { NestedRecordMapper() }

    val channelMapper by lazy { ChannelMapper() }

    val savedPlaceTypeMapper by lazy { SavedPlaceTypeMapper() }

    val noteMapper by lazy { NoteMapper() }

    val wrapperMapper by lazy { WrapperMapper() }

    val feeScheduleMapper by lazy { FeeScheduleMapper() }

    val delayStatusMapper by lazy { DelayStatusMapper() }

    val fareMapper2 by lazy { FareMapper2() }

    val amountMapper2 by lazy { AmountMapper2() }

    val orderMapper by lazy { OrderMapper() }

    val intervalGroupMapper by lazy { IntervalGroupMapper() }

    val routeLocationsMapper by lazy { RouteLocationsMapper() }

    val ratingModelMapper by lazy { RatingModelMapper() }

    val paymentMethodMapper by lazy { PaymentMethodMapper() }

    val locationMapper by lazy { LocationMapper() }

    val tripMapper by lazy { TripMapper() }

    val referenceMapper2 by lazy { ReferenceMapper2() }

    val linkMapper2 by lazy { LinkMapper2() }

    val listingMapper by lazy { ListingMapper() }

    val tagMapper by lazy { TagMapper() }

    val contractMapper by lazy { ContractMapper() }

    val subscriptionStatusMapper by lazy { SubscriptionStatusMapper() }

    val sectionMapper2 by lazy { SectionMapper2() }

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

    val rangeMapper3 by lazy { RangeMapper3() }

    val configMapper by lazy { ConfigMapper() }

    val stopMapper by lazy { StopMapper() }

    val ticketMapper by lazy { TicketMapper() }

    val tripMapper4 by lazy { TripMapper4() }

    val itemMapper3 by lazy { ItemMapper3() }

    val profileMapper3 by lazy { ProfileMapper3() }

    val paymentProviderMapper by lazy { PaymentProviderMapper() }

    val cabinClassMapper by lazy { CabinClassMapper() }

    val tripTypeMapper by lazy { TripTypeMapper() }

    val bookingMapper5 by lazy { BookingMapper5() }

    val modelMapper by lazy { ModelMapper() }

    val directionMapper by lazy { DirectionMapper() }

    val bookingListMapper by lazy { BookingListMapper() }

    val paymentMapper by lazy { PaymentMapper() }

    val cardMapper2 by lazy { CardMapper2() }

    val contactPointMapper by lazy { ContactPointMapper() }

    val itemListMapper by lazy { ItemListMapper() }

    val orderMapper2 by lazy { OrderMapper2() }

    val channelModelMapper by lazy { ChannelModelMapper() }

    val reservationMapper by lazy { ReservationMapper() }

    val itemMapper4 by lazy { ItemMapper4() }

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

    val stateMapper by lazy { StateMapper() }

    val cartMapper by lazy { CartMapper() }

    val bankSettingsMapper by lazy { BankSettingsMapper() }

    val dateFormatMapper by lazy { DateFormatMapper() }

    val referenceMapper3 by lazy { ReferenceMapper3() }

    val walletEntryMapper by lazy { WalletEntryMapper() }

    val profileModelMapper by lazy { ProfileModelMapper() }

    val customerMapper2 by lazy { CustomerMapper2() }

    val paymentMapper2 by lazy { PaymentMapper2() }

    val amountMapper3 by lazy { AmountMapper3() }

    val itemMapper2 by lazy { ItemMapper2() }

    val settingsModelMapper by lazy { SettingsModelMapper() }

    val bookingListMapper2 by lazy { BookingListMapper2() }

    val serviceModelMapper by lazy { ServiceModelMapper() }

    val withdrawFrequencyMapper by lazy { WithdrawFrequencyMapper() }

    val deliveryModeMapper by lazy { DeliveryModeMapper() }

    val pricingTypeMapper by lazy { PricingTypeMapper() }

    val loginProviderMapper by lazy { LoginProviderMapper() }

    val walletMapper by lazy { WalletMapper() }

    val transferMapper by lazy { TransferMapper() }

    val resultMapper by lazy { ResultMapper() }

    val passengerMapper by lazy { PassengerMapper() }

    val placeMapper3 by lazy { PlaceMapper3() }

    val recordMapper by lazy { RecordMapper() }

    val pairMapper by lazy { PairMapper() }

    val detailMapper by lazy { DetailMapper() }

    val busMapper by lazy { BusMapper() }

    val hideOptionMapper by lazy { HideOptionMapper() }

    val paymentInfoMapper by lazy { PaymentInfoMapper() }

    val paymentMethodMapper5 by lazy { PaymentMethodMapper5() }

    val subscriptionMapper by lazy { SubscriptionMapper() }

    val rideCategoryMapper by lazy { RideCategoryMapper() }

    val locationKindDtoMapper by lazy { LocationKindDtoMapper() }

    val tripMapper2 by lazy { TripMapper2() }

    val statusMapper by lazy { StatusMapper() }

    val evlatorTripMapper by lazy { EvlatorTripMapper() }

    val locationKindMapper by lazy { LocationKindMapper() }

    val profileMapper4 by lazy { ProfileMapper4() }

    val addressMapper by lazy { AddressMapper() }

    val subscriptionStatusMapper2 by lazy { SubscriptionStatusMapper2() }

    val dropOffStationMapper by lazy { DropOffStationMapper() }

    val quantityMapper by lazy { QuantityMapper() }

    val paymentMethodInfoMapper by lazy { PaymentMethodInfoMapper() }

    val fareTypeMapper by lazy { FareTypeMapper() }

    val bookingTypeMapper by lazy { BookingTypeMapper() }

    val captainMapper by lazy { CaptainMapper() }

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

    val bookingModelMapper by lazy { BookingModelMapper() }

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

    /**
     * Some entries wrap an object declaration instead of calling a constructor; lazy here only
     * defers touching that singleton, and the value is the same instance used anywhere else in the
     * program.
     */
    val catalogMapper by lazy { app.mapper4.CatalogMapper }

    val bookingTypeMapper2 by lazy { BookingTypeMapper2() }

    val contactMapper by lazy { ContactMapper() }

    /**
     * An unqualified object reference resolves through this package and its imports, so adding a
     * same-named declaration in app.mapper4 would change which object this returns.
     */
    val routeMapper5 by lazy { RouteMapper5 }

    /**
     * Fully qualified because the mapper lives in a different package; the qualifier keeps it from
     * clashing with a same-named type nearer this file.
     */
    val termsMapper by lazy { app.mapper.model.TermsMapper }

    val relationMapper by lazy { RelationMapper }

    val pairModelMapper by lazy { PairModelMapper() }

    val wrapperMapper2 by lazy { WrapperMapper2() }

    /**
     * Refers to the object StopMapper in this package, while stopMapper above calls a constructor;
     * the qualified name keeps the two targets distinct.
     */
    val stopMapper2 by lazy { app.mapper4.StopMapper }

    val contentMapper by lazy { ContentMapper }

    /**
     * Comes from app.mapping, not app.mapper4, and so is a different type from the one behind
     * slotMapper.
     */
    val slotMapper2 by lazy { app.mapping.SlotMapper }

    val bookingModelMapper2 by lazy { BookingModelMapper2() }

    val genderMapper by lazy { app.mapper4.GenderMapper }

    /**
     * The same object as priceMapper below, so both properties return one shared instance and any
     * state it keeps is seen through either name.
     */
    val priceMapper2 by lazy { app.mapper4.PriceMapper }

    val itineraryLegMapper by lazy { app.mapper4.ItineraryLegMapper }

    val gridMapper by lazy { app.mapping.GridMapper }

    val travelModeMapper by lazy { app.mapper4.TravelModeMapper }

    val sectionItemMapper by lazy { SectionItemMapper() }

    val vehicleTypeMapper by lazy { app.mapper4.VehicleTypeMapper }

    val searchRequestMapper by lazy { SearchRequestMapper() }

    val deckMapper by lazy { app.mapping.DeckMapper }

    val pricingTypeMapper2 by lazy { PricingTypeMapper2() }

    val searchItemMapper by lazy { app.mapper4.SearchItemMapper }

    /**
     * Refers to the object ItineraryMapper, distinct from the class instances behind
     * itineraryMapper and itineraryMapper2.
     */
    val itineraryMapper3 by lazy { app.mapper4.ItineraryMapper }

    val addressMapper2 by lazy { app.mapper4.AddressMapper }

    val priceMapper by lazy { app.mapper4.PriceMapper }

    /**
     * Refers to the object BookingMapper; bookingMapper above builds its own instance with a
     * constructor call.
     */
    val bookingMapper6 by lazy { app.mapper4.BookingMapper }

    val itemModelMapper by lazy { ItemModelMapper() }

    /**
     * Taken from app.mapper, unlike tripMapper through tripMapper4, which are built by constructor
     * calls in this package's scope.
     */
    val tripMapper5 by lazy { app.mapper.TripMapper }

    val paymentTypeMapper by lazy { PaymentTypeMapper() }

    val routeMapper3 by lazy { RouteMapper3 }

    /**
     * The object PaymentMethodMapper, separate from the paymentMethodMapper entry, which builds a
     * new instance.
     */
    val paymentMethodMapper7 by lazy { app.mapper4.PaymentMethodMapper }

    val languageMapper by lazy { app.mapper4.LanguageMapper }

    val placeDetailsMapper by lazy { app.mapper4.PlaceDetailsMapper }

    val singleMapper by lazy { SingleMapper() }

    val bookingMapper2 by lazy { BookingMapper2() }

    val localizedTextMapper by lazy { app.mapper4.LocalizedTextMapper }

    val experimentVariantMapper by lazy { ExperimentVariantMapper() }

    val placeSourceMapper by lazy { PlaceSourceMapper() }

    val exploreModelMapper by lazy { ExploreModelMapper() }

    val scheduleMapper by lazy { ScheduleMapper() }
    /**
     * Holds the factory object itself rather than a mapper it produces; callers get the same
     * factory instance on every read.
     */
    val evlatorTripResponseUiMapper by lazy { EvlatorTripResponseUiMapperFactory() }

    /**
     * Formats a coordinate as "lat,lng" with no space, each part cut to at most its first 10
     * characters of Double.toString().
     */
    fun formatLocation(location: app.model2.Coordinates): String {
        // Truncating the text rather than rounding drops digits without carrying, so
        // 12.34567891234 becomes "12.3456789". The minOf guard keeps substring in range for
        // shorter values, so 1.5 stays "1.5". The minus sign and decimal point count toward the
        // 10, leaving fewer digits for negative or wide values. A value Double.toString renders in
        // scientific notation could lose its exponent when cut, and NaN or Infinity come out as
        // those words.
        return "${location.latitude.toString().let { it.substring(0, minOf(10, it.length)) }},${location.longitude.toString().let { it.substring(0, minOf(10, it.length)) }}"
    }


}
