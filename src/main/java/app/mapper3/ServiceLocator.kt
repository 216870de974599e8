package app.mapper3

import io.galvito.remote.api.models.responses.evlator.ui.mapper.EvlatorTripResponseUiMapper
import payments.PaymentDetailsUiMapper
import payments.PaymentMethodUiMapper
import payments.PaymentOptionUiMapper
import payments.PaymentStatusUiMapper
import payments.PaymentSummaryUiMapper
import profile.ProfileSettingsUiMapper
import profile.ProfileUiMapper
import rating.RatingReasonUiMapper
import rating.RatingUiMapper
import referral.ReferralUiMapper
import subscriptions.SubscriptionDetailsUiMapper
import subscriptions.SubscriptionPlanUiMapper
import subscriptions.SubscriptionStatusUiMapper
import subscriptions.SubscriptionUsageUiMapper
import support.SupportUiMapper
import travel.TravelUiMapper
import trips.TripCancellationUiMapper
import trips.TripCaptainUiMapper
import trips.TripDetailsUiMapper
import trips.TripDropoffUiMapper
import trips.TripFareUiMapper
import trips.TripInfoUiMapper
import trips.TripItemUiMapper
import trips.TripListUiMapper
import trips.TripPickupUiMapper
import trips.TripRatingUiMapper
import trips.TripReceiptUiMapper
import trips.TripRouteUiMapper
import trips.TripScheduleUiMapper
import trips.TripSeatUiMapper
import trips.TripStatusUiMapper
import trips.TripStopUiMapper
import trips.TripSummaryUiMapper
import trips.TripTimelineUiMapper
import trips.TripTrackingUiMapper
import trips.TripVehicleUiMapper
import wallet.WalletBalanceUiMapper
import wallet.WalletTransactionUiMapper

/**
 * Holds one shared, lazily created instance of each UI mapper.
 */
