/*
 * Drives the main help screen as a chain of intents and view-state callbacks. On subscription it
 * asks once for the Freshchat integration data; render either shows the chat button or requests
 * the last booking and the last commented ticket. A successful last-booking result in turn
 * requests help items for that booking's id, which fill the adapter and send the screen event. The
 * analytics reference id is regenerated on every resume and shared by the adapter, item clicks and
 * screen events. Back navigation from a deep link goes to the landing screen instead of finishing.
 */
package io.galvito.customer.features.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.galvito.customer.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.analytics.events.ScreenHomeLandingEvent
import io.galvito.customer.common.analytics.events.ClickSource
import io.galvito.customer.common.analytics.events.HelpItemClickEvent
import io.galvito.customer.common.analytics.events.ScreenHelpMainEvent
import io.galvito.customer.common.base.BaseActivity
import io.galvito.customer.common.extensions.formatDate
import app.ext.gone as hide
import app.ext.visible as show
import app.ext.showToast
import travel.labels.BookingStatusLabels as BookingStatusMapper
import travel.labels.CurrencyLabels as CurrencyMapper
import travel.labels.PaymentTypeLabels as PaymentMethodMapper
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.help.adapter.HelpMainAdapter
import io.galvito.customer.features.help.freshchat.ui.ScreenSource
import support.ScreenSourceHelp
import io.galvito.customer.features.inappchat.ticketcomments.TicketCommentsActivity
import io.galvito.customer.features.inappchat.tickets.TicketsActivity
import io.galvito.presentation.features.help.general.GeneralHelpViewModel
import io.galvito.presentation.features.help.general.GeneralHelpViewState
import io.galvito.presentation.features.help.general.HelpIntent
import java.util.UUID
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_general_help.*
import io.galvito.analytics.AnalyticsTracker
import app.ui.model.BookingUiModel as Booking
import app.ui.model.PaymentMethod3 as PaymentType
import shared.core.models.ui.tickets.TicketUiModel as Ticket

/**
 * Receives intents from the relays below and renders GeneralHelpViewState, which has four
 * independently consumed sections.
 */
class GeneralHelpActivity : BaseActivity<HelpIntent, GeneralHelpViewState>() {
    @Inject
    internal lateinit var viewModel: GeneralHelpViewModel
    @Inject
    lateinit var bookingStatusMapper: BookingStatusMapper
    @Inject
    lateinit var currencyMapper: CurrencyMapper
    @Inject
    lateinit var paymentMethodMapper: PaymentMethodMapper

    /**
     * Assigned in onResume; the click callback and sendScreenEvent read it, and reading a lateinit
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var analyticsReferenceId: String
    private var booking: Booking? = null
    /**
     * Stays null until the Freshchat result is rendered, so onResume can tell whether a screen
     * event version is known yet.
     */
    private var freshchatEnabled: Boolean? = null
    /**
     * Created on first access, in onCreate. Click positions are reported 1-based, so the card at
     * index 2 is tracked as position 3. Opening an item expects its action and help key to be
     * present.
     */
    private val mainHelpAdapter by lazy {
        HelpMainAdapter(supportFragmentManager, { helpContentItemUiModel, cardPosition ->
            AnalyticsTracker.trackHelpItemClick(
                HelpItemClickEvent(
                    ClickSource.Screen(ClickSource.ScreenName.HELP_MAIN),
                    cardPosition + 1,
                    analyticsReferenceId
                )
            )
            HelpItemActivity.start(
                this,
                booking?.id,
                helpContentItemUiModel.action!!.helpKey!!,
                1,
                analyticsReferenceId,
                helpContentItemUiModel.title
            )
        })
    }
    /**
     * Each relay is fed from render, so a later request starts only after an earlier result
     * arrives.
     */
    private val helpItemsRelay = PublishRelay.create<HelpIntent.GetHelpItemsIntent>()
    private val lastBookingRelay = PublishRelay.create<HelpIntent.GetLastBookingIntent>()
    private val lastTicketRelay = PublishRelay.create<HelpIntent.GetLastCommentedTicketIntent>()
    private val anyRelay = PublishRelay.create<HelpIntent>()
    /**
     * Holds -1 until help items load. In the Freshchat branch help items are never requested here,
     * so that screen event reports -1.
     */
    private var itemCount: Int = -1
    /**
     * Read from the "SOURCE" extra that start puts, and resolved once on first use.
     */
    private val source: ScreenHelpMainEvent.Source by lazy {
        intent?.getSerializableExtra("SOURCE") as ScreenHelpMainEvent.Source
    }

    /**
     * start does not put this extra, so here it defaults to false unless the launching intent was
     * built with it.
     */
    private val isBusinessFlow: Boolean by lazy {
        intent?.getBooleanExtra("IS_BUSINESS_FLOW_KEY", false) ?: false
    }

    override fun getLayoutId() = R.layout.activity_general_help

    /**
     * Business flows return to the business landing; all others go to booking landing as a
     * logged-in source.
     */
    private fun navigateToLanding() {
        if (isBusinessFlow)
            BusinessLandingActivity.start(this)
        else
            BookingLandingActivity.start(
                this,
                ScreenHomeLandingEvent.LandingSource.LOGGED_IN
            )
    }

    companion object {
        /**
         * The source passed here is what onBackPressed and the screen events later read.
         */
        fun start(context: Context, source: ScreenHelpMainEvent.Source) {
            val intent = Intent(context, GeneralHelpActivity::class.java)
            intent.putExtra("SOURCE", source)
            context.startActivity(intent)
        }
    }

    override fun injectDependencies() {
        (ActivityComponentManager(this).generatedComponent() as HelpInjector)
            .inject(this)
    }

    override fun render(viewState: GeneralHelpViewState) {
        // The loading shimmer is started when shown and stopped when hidden, so it does not run
        // while invisible.
        viewState.lastBooking.consume {
            onLoading { loading ->
                if (loading) {
                    last_trip_loading_layout.show()
                    last_trip_loading_layout.startShimmer()
                } else {
                    last_trip_loading_layout.hide()
                    last_trip_loading_layout.stopShimmer()
                }
            }
            onSuccess {

                // A missing booking hides the last-trip section but still requests help items,
                // with a null booking id.
                it.booking?.let {
                    // Kept so help item clicks can pass this booking's id.
                    booking = it
                    last_trip_tv.show()
                    last_trip_view.show()
                    bindLastTrip(it)
                } ?: run {
                    last_trip_tv.hide()
                    last_trip_view.hide()
                }
                // Help items are requested only here, so they always follow a last-booking
                // success.
                helpItemsRelay.accept(HelpIntent.GetHelpItemsIntent(it.booking?.id))
            }
            onError { text ->
                val errorMessage =
                    text ?: this@GeneralHelpActivity.getString(R.string.global_genericErrorWithRetry)
                this@GeneralHelpActivity.showToast(errorMessage)
            }

        }
        viewState.helpItems.consume {
            onLoading { loading ->
                if (loading) {
                    general_help_booking_help_loading.show()
                    general_help_booking_help_loading.startShimmer()
                } else {
                    general_help_booking_help_loading.stopShimmer()
                    general_help_booking_help_loading.hide()
                }
            }
            onSuccess { helpItems ->
                general_help_recycler_view.show()
                mainHelpAdapter.setItems(helpItems.items)
                // Set before sendScreenEvent so the event carries the real count, for example 5
                // for five items.
                itemCount = helpItems.items.size
                sendScreenEvent(ScreenHelpMainEvent.ViewVersion.Zendesk)
            }
            onError { text ->
                val errorMessage =
                    text ?: this@GeneralHelpActivity.getString(R.string.global_genericErrorWithRetry)
                this@GeneralHelpActivity.showToast(errorMessage)
            }

        }

        viewState.lastCommentedTicket.consume {
            onSuccess {
                bindLastCommentedTicket(it)
            }
        }

        viewState.freshchatIntegration.consume {
            onSuccess {
                freshchatEnabled = it.isEnabled
                // With Freshchat on, the ticket and last-trip sections are hidden and no booking
                // or ticket request is made, so the chain stops here.
                if (it.isEnabled) {
                    ticket_group.hide()
                    last_commented_ticket_group.hide()
                    last_trip_tv.hide()
                    last_trip_view.hide()
                    chat_with_us_layout.show()
                    chat_with_us_button.setOnClickListener { _ ->
                        ScreenSourceHelp.open(this@GeneralHelpActivity, ScreenSource.SCREEN_HELP)
                        AnalyticsTracker.trackChatWithUsClicked()
                    }
                    sendScreenEvent(ScreenHelpMainEvent.ViewVersion.Freshchat)
                } else {
                    // Only the non-Freshchat path starts the last-booking and ticket loads.
                    lastBookingRelay.accept(HelpIntent.GetLastBookingIntent)
                    lastTicketRelay.accept(HelpIntent.GetLastCommentedTicketIntent)
                }
            }

        }
    }

    override fun onBackPressed() {
        // A deep-link entry has no screen of the app beneath it, so back opens a landing screen.
        if (source == ScreenHelpMainEvent.Source.DEEP_LINK) {
            navigateToLanding()
        } else {
            super.onBackPressed()
        }
    }

    override fun getViewModel() = viewModel