object ServiceLocator {
    /**
     * Each property uses the default lazy mode, which is synchronized. The first read on any
     * thread runs the constructor, and every later read on every thread returns that same
     * instance. If a constructor throws, nothing is stored, the exception reaches the caller, and
     * the next read tries the constructor again. Declaration order has no effect on creation
     * order. Each mapper is created at its first read, and every constructor here takes no
     * arguments, so no entry depends on another. Entries can be reordered freely. Renaming or
     * removing one breaks every caller that reads it by name.
     */
    val bookingDetailsUiMapper: BookingDetailsUiMapper by lazy {
        // BookingDetailsUiMapper and the other unqualified mapper types with no matching import
        // line resolve within package app.mapper3. Moving this file to another package would need
        // imports added for all of them.
        BookingDetailsUiMapper()
    }
    val bookingSummaryUiMapper: BookingSummaryUiMapper by lazy {
        BookingSummaryUiMapper()
    }
    /**
     * Types from the trips, payments, profile, rating, referral, subscriptions, support, travel
     * and wallet packages come in through the explicit imports above. If any of those classes
     * moves, only its import line needs to change, not the property.
     */
    val tripCancellationUiMapper: TripCancellationUiMapper by lazy {
        TripCancellationUiMapper()
    }
    val normeTraUiMapper: TripRatingUiMapper by lazy {
        TripRatingUiMapper()
    }
    val tripCaptainUiMapper: TripCaptainUiMapper by lazy {
        TripCaptainUiMapper()
    }
    val tripInfoUiMapper: TripInfoUiMapper by lazy {
        TripInfoUiMapper()
    }
    val tripTrackingUiMapper: TripTrackingUiMapper by lazy {
        TripTrackingUiMapper()
    }
    val tripTimelineUiMapper: TripTimelineUiMapper by lazy {
        TripTimelineUiMapper()
    }
    /**
     * One instance is handed to every caller for as long as this object is loaded, and nothing
     * here ever replaces or clears it. Any mutable state a mapper keeps is therefore shared by all
     * screens and threads that read this property.
     */
    val tripSeatUiMapper: TripSeatUiMapper by lazy {
        TripSeatUiMapper()
    }
    val tripVehicleUiMapper: TripVehicleUiMapper by lazy {
        TripVehicleUiMapper()
    }
    val tripReceiptUiMapper: TripReceiptUiMapper by lazy {
        TripReceiptUiMapper()
    }
    val bookingListUiMapper: BookingListUiMapper by lazy {
        BookingListUiMapper()
    }
    val bookingItemUiMapper: BookingItemUiMapper by lazy {
        BookingItemUiMapper()
    }
    val bookingStatusUiMapper: BookingStatusUiMapper by lazy {
        BookingStatusUiMapper()
    }
    val bookingInfoUiMapper: BookingInfoUiMapper by lazy {
        BookingInfoUiMapper()
    }
    val rideDetailsUiMapper: RideDetailsUiMapper by lazy {
        RideDetailsUiMapper()
    }
    val rideSummaryUiMapper: RideSummaryUiMapper by lazy {
        RideSummaryUiMapper()
    }
    val rideListUiMapper: RideListUiMapper by lazy {
        RideListUiMapper()
    }
    val rideItemUiMapper: RideItemUiMapper by lazy {
        RideItemUiMapper()
    }
    val rideStatusUiMapper: RideStatusUiMapper by lazy {
        RideStatusUiMapper()
    }
    val rideInfoUiMapper: RideInfoUiMapper by lazy {
        RideInfoUiMapper()
    }
    val ticketDetailsUiMapper: TicketDetailsUiMapper by lazy {
        TicketDetailsUiMapper()
    }
    val ticketSummaryUiMapper: TicketSummaryUiMapper by lazy {
        TicketSummaryUiMapper()
    }
    val ticketListUiMapper: TicketListUiMapper by lazy {
        TicketListUiMapper()
    }
    val ticketItemUiMapper: TicketItemUiMapper by lazy {
        TicketItemUiMapper()
    }
    val ticketStatusUiMapper: TicketStatusUiMapper by lazy {
        TicketStatusUiMapper()
    }
    val ticketInfoUiMapper: TicketInfoUiMapper by lazy {
        TicketInfoUiMapper()
    }
    val stationDetailsUiMapper: StationDetailsUiMapper by lazy {
        StationDetailsUiMapper()
    }
    val stationSummaryUiMapper: StationSummaryUiMapper by lazy {
        StationSummaryUiMapper()
    }
    val stationListUiMapper: StationListUiMapper by lazy {
        StationListUiMapper()
    }
    val stationItemUiMapper: StationItemUiMapper by lazy {
        StationItemUiMapper()
    }
    val stationStatusUiMapper: StationStatusUiMapper by lazy {
        StationStatusUiMapper()
    }
    val stationInfoUiMapper: StationInfoUiMapper by lazy {
        StationInfoUiMapper()
    }
    val routeDetailsUiMapper: RouteDetailsUiMapper by lazy {
        RouteDetailsUiMapper()
    }
    val routeSummaryUiMapper: RouteSummaryUiMapper by lazy {
        RouteSummaryUiMapper()
    }
    val routeListUiMapper: RouteListUiMapper by lazy {
        RouteListUiMapper()
    }
    val routeItemUiMapper: RouteItemUiMapper by lazy {
        RouteItemUiMapper()
    }
    val routeStatusUiMapper: RouteStatusUiMapper by lazy {
        RouteStatusUiMapper()
    }
    val routeInfoUiMapper: RouteInfoUiMapper by lazy {
        RouteInfoUiMapper()
    }
    val lineDetailsUiMapper: LineDetailsUiMapper by lazy {
        LineDetailsUiMapper()
    }
    val lineSummaryUiMapper: LineSummaryUiMapper by lazy {
        LineSummaryUiMapper()
    }
    val lineListUiMapper: LineListUiMapper by lazy {
        LineListUiMapper()
    }
    val lineItemUiMapper: LineItemUiMapper by lazy {
        LineItemUiMapper()
    }
    val lineStatusUiMapper: LineStatusUiMapper by lazy {
        LineStatusUiMapper()
    }
    val lineInfoUiMapper: LineInfoUiMapper by lazy {
        LineInfoUiMapper()
    }
    val walletBalanceUiMapper: WalletBalanceUiMapper by lazy {
        WalletBalanceUiMapper()
    }
    val walletTransactionUiMapper: WalletTransactionUiMapper by lazy {
        WalletTransactionUiMapper()
    }
    val cardDetailsUiMapper: CardDetailsUiMapper by lazy {
        CardDetailsUiMapper()
    }
    val cardSummaryUiMapper: CardSummaryUiMapper by lazy {
        CardSummaryUiMapper()
    }
    val cardListUiMapper: CardListUiMapper by lazy {
        CardListUiMapper()
    }
    val cardItemUiMapper: CardItemUiMapper by lazy {
        CardItemUiMapper()
    }
    val cardStatusUiMapper: CardStatusUiMapper by lazy {
        CardStatusUiMapper()
    }
    val cardInfoUiMapper: CardInfoUiMapper by lazy {
        CardInfoUiMapper()
    }
    val promoDetailsUiMapper: PromoDetailsUiMapper by lazy {
        PromoDetailsUiMapper()
    }
    val promoSummaryUiMapper: PromoSummaryUiMapper by lazy {
        PromoSummaryUiMapper()
    }
    val promoListUiMapper: PromoListUiMapper by lazy {
        PromoListUiMapper()
    }
    val promoItemUiMapper: PromoItemUiMapper by lazy {
        PromoItemUiMapper()
    }
    val tripScheduleUiMapper: TripScheduleUiMapper by lazy {
        TripScheduleUiMapper()
    }
    val tripFareUiMapper: TripFareUiMapper by lazy {
        TripFareUiMapper()
    }
    val tripRouteUiMapper: TripRouteUiMapper by lazy {
        TripRouteUiMapper()
    }
    val tripDropoffUiMapper: TripDropoffUiMapper by lazy {
        TripDropoffUiMapper()
    }
    val promoStatusUiMapper: PromoStatusUiMapper by lazy {
        PromoStatusUiMapper()
    }
    val promoInfoUiMapper: PromoInfoUiMapper by lazy {
        PromoInfoUiMapper()
    }
    val voucherDetailsUiMapper: VoucherDetailsUiMapper by lazy {
        VoucherDetailsUiMapper()
    }
    val voucherSummaryUiMapper: VoucherSummaryUiMapper by lazy {
        VoucherSummaryUiMapper()
    }
    val voucherListUiMapper: VoucherListUiMapper by lazy {
        VoucherListUiMapper()
    }
    /**
     * This mapper is imported from io.galvito.remote.api.models.responses.evlator.ui.mapper rather
     * than a feature package. Any constructor change there is picked up here at compile time,
     * because the call below passes no arguments.
     */
    val evlatorTripResponseUiMapper: EvlatorTripResponseUiMapper by lazy {
        EvlatorTripResponseUiMapper()
    }
    val voucherItemUiMapper: VoucherItemUiMapper by lazy {
        VoucherItemUiMapper()
    }
    val voucherStatusUiMapper: VoucherStatusUiMapper by lazy {
        VoucherStatusUiMapper()
    }
    val voucherInfoUiMapper: VoucherInfoUiMapper by lazy {
        VoucherInfoUiMapper()
    }
    val discountDetailsUiMapper: DiscountDetailsUiMapper by lazy {
        DiscountDetailsUiMapper()
    }
    val discountSummaryUiMapper: DiscountSummaryUiMapper by lazy {
        DiscountSummaryUiMapper()
    }
    val discountListUiMapper: DiscountListUiMapper by lazy {
        DiscountListUiMapper()
    }
    val discountItemUiMapper: DiscountItemUiMapper by lazy {
        DiscountItemUiMapper()
    }
    val discountStatusUiMapper: DiscountStatusUiMapper by lazy {
        DiscountStatusUiMapper()
    }
    val discountInfoUiMapper: DiscountInfoUiMapper by lazy {
        DiscountInfoUiMapper()
    }
    val fareDetailsUiMapper: FareDetailsUiMapper by lazy {
        FareDetailsUiMapper()
    }
    val fareSummaryUiMapper: FareSummaryUiMapper by lazy {
        FareSummaryUiMapper()
    }
    val fareListUiMapper: FareListUiMapper by lazy {
        FareListUiMapper()
    }
    val fareItemUiMapper: FareItemUiMapper by lazy {
        FareItemUiMapper()
    }
    val fareStatusUiMapper: FareStatusUiMapper by lazy {
        FareStatusUiMapper()
    }
    val fareInfoUiMapper: FareInfoUiMapper by lazy {
        FareInfoUiMapper()
    }
    val seatDetailsUiMapper: SeatDetailsUiMapper by lazy {
        SeatDetailsUiMapper()
    }
    val seatSummaryUiMapper: SeatSummaryUiMapper by lazy {
        SeatSummaryUiMapper()
    }
    val seatListUiMapper: SeatListUiMapper by lazy {
        SeatListUiMapper()
    }
    val seatItemUiMapper: SeatItemUiMapper by lazy {
        SeatItemUiMapper()
    }
    val seatStatusUiMapper: SeatStatusUiMapper by lazy {
        SeatStatusUiMapper()
    }
    val seatInfoUiMapper: SeatInfoUiMapper by lazy {
        SeatInfoUiMapper()
    }
    val captainDetailsUiMapper: CaptainDetailsUiMapper by lazy {
        CaptainDetailsUiMapper()
    }
    val captainSummaryUiMapper: CaptainSummaryUiMapper by lazy {
        CaptainSummaryUiMapper()
    }
    val tripPickupUiMapper: TripPickupUiMapper by lazy {
        TripPickupUiMapper()
    }
    val captainListUiMapper: CaptainListUiMapper by lazy {
        CaptainListUiMapper()
    }
    val captainItemUiMapper: CaptainItemUiMapper by lazy {
        CaptainItemUiMapper()
    }
    val captainStatusUiMapper: CaptainStatusUiMapper by lazy {
        CaptainStatusUiMapper()
    }
    val captainInfoUiMapper: CaptainInfoUiMapper by lazy {
        CaptainInfoUiMapper()
    }
    val vehicleDetailsUiMapper: VehicleDetailsUiMapper by lazy {
        VehicleDetailsUiMapper()
    }
    val vehicleSummaryUiMapper: VehicleSummaryUiMapper by lazy {
        VehicleSummaryUiMapper()
    }
    val vehicleListUiMapper: VehicleListUiMapper by lazy {
        VehicleListUiMapper()
    }
    val vehicleItemUiMapper: VehicleItemUiMapper by lazy {
        VehicleItemUiMapper()
    }
    val vehicleStatusUiMapper: VehicleStatusUiMapper by lazy {
        VehicleStatusUiMapper()
    }
    val vehicleInfoUiMapper: VehicleInfoUiMapper by lazy {
        VehicleInfoUiMapper()
    }
    val notificationDetailsUiMapper: NotificationDetailsUiMapper by lazy {
        NotificationDetailsUiMapper()
    }
    val notificationSummaryUiMapper: NotificationSummaryUiMapper by lazy {
        NotificationSummaryUiMapper()
    }
    val notificationListUiMapper: NotificationListUiMapper by lazy {
        NotificationListUiMapper()
    }
    val notificationItemUiMapper: NotificationItemUiMapper by lazy {
        NotificationItemUiMapper()
    }
    val notificationStatusUiMapper: NotificationStatusUiMapper by lazy {
        NotificationStatusUiMapper()
    }
    val notificationInfoUiMapper: NotificationInfoUiMapper by lazy {
        NotificationInfoUiMapper()
    }
    val accountDetailsUiMapper: AccountDetailsUiMapper by lazy {
        AccountDetailsUiMapper()
    }
    val accountSummaryUiMapper: AccountSummaryUiMapper by lazy {
        AccountSummaryUiMapper()
    }
    val accountListUiMapper: AccountListUiMapper by lazy {
        AccountListUiMapper()
    }
    val accountItemUiMapper: AccountItemUiMapper by lazy {
        AccountItemUiMapper()
    }
    val accountStatusUiMapper: AccountStatusUiMapper by lazy {
        AccountStatusUiMapper()
    }
    val accountInfoUiMapper: AccountInfoUiMapper by lazy {
        AccountInfoUiMapper()
    }
    val locationDetailsUiMapper: LocationDetailsUiMapper by lazy {
        LocationDetailsUiMapper()
    }
    val locationSummaryUiMapper: LocationSummaryUiMapper by lazy {
        LocationSummaryUiMapper()
    }
    val locationListUiMapper: LocationListUiMapper by lazy {
        LocationListUiMapper()
    }
    val locationItemUiMapper: LocationItemUiMapper by lazy {
        LocationItemUiMapper()
    }
    val locationStatusUiMapper: LocationStatusUiMapper by lazy {
        LocationStatusUiMapper()
    }
    val locationInfoUiMapper: LocationInfoUiMapper by lazy {
        LocationInfoUiMapper()
    }
    val scheduleDetailsUiMapper: ScheduleDetailsUiMapper by lazy {
        ScheduleDetailsUiMapper()
    }
    val scheduleSummaryUiMapper: ScheduleSummaryUiMapper by lazy {
        ScheduleSummaryUiMapper()
    }
    val scheduleListUiMapper: ScheduleListUiMapper by lazy {
        ScheduleListUiMapper()
    }
    val scheduleItemUiMapper: ScheduleItemUiMapper by lazy {
        ScheduleItemUiMapper()
    }
    val scheduleStatusUiMapper: ScheduleStatusUiMapper by lazy {
        ScheduleStatusUiMapper()
    }
    val scheduleInfoUiMapper: ScheduleInfoUiMapper by lazy {
        ScheduleInfoUiMapper()
    }
    val refundDetailsUiMapper: RefundDetailsUiMapper by lazy {
        RefundDetailsUiMapper()
    }
    val refundSummaryUiMapper: RefundSummaryUiMapper by lazy {
        RefundSummaryUiMapper()
    }
    val refundListUiMapper: RefundListUiMapper by lazy {
        RefundListUiMapper()
    }
    val refundItemUiMapper: RefundItemUiMapper by lazy {
        RefundItemUiMapper()
    }
    val refundStatusUiMapper: RefundStatusUiMapper by lazy {
        RefundStatusUiMapper()
    }
    val refundInfoUiMapper: RefundInfoUiMapper by lazy {
        RefundInfoUiMapper()
    }
    val cancellationDetailsUiMapper: CancellationDetailsUiMapper by lazy {
        CancellationDetailsUiMapper()
    }
    val cancellationSummaryUiMapper: CancellationSummaryUiMapper by lazy {
        CancellationSummaryUiMapper()
    }
    val cancellationListUiMapper: CancellationListUiMapper by lazy {
        CancellationListUiMapper()
    }
    val cancellationItemUiMapper: CancellationItemUiMapper by lazy {
        CancellationItemUiMapper()
    }
    val cancellationStatusUiMapper: CancellationStatusUiMapper by lazy {
        CancellationStatusUiMapper()
    }
    val cancellationInfoUiMapper: CancellationInfoUiMapper by lazy {
        CancellationInfoUiMapper()
    }
    val invoiceDetailsUiMapper: InvoiceDetailsUiMapper by lazy {
        InvoiceDetailsUiMapper()
    }
    val invoiceSummaryUiMapper: InvoiceSummaryUiMapper by lazy {
        InvoiceSummaryUiMapper()
    }
    val invoiceListUiMapper: InvoiceListUiMapper by lazy {
        InvoiceListUiMapper()
    }
    val invoiceItemUiMapper: InvoiceItemUiMapper by lazy {
        InvoiceItemUiMapper()
    }
    val invoiceStatusUiMapper: InvoiceStatusUiMapper by lazy {
        InvoiceStatusUiMapper()
    }
    val invoiceInfoUiMapper: InvoiceInfoUiMapper by lazy {
        InvoiceInfoUiMapper()
    }
    val corporateDetailsUiMapper: CorporateDetailsUiMapper by lazy {
        CorporateDetailsUiMapper()
    }
    val corporateSummaryUiMapper: CorporateSummaryUiMapper by lazy {
        CorporateSummaryUiMapper()
    }
    val corporateListUiMapper: CorporateListUiMapper by lazy {
        CorporateListUiMapper()
    }
    val corporateItemUiMapper: CorporateItemUiMapper by lazy {
        CorporateItemUiMapper()
    }
    val corporateStatusUiMapper: CorporateStatusUiMapper by lazy {
        CorporateStatusUiMapper()
    }
    val corporateInfoUiMapper: CorporateInfoUiMapper by lazy {
        CorporateInfoUiMapper()
    }
    val bundleDetailsUiMapper: BundleDetailsUiMapper by lazy {
        BundleDetailsUiMapper()
    }
    val bundleSummaryUiMapper: BundleSummaryUiMapper by lazy {
        BundleSummaryUiMapper()
    }
    val bundleListUiMapper: BundleListUiMapper by lazy {
        BundleListUiMapper()
    }
    val bundleItemUiMapper: BundleItemUiMapper by lazy {
        BundleItemUiMapper()
    }
    val bundleStatusUiMapper: BundleStatusUiMapper by lazy {
        BundleStatusUiMapper()
    }
    val bundleInfoUiMapper: BundleInfoUiMapper by lazy {
        BundleInfoUiMapper()
    }
    val passDetailsUiMapper: PassDetailsUiMapper by lazy {
        PassDetailsUiMapper()
    }
    val passSummaryUiMapper: PassSummaryUiMapper by lazy {
        PassSummaryUiMapper()
    }
    val passListUiMapper: PassListUiMapper by lazy {
        PassListUiMapper()
    }
    val passItemUiMapper: PassItemUiMapper by lazy {
        PassItemUiMapper()
    }
    val passStatusUiMapper: PassStatusUiMapper by lazy {
        PassStatusUiMapper()
    }
    val passInfoUiMapper: PassInfoUiMapper by lazy {
        PassInfoUiMapper()
    }
    val planDetailsUiMapper: PlanDetailsUiMapper by lazy {
        PlanDetailsUiMapper()
    }
    val planSummaryUiMapper: PlanSummaryUiMapper by lazy {
        PlanSummaryUiMapper()
    }
    val planListUiMapper: PlanListUiMapper by lazy {
        PlanListUiMapper()
    }
    val planItemUiMapper: PlanItemUiMapper by lazy {
        PlanItemUiMapper()
    }
    val planStatusUiMapper: PlanStatusUiMapper by lazy {
        PlanStatusUiMapper()
    }
    val planInfoUiMapper: PlanInfoUiMapper by lazy {
        PlanInfoUiMapper()
    }
    val feedbackDetailsUiMapper: FeedbackDetailsUiMapper by lazy {
        FeedbackDetailsUiMapper()
    }
    val feedbackSummaryUiMapper: FeedbackSummaryUiMapper by lazy {
        FeedbackSummaryUiMapper()
    }
    val feedbackListUiMapper: FeedbackListUiMapper by lazy {
        FeedbackListUiMapper()
    }
    val feedbackItemUiMapper: FeedbackItemUiMapper by lazy {
        FeedbackItemUiMapper()
    }
    val feedbackStatusUiMapper: FeedbackStatusUiMapper by lazy {
        FeedbackStatusUiMapper()
    }
    val feedbackInfoUiMapper: FeedbackInfoUiMapper by lazy {
        FeedbackInfoUiMapper()
    }
    val rewardDetailsUiMapper: RewardDetailsUiMapper by lazy {
        RewardDetailsUiMapper()
    }
    val rewardSummaryUiMapper: RewardSummaryUiMapper by lazy {
        RewardSummaryUiMapper()
    }
    val rewardListUiMapper: RewardListUiMapper by lazy {
        RewardListUiMapper()
    }
    val rewardItemUiMapper: RewardItemUiMapper by lazy {
        RewardItemUiMapper()
    }
    val rewardStatusUiMapper: RewardStatusUiMapper by lazy {
        RewardStatusUiMapper()
    }
    val rewardInfoUiMapper: RewardInfoUiMapper by lazy {
        RewardInfoUiMapper()
    }
    val reservationDetailsUiMapper: ReservationDetailsUiMapper by lazy {
        ReservationDetailsUiMapper()
    }
    val reservationSummaryUiMapper: ReservationSummaryUiMapper by lazy {
        ReservationSummaryUiMapper()
    }
    val reservationListUiMapper: ReservationListUiMapper by lazy {
        ReservationListUiMapper()
    }
    val reservationItemUiMapper: ReservationItemUiMapper by lazy {
        ReservationItemUiMapper()
    }
    val reservationStatusUiMapper: ReservationStatusUiMapper by lazy {
        ReservationStatusUiMapper()
    }
    val reservationInfoUiMapper: ReservationInfoUiMapper by lazy {
        ReservationInfoUiMapper()
    }
    val cityDetailsUiMapper: CityDetailsUiMapper by lazy {
        CityDetailsUiMapper()
    }
    val citySummaryUiMapper: CitySummaryUiMapper by lazy {
        CitySummaryUiMapper()
    }
    val cityListUiMapper: CityListUiMapper by lazy {
        CityListUiMapper()
    }
    val cityItemUiMapper: CityItemUiMapper by lazy {
        CityItemUiMapper()
    }
    val cityStatusUiMapper: CityStatusUiMapper by lazy {
        CityStatusUiMapper()
    }
    val cityInfoUiMapper: CityInfoUiMapper by lazy {
        CityInfoUiMapper()
    }
    val addressDetailsUiMapper: AddressDetailsUiMapper by lazy {
        AddressDetailsUiMapper()
    }
    val addressSummaryUiMapper: AddressSummaryUiMapper by lazy {
        AddressSummaryUiMapper()
    }
    val addressListUiMapper: AddressListUiMapper by lazy {
        AddressListUiMapper()
    }
    val addressItemUiMapper: AddressItemUiMapper by lazy {
        AddressItemUiMapper()
    }
    val addressStatusUiMapper: AddressStatusUiMapper by lazy {
        AddressStatusUiMapper()
    }
    val addressInfoUiMapper: AddressInfoUiMapper by lazy {
        AddressInfoUiMapper()
    }
    val stopDetailsUiMapper: StopDetailsUiMapper by lazy {
        StopDetailsUiMapper()
    }
    val stopSummaryUiMapper: StopSummaryUiMapper by lazy {
        StopSummaryUiMapper()
    }
    val stopListUiMapper: StopListUiMapper by lazy {
        StopListUiMapper()
    }
    val stopItemUiMapper: StopItemUiMapper by lazy {
        StopItemUiMapper()
    }
    val stopStatusUiMapper: StopStatusUiMapper by lazy {
        StopStatusUiMapper()
    }
    val stopInfoUiMapper: StopInfoUiMapper by lazy {
        StopInfoUiMapper()
    }
    val journeyDetailsUiMapper: JourneyDetailsUiMapper by lazy {
        JourneyDetailsUiMapper()
    }
    val journeySummaryUiMapper: JourneySummaryUiMapper by lazy {
        JourneySummaryUiMapper()
    }
    val journeyListUiMapper: JourneyListUiMapper by lazy {
        JourneyListUiMapper()
    }
    val journeyItemUiMapper: JourneyItemUiMapper by lazy {
        JourneyItemUiMapper()
    }
    val journeyStatusUiMapper: JourneyStatusUiMapper by lazy {
        JourneyStatusUiMapper()
    }
    val journeyInfoUiMapper: JourneyInfoUiMapper by lazy {
        JourneyInfoUiMapper()
    }
    val pickupDetailsUiMapper: PickupDetailsUiMapper by lazy {
        PickupDetailsUiMapper()
    }
    val pickupSummaryUiMapper: PickupSummaryUiMapper by lazy {
        PickupSummaryUiMapper()
    }
    val pickupListUiMapper: PickupListUiMapper by lazy {
        PickupListUiMapper()
    }
    val pickupItemUiMapper: PickupItemUiMapper by lazy {
        PickupItemUiMapper()
    }
    val pickupStatusUiMapper: PickupStatusUiMapper by lazy {
        PickupStatusUiMapper()
    }
    val pickupInfoUiMapper: PickupInfoUiMapper by lazy {
        PickupInfoUiMapper()
    }
    val dropoffDetailsUiMapper: DropoffDetailsUiMapper by lazy {
        DropoffDetailsUiMapper()
    }
    val dropoffSummaryUiMapper: DropoffSummaryUiMapper by lazy {
        DropoffSummaryUiMapper()
    }
    val dropoffListUiMapper: DropoffListUiMapper by lazy {
        DropoffListUiMapper()
    }
    val dropoffItemUiMapper: DropoffItemUiMapper by lazy {
        DropoffItemUiMapper()
    }
    val dropoffStatusUiMapper: DropoffStatusUiMapper by lazy {
        DropoffStatusUiMapper()
    }
    val dropoffInfoUiMapper: DropoffInfoUiMapper by lazy {
        DropoffInfoUiMapper()
    }
    val checkoutDetailsUiMapper: CheckoutDetailsUiMapper by lazy {
        CheckoutDetailsUiMapper()
    }
    val checkoutSummaryUiMapper: CheckoutSummaryUiMapper by lazy {
        CheckoutSummaryUiMapper()
    }
    val checkoutListUiMapper: CheckoutListUiMapper by lazy {
        CheckoutListUiMapper()
    }
    val checkoutItemUiMapper: CheckoutItemUiMapper by lazy {
        CheckoutItemUiMapper()
    }
    val checkoutStatusUiMapper: CheckoutStatusUiMapper by lazy {
        CheckoutStatusUiMapper()
    }
    val checkoutInfoUiMapper: CheckoutInfoUiMapper by lazy {
        CheckoutInfoUiMapper()
    }
    val orderDetailsUiMapper: OrderDetailsUiMapper by lazy {
        OrderDetailsUiMapper()
    }
    val orderSummaryUiMapper: OrderSummaryUiMapper by lazy {
        OrderSummaryUiMapper()
    }
    val orderListUiMapper: OrderListUiMapper by lazy {
        OrderListUiMapper()
    }
    val orderItemUiMapper: OrderItemUiMapper by lazy {
        OrderItemUiMapper()
    }
    val orderStatusUiMapper: OrderStatusUiMapper by lazy {
        OrderStatusUiMapper()
    }
    val orderInfoUiMapper: OrderInfoUiMapper by lazy {
        OrderInfoUiMapper()
    }
    val receiptDetailsUiMapper: ReceiptDetailsUiMapper by lazy {
        ReceiptDetailsUiMapper()
    }
    val receiptSummaryUiMapper: ReceiptSummaryUiMapper by lazy {
        ReceiptSummaryUiMapper()
    }
    val receiptListUiMapper: ReceiptListUiMapper by lazy {
        ReceiptListUiMapper()
    }
    val receiptItemUiMapper: ReceiptItemUiMapper by lazy {
        ReceiptItemUiMapper()
    }
    val receiptStatusUiMapper: ReceiptStatusUiMapper by lazy {
        ReceiptStatusUiMapper()
    }
    val receiptInfoUiMapper: ReceiptInfoUiMapper by lazy {
        ReceiptInfoUiMapper()
    }
    val balanceDetailsUiMapper: BalanceDetailsUiMapper by lazy {
        BalanceDetailsUiMapper()
    }
    val balanceSummaryUiMapper: BalanceSummaryUiMapper by lazy {
        BalanceSummaryUiMapper()
    }
    val balanceListUiMapper: BalanceListUiMapper by lazy {
        BalanceListUiMapper()
    }
    val balanceItemUiMapper: BalanceItemUiMapper by lazy {
        BalanceItemUiMapper()
    }
    val balanceStatusUiMapper: BalanceStatusUiMapper by lazy {
        BalanceStatusUiMapper()
    }
    val balanceInfoUiMapper: BalanceInfoUiMapper by lazy {
        BalanceInfoUiMapper()
    }
    val transactionDetailsUiMapper: TransactionDetailsUiMapper by lazy {
        TransactionDetailsUiMapper()
    }
    val transactionSummaryUiMapper: TransactionSummaryUiMapper by lazy {
        TransactionSummaryUiMapper()
    }
    val transactionListUiMapper: TransactionListUiMapper by lazy {
        TransactionListUiMapper()
    }
    val transactionItemUiMapper: TransactionItemUiMapper by lazy {
        TransactionItemUiMapper()
    }
    val transactionStatusUiMapper: TransactionStatusUiMapper by lazy {
        TransactionStatusUiMapper()
    }
    val transactionInfoUiMapper: TransactionInfoUiMapper by lazy {
        TransactionInfoUiMapper()
    }
    /**
     * The subscriptions group has Details, Usage, Status and Plan entries and no List or Item
     * entry. A caller needing those must add a property; reading a name not declared here fails at
     * compile time.
     */
    val subscriptionDetailsUiMapper: SubscriptionDetailsUiMapper by lazy {
        SubscriptionDetailsUiMapper()
    }
    val subscriptionUsageUiMapper: SubscriptionUsageUiMapper by lazy {
        SubscriptionUsageUiMapper()
    }
    val subscriptionStatusUiMapper: SubscriptionStatusUiMapper by lazy {
        SubscriptionStatusUiMapper()
    }
    val subscriptionPlanUiMapper: SubscriptionPlanUiMapper by lazy {
        SubscriptionPlanUiMapper()
    }
    val offerDetailsUiMapper: OfferDetailsUiMapper by lazy {
        OfferDetailsUiMapper()
    }
    val offerSummaryUiMapper: OfferSummaryUiMapper by lazy {
        OfferSummaryUiMapper()
    }
    val offerListUiMapper: OfferListUiMapper by lazy {
        OfferListUiMapper()
    }
    val ratingReasonUiMapper: RatingReasonUiMapper by lazy {
        RatingReasonUiMapper()
    }
    val offerItemUiMapper: OfferItemUiMapper by lazy {
        OfferItemUiMapper()
    }
    val offerStatusUiMapper: OfferStatusUiMapper by lazy {
        OfferStatusUiMapper()
    }
    val offerInfoUiMapper: OfferInfoUiMapper by lazy {
        OfferInfoUiMapper()
    }
    val tripStatusUiMapper: TripStatusUiMapper by lazy {
        TripStatusUiMapper()
    }
    val tripDetailsUiMapper: TripDetailsUiMapper by lazy {
        TripDetailsUiMapper()
    }
    val tripItemUiMapper: TripItemUiMapper by lazy {
        TripItemUiMapper()
    }
    val tripStopUiMapper: TripStopUiMapper by lazy {
        TripStopUiMapper()
    }
    val tripSummaryUiMapper: TripSummaryUiMapper by lazy {
        TripSummaryUiMapper()
    }
    val tripListUiMapper: TripListUiMapper by lazy {
        TripListUiMapper()
    }
    /**
     * The payments group is split: PaymentOptionUiMapper is declared further down. Both still
     * resolve through the payments imports, and their position in the object has no effect on
     * behaviour.
     */
    val paymentMethodUiMapper: PaymentMethodUiMapper by lazy {
        PaymentMethodUiMapper()
    }
    val paymentDetailsUiMapper: PaymentDetailsUiMapper by lazy {
        PaymentDetailsUiMapper()
    }
    val paymentStatusUiMapper: PaymentStatusUiMapper by lazy {
        PaymentStatusUiMapper()
    }
    val paymentSummaryUiMapper: PaymentSummaryUiMapper by lazy {
        PaymentSummaryUiMapper()
    }
    val ratingUiMapper: RatingUiMapper by lazy {
        RatingUiMapper()
    }
    val referralUiMapper: ReferralUiMapper by lazy {
        ReferralUiMapper()
    }
    val profileSettingsUiMapper: ProfileSettingsUiMapper by lazy {
        ProfileSettingsUiMapper()
    }
    val campaignDetailsUiMapper: CampaignDetailsUiMapper by lazy {
        CampaignDetailsUiMapper()
    }
    val campaignSummaryUiMapper: CampaignSummaryUiMapper by lazy {
        CampaignSummaryUiMapper()
    }
    val campaignListUiMapper: CampaignListUiMapper by lazy {
        CampaignListUiMapper()
    }
    val profileUiMapper: ProfileUiMapper by lazy {
        ProfileUiMapper()
    }
    val campaignItemUiMapper: CampaignItemUiMapper by lazy {
        CampaignItemUiMapper()
    }
    val paymentOptionUiMapper: PaymentOptionUiMapper by lazy {
        PaymentOptionUiMapper()
    }
    val campaignStatusUiMapper: CampaignStatusUiMapper by lazy {
        CampaignStatusUiMapper()
    }
    val campaignInfoUiMapper: CampaignInfoUiMapper by lazy {
        CampaignInfoUiMapper()
    }
    val bannerDetailsUiMapper: BannerDetailsUiMapper by lazy {
        BannerDetailsUiMapper()
    }
    val bannerSummaryUiMapper: BannerSummaryUiMapper by lazy {
        BannerSummaryUiMapper()
    }
    val bannerListUiMapper: BannerListUiMapper by lazy {
        BannerListUiMapper()
    }
    val bannerItemUiMapper: BannerItemUiMapper by lazy {
        BannerItemUiMapper()
    }
    val bannerStatusUiMapper: BannerStatusUiMapper by lazy {
        BannerStatusUiMapper()
    }
    val supportUiMapper: SupportUiMapper by lazy {
        SupportUiMapper()
    }
    val bannerInfoUiMapper: BannerInfoUiMapper by lazy {
        BannerInfoUiMapper()
    }
    val searchDetailsUiMapper: SearchDetailsUiMapper by lazy {
        SearchDetailsUiMapper()
    }
    /**
     * A new mapper with a no-argument constructor can be added anywhere in this object with the
     * same by-lazy pattern. Nothing is created until it is first read, so adding entries costs
     * nothing at startup beyond loading this object.
     */
    val travelUiMapper: TravelUiMapper by lazy {
        TravelUiMapper()
    }
}