    /**
     * Observable.just emits the Freshchat request once per subscription and starts the whole
     * chain; the relays add later requests as render emits them.
     */
    override fun intents(): Observable<HelpIntent> =
        Observable.merge(
            listOf(
                Observable.just(
                    HelpIntent.GetFreshchatIntegrationData
                ),
                lastBookingRelay,
                lastTicketRelay,
                helpItemsRelay,
                anyRelay
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_help)
        ViewCompat.setNestedScrollingEnabled(general_help_recycler_view, false)
        general_help_recycler_view.adapter = mainHelpAdapter
        ViewCompat.setNestedScrollingEnabled(general_help_recycler_view, true)

        title_tv.text = getString(R.string.global_help)
        title_tv.show()
        // The text and the label both open the tickets list.
        tickets_text.setOnClickListener {
            openTickets()
        }
        tickets_label.setOnClickListener {
            openTickets()
        }
        // Routed through onBackPressed so the deep-link rule applies to the on-screen button too.
        back_button.setOnClickListener {
            onBackPressed()
        }
    }

    private fun bindLastCommentedTicket(ticket: Ticket) {
        last_commented_ticket_group.show()
        // The description reads "your trip on date to location" from the ticket's formatted trip
        // date and location.
        val tripDate = ticket.trip.date.formatted
        val destination = ticket.trip.location
        last_commented_ticket_title_tv.text = ticket.title
        last_commented_ticket_description_tv.text = getString(R.string.your_trip_on_date_to_location, tripDate, destination)
        // referencedIds lists the views grouped under ticket_group. Each one is looked up from the
        // root view and opens the ticket's comments on tap.
        ticket_group.referencedIds.forEach {
            this.ticket_group.rootView.findViewById<View>(it)
                .setOnClickListener {
                    TicketCommentsActivity.start(this, ticket)
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // A fresh id per resume ties one visit's click and screen events together, and the adapter
        // is given the same id.
        analyticsReferenceId = UUID.randomUUID().toString()
        mainHelpAdapter.setReferenceId(analyticsReferenceId)

        // On the first resume the flag is still null, so the event comes from render. On later
        // resumes it is re-sent with the known version.
        freshchatEnabled?.let { sendScreenEvent(if (it) ScreenHelpMainEvent.ViewVersion.Freshchat else ScreenHelpMainEvent.ViewVersion.Zendesk) }
    }

    private fun sendScreenEvent(viewVersion: ScreenHelpMainEvent.ViewVersion) {
        // Combines the current item count, reference id, given version and launch source.
        AnalyticsTracker.trackScreenHelpMain(
            ScreenHelpMainEvent(
                itemCount,
                analyticsReferenceId,
                viewVersion,
                source
            )
        )
    }

    private fun bindLastTrip(booking: Booking) {
        // Fills the trip card from the booking's pickup time, line number and station names.
        date_text.text = formatDate(booking.pickupTime, this)
        time_text.text = booking.pickupTime.timeText
        line_number_text.text = booking.lineNumber
        pick_up_station_text.text = booking.pickupStationName
        drop_off_station_text.text = booking.dropoffStationName
        BookingStatusMapper(this).statusLabel(booking.status)
        status_tv.text =
            bookingStatusMapper.statusLabel(booking.status)
        // Payment method, icon and price are set only for non-business bookings; for business
        // bookings these views keep their previous content.
        if (!booking.isBusiness) {
            payment_method_tv.text = paymentMethodMapper.paymentTypeLabel(booking.payment.method)
            // Only cash, card and Fawry have their own icons. Every other method gets the generic
            // card icon, and the when must list every PaymentType value to be exhaustive.
            val icDrawable = when (booking.payment.method) {
                PaymentType.CASH -> R.drawable.ic_cash_payment
                PaymentType.CARD -> R.drawable.ic_mastercard_payment
                PaymentType.FAWRY -> R.drawable.ic_fawry_payment
                PaymentType.EBANX, PaymentType.MPESA, PaymentType.VALU, PaymentType.HALAN, PaymentType.SYMPL,
                PaymentType.APPLE_PAY, PaymentType.WALLET, PaymentType.BANK_INSTALLMENTS, PaymentType.SOUHOOLA,
                PaymentType.AMAN, PaymentType.FORSA, PaymentType.PREMIUM, PaymentType.CONTACT, PaymentType.KIOSK,
                PaymentType.INSTAPAY -> R.drawable.ic_card_other
            }
            payment_method_tv
                .setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, icDrawable), null, null, null)
            // Formats the amount together with the mapped currency label.
            price_tv.text = this.getString(
                R.string.booking_price,
                booking.payment.price.amount,
                currencyMapper.currencyLabel(booking.payment.price.currency)
            )
        }
    }

    private fun openTickets() {
        // The click is tracked before the tickets screen is launched.
        AnalyticsTracker.trackTicketsClicked()
        TicketsActivity.launch(this)
    }

}
