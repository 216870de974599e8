/*
 * Shows a corporate user's business bookings in upcoming and past tabs, or an onboarding prompt
 * while the corporate profile is unverified. Requests reach the view model as one merged stream of
 * intents from intents(): relays fed by onCreate, render and onActivityResult, plus tab clicks and
 * end-of-list scroll events. render chains the states: a business-flow value stores businessFlow
 * and asks for user info, and user info then picks onboarding or the verified list. The verified
 * path stores corporateIdLocal, requests the first upcoming page and builds the adapter. The
 * selected state of the two tab buttons records which list type is showing, and corporateIdLocal
 * with lastBookingCount drives pagination.
 */
package io.galvito.customer.features.business.listBusinessBookings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.model.BookingInfoUiModel
import app.ui.model.CorporateProfile
import app.ui.model.UserInfoUiModel as UserInfo
import core.base.tracking.events.AnalyticsTracker
import app.text.firstWord as formatName
import io.reactivex.Observable
import io.galvito.customer.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.analytics.events.ScreenBookingDetails
import io.galvito.customer.common.base.BaseActivity
import app.ext.gone
import app.ext.logError
import app.ext.logScreen
import app.ext.addScrollListener as replaceItemDecoration
import app.ext.observeEndlessPages as scrollEvents
import app.ext.showToast
import app.ext.visible
import travel.labels.BookingStatusLabels as BookingStatusMapper
import app.pricing.PriceFormatter as CurrencyMapper
import biometric.EndlessScrollListener as DividerDecoration
import app.injection4.SideMenuView as NavigationDrawerContract
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.details.rating.FeedbackActivity
import io.galvito.customer.features.booking.list.BookingsAdapter
import io.galvito.customer.features.business.completeBusinessRegistration.CompleteRegistrationActivity
import io.galvito.customer.features.feedback.FeedbackDialog
import io.galvito.presentation.features.business.BusinessBookingsIntent
import io.galvito.presentation.features.business.BusinessBookingsIntent.CheckForUnratedBookingIntent
import io.galvito.presentation.features.business.BusinessBookingsIntent.GetFreshchatOpenFromMenuEnabledFlag
import io.galvito.presentation.features.business.BusinessBookingsIntent.GetUserInfoIntent
import io.galvito.presentation.features.business.BusinessBookingsIntent.ListBusinessBookingsIntent
import io.galvito.presentation.features.business.BusinessBookingsIntent.ListBusinessBookingsIntent.ListBusinessBookingsFirstPage
import io.galvito.presentation.features.business.BusinessBookingsIntent.UpdateFcmTokenIntent
import app.booking.list.BookingType as BusinessBookingsState
import io.galvito.presentation.features.business.BusinessBookingsViewModel
import io.galvito.presentation.features.business.BusinessBookingsViewState
import javax.inject.Inject

/**
 * Implements NavigationDrawerContract so it can call setupSideMenu for the drawer, which is only
 * unlocked in the business-only flow.
 */
class BusinessBookingsActivity : BaseActivity<BusinessBookingsIntent, BusinessBookingsViewState>(), NavigationDrawerContract {

  @Inject internal lateinit var viewModel: BusinessBookingsViewModel
  @Inject lateinit var currencyMapper: CurrencyMapper
  @Inject lateinit var bookingStatusMapper: BookingStatusMapper
  /**
   * Rebuilt on each showVerifiedProfile call, so buildFirstPage and list rendering need
   * setupBookingsList to have run first.
   */
  private lateinit var businessBookingsAdapter: BookingsAdapter

  /**
   * Set from the view model's business-flow state and handed to setupSideMenu when the navigation
   * header is drawn.
   */
  private var businessFlow = false
  /**
   * Captured from the first element of each scrollEvents emission and reapplied with
   * replaceItemDecoration on tab switches and booking clicks; stays null until the list has
   * scrolled.
   */
  private var dividerDecoration: DividerDecoration? = null
  /**
   * Offset sent with pagination requests, taken from the count of the last non-empty page; empty
   * pages leave it unchanged.
   */
  private var lastBookingCount = 0
  /**
   * Only showVerifiedProfile sets this, so every first-page and pagination intent, which unwraps
   * it with !!, needs a verified profile to have been rendered.
   */
  private var corporateIdLocal: String? = null

  /**
   * PublishRelay keeps no value, so anything accepted before intents() is subscribed is dropped,
   * not replayed.
   */
  private val freshchatFlagIntentPublisher =
    PublishRelay.create<BusinessBookingsIntent.GetFreshchatOpenFromMenuEnabledFlag>()
  private val userInfoPublisher =
    PublishRelay.create<BusinessBookingsIntent.GetUserInfoIntent>()
  private val unratedBookingPublisher =
      PublishRelay.create<BusinessBookingsIntent.CheckForUnratedBookingIntent>()
  private val fcmTokenIntentPublisher =
      PublishRelay.create<BusinessBookingsIntent.UpdateFcmTokenIntent>()
  private val businessBookingsIntentPublisher =
    PublishRelay.create<BusinessBookingsIntent.ListBusinessBookingsIntent>()

  /**
   * True only when launched through startBusinessFlow; start() leaves the extra out, so it reads
   * false. Lazy because the launching intent is not available until the activity is attached.
   */
  private val isBusinessOnlyFlow by lazy {
    intent?.getBooleanExtra(IS_BUSINESS_FLOW_KEY, false) ?: false
  }

  override fun getLayoutId() = R.layout.activity_business_bookings

  override fun injectDependencies() {
    (ActivityComponentManager(this).generatedComponent() as BusinessBookingsInjector).injectBusinessBookings(this)
  }

  override fun getViewModel() = viewModel

  /**
   * Marks exactly one tab selected, clears the current list so the old tab's rows are not shown
   * while the new page loads, and returns the intent that loads page one of the chosen type.
   */
  private fun buildFirstPage(isUpcoming: Boolean): ListBusinessBookingsFirstPage {
    val bookingsType =
        if (isUpcoming) {
          findViewById<Button>(R.id.past_btn).isSelected = false
          findViewById<Button>(R.id.upcoming_btn).isSelected = true
          BusinessBookingsState.UPCOMING
        } else {
          findViewById<Button>(R.id.past_btn).isSelected = true
          findViewById<Button>(R.id.upcoming_btn).isSelected = false
          BusinessBookingsState.PAST
        }
    // Skipped until a scroll has produced a decoration.
    if (dividerDecoration != null) {
      findViewById<RecyclerView>(R.id.business_bookings_recycler_view)
              .replaceItemDecoration(dividerDecoration!!)
    }
    businessBookingsAdapter.submitList(listOf())
    return ListBusinessBookingsFirstPage(corporateIdLocal!!, bookingsType)
  }

  /**
   * Moves from onboarding to the list and requests the first upcoming page; the id must be stored
   * before the intent is built because the intent unwraps it.
   */
  private fun showVerifiedProfile(corpProfile: CorporateProfile) {
      corporateIdLocal = corpProfile.corporate.id
      findViewById<View>(R.id.business_welcome_onboard_layout).gone()
      findViewById<View>(R.id.list_business_bookings_layout).visible()
      businessBookingsIntentPublisher.accept(
              ListBusinessBookingsFirstPage(
                      corporateIdLocal!!,
                      BusinessBookingsState.UPCOMING
              )
      )
      // Selects the upcoming tab to match the UPCOMING request sent just above.
      setupBookingsList()
      // In the business-only flow, also asks whether a booking still needs a rating; the answer
      // arrives as feedbackFlowState and opens the dialog.
      if (isBusinessOnlyFlow) unratedBookingPublisher.accept(CheckForUnratedBookingIntent)
  }

  /**
   * Greets the user by formatName of the profile name and names the corporate account whose
   * registration is incomplete.
   */
  private fun showOnboardingLayout(corpProfile: CorporateProfile) {
      findViewById<TextView>(R.id.hello_title_tv).text =
              getString(R.string.hello_user_text, corpProfile.name.formatName())
      findViewById<TextView>(R.id.complete_registration_details_tv).text =
              getString(
                      R.string.please_complete_your_registration_details_text,
                      corpProfile.corporate.name
              )
      findViewById<View>(R.id.business_welcome_onboard_layout).visible()
      findViewById<View>(R.id.list_business_bookings_layout).gone()
  }

  private fun renderCorporateProfile(corporateProfile: CorporateProfile) {
    if (corporateProfile.isVerified) {
        showVerifiedProfile(corporateProfile)
    }
    // show onboarding registration details screen
    else showOnboardingLayout(corporateProfile)
  }

  /**
   * The click handler reads the past tab's selection at click time to tell the details screen
   * whether the booking came from past or upcoming trips.
   */
  private fun setupBookingsList() {
      businessBookingsAdapter =
          BookingsAdapter(
              bookingStatusMapper,
              null,
              null,
              true,
              onBookingClick = {
                  AnalyticsTracker.trackBusinessBookingClicked()
                  BookingDetailsActivity.open(
                          this,
                          it.id,
                          if (findViewById<Button>(R.id.past_btn).isSelected) {
                              ScreenBookingDetails.BookingSourceScreen.PAST_TRIPS
                          } else {
                              ScreenBookingDetails.BookingSourceScreen.UPCOMING_TRIPS
                          }
                  )
                  dividerDecoration?.let {
                      findViewById<RecyclerView>(R.id.business_bookings_recycler_view)
                              .replaceItemDecoration(it)
                  }
              }
          )

      // Replaces any earlier adapter, so render always submits to the one attached here.
      findViewById<RecyclerView>(R.id.business_bookings_recycler_view).adapter = businessBookingsAdapter

      findViewById<Button>(R.id.upcoming_btn).isSelected = true
  }

  /**
   * The same top-left button opens the drawer in the business-only flow and otherwise goes back,
   * matching the icon set by configureNavigationIcon.
   */
  private fun setupClickListeners() {
    findViewById<ImageView>(R.id.nav_menu_or_back_btn).setOnClickListener {
        if (isBusinessOnlyFlow) {
            findViewById<DrawerLayout>(R.id.business_drawer_layout).openDrawer(GravityCompat.START)
        } else {
            onBackPressed()
        }
    }

    findViewById<Button>(R.id.complete_registration_btn).setOnClickListener {
        AnalyticsTracker.trackCompleteRegistrationClicked()
        // Request code 10101 must match the check in onActivityResult, which reloads user info
        // when registration finishes with RESULT_OK.
        CompleteRegistrationActivity.launch(this, 10101)
    }
  }

  /**
   * In the business-only flow shows the animated menu icon and unlocks the drawer; otherwise shows
   * a back arrow and keeps the drawer locked closed.
   */
  private fun configureNavigationIcon() {
    if (isBusinessOnlyFlow) {
      findViewById<ImageView>(R.id.nav_menu_or_back_btn).setImageResource(R.drawable.avd_menu)
      findViewById<DrawerLayout>(R.id.business_drawer_layout)
        .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    } else {
      findViewById<ImageView>(R.id.nav_menu_or_back_btn).setImageResource(R.drawable.ic_back_arrow)
      findViewById<DrawerLayout>(R.id.business_drawer_layout)
        .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
  }

  /**
   * Called only in the business-only flow, where configureNavigationIcon has set the animated menu
   * drawable, so the Animatable cast holds. The drawer's button title falls back to a string
   * resource when the corporate branding has no title.
   */
  private fun renderNavigationHeader(userInfo: UserInfo) {
    findViewById<TextView>(R.id.app_version_tv).text =
      getString(R.string.app_version, "6.14.1")

    (findViewById<ImageView>(R.id.nav_menu_or_back_btn).drawable as Animatable).start()

    setupSideMenu(
      this,
      findViewById(R.id.business_nav_view),
      findViewById(R.id.business_drawer_layout),
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close,
      userInfo.name,
      userInfo.photo,
        userInfo.wallet,
        currencyMapper,
        userInfo.city.supportedOperationTypes,
        businessFlow, userInfo.corporateProfile?.corporate?.config?.branding?.title ?: getString(R.string.businessTripsButtonTitle), userInfo.chatUiModel)
  }

  /**
   * The dialog's callback passes the chosen rating on to FeedbackActivity; a booking with no
   * captain sends an empty name.
   */
  private fun openFeedbackDialog(bookingInfo: BookingInfoUiModel) {
    FeedbackDialog.newInstance(bookingInfo) { rating, info ->
      FeedbackActivity.open(
        this,
        info.bookingId,
        bookingInfo.trip.captain?.name.orEmpty(),
        rating,
          isBusinessOnlyFlow
      )
    }
      .show(supportFragmentManager, FeedbackDialog::class.simpleName)
  }

  /**
   * Fetches the token asynchronously; a successful task with a null result sends nothing, and a
   * failed task only logs its exception.
   */
  private fun registerFcmToken() {
    FirebaseMessaging.getInstance()
        .token
        .addOnCompleteListener { task ->
          if (task.isSuccessful) {
            task.result?.let { fcmToken ->
              fcmTokenIntentPublisher.accept(UpdateFcmTokenIntent(fcmToken))
            }
          } else {
            task.exception?.let { logError(it) }
          }
        }
  }

  /**
   * Each bind reacts to one part of the state; the user info handler assumes corporateProfile is
   * non-null and unwraps it with !!.
   */
  override fun render(viewState: BusinessBookingsViewState) {
    with(viewState) {
      // Every business-flow value triggers a fresh user info request, which leads to the profile
      // being rendered again.
      bind(businessFlowState) {
        onValue {
          businessFlow = it
          userInfoPublisher.accept(GetUserInfoIntent)
        }
      }

      bind(userInfoState) {
        onValue { userInfo ->
          val corpProfile = userInfo.corporateProfile!!

          renderCorporateProfile(corpProfile)
          // The navigation header is drawn only in the business-only flow, the only case where the
          // drawer is unlocked.
          if (isBusinessOnlyFlow) renderNavigationHeader(userInfo)
        }
        onError { this@BusinessBookingsActivity.showToast(getString(R.string.global_genericErrorWithRetry)) }
      }

        // Loading toggles the progress bar, and each value is one page of the type carried in it.
        bind(listFlowState) {
            onLoading {
                findViewById<ProgressBar>(R.id.progressbar)
                        .run { if (it) visible() else gone() }
            }
            onValue {
                // An empty page hides the list and picks the empty message by type: UPCOMING shows
                // the assigned trips text, any other type the completed trips text.
                if (it.page.bookings.isEmpty()) {
                    findViewById<TextView>(R.id.empty_state_msg_title).text =
                            if (it.type == BusinessBookingsState.UPCOMING) {
                              getString(R.string.all_your_assigned_business_trips_will_appear_here)
                            } else {
                              getString(R.string.all_your_completed_business_trips_will_appear_here)
                            }
                    findViewById<RecyclerView>(R.id.business_bookings_recycler_view).gone()
                    findViewById<TextView>(R.id.empty_state_msg_title).visible()
                    findViewById<TextView>(R.id.empty_state_msg_subtitle).visible()
                } else {
                  // For example, a page with a count of 20 makes the next pagination intent send
                  // 20.
                  lastBookingCount = it.page.count
                  findViewById<RecyclerView>(R.id.business_bookings_recycler_view).visible()
                  findViewById<TextView>(R.id.empty_state_msg_title).gone()
                  findViewById<TextView>(R.id.empty_state_msg_subtitle).gone()
                  businessBookingsAdapter.submitList(it.page.bookings)
                }
            }
            // Shows the error's own message when there is one, otherwise the generic retry text.
            onError {
              this@BusinessBookingsActivity.showToast(
                  it ?: getString(R.string.global_genericErrorWithRetry)
              )
            }
        }

      // A null unratedBooking opens nothing.
      bind(feedbackFlowState) {
        onValue { it.unratedBooking?.let { bookingInfo -> openFeedbackDialog(bookingInfo) } }
      }
    }
  }

  /**
   * The list type for pagination is read from the upcoming tab's selection at scroll time, so a
   * scroll after choosing past requests PAST pages.
   */
  override fun intents(): Observable<BusinessBookingsIntent> {
    val loadNextPageIntent = findViewById<RecyclerView>(R.id.business_bookings_recycler_view)
      .scrollEvents()
      .map {
        // Stored as a side effect so later tab switches and booking clicks can reapply it.
        dividerDecoration = it.first

        ListBusinessBookingsIntent.PaginateBusinessBookings(
            corporateIdLocal!!,
            if (findViewById<Button>(R.id.upcoming_btn).isSelected) {
                BusinessBookingsState.UPCOMING
            } else {
                BusinessBookingsState.PAST
            },
            lastBookingCount
        )
      }

    // Each tab click goes through buildFirstPage, which also updates both tabs' selection before
    // the intent is emitted.
    val upcomingFirstPageIntent =
      findViewById<Button>(R.id.upcoming_btn)
          .clicks()
          .map { (buildFirstPage(true)) }

    val pastFirstPageIntent =
      findViewById<Button>(R.id.past_btn).clicks().map { (buildFirstPage(false)) }

    // All sources are merged into the single stream BaseActivity takes as this screen's intents.
    return Observable.merge(
      listOf(
        freshchatFlagIntentPublisher,
        userInfoPublisher,
          fcmTokenIntentPublisher,
        businessBookingsIntentPublisher,
          unratedBookingPublisher,
        loadNextPageIntent,
        upcomingFirstPageIntent,
        pastFirstPageIntent
      )
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // For example, request 10101 with RESULT_CANCELED falls through to super, so user info is not
    // reloaded.
    if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
        userInfoPublisher.accept(GetUserInfoIntent)
    } else super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The view has to exist before the icon and click listeners below can look up their views.
    super.onCreate(savedInstanceState)
    logScreen()
    configureNavigationIcon()
    freshchatFlagIntentPublisher.accept(GetFreshchatOpenFromMenuEnabledFlag)
    registerFcmToken()
    setupClickListeners()
  }

  /**
   * start() opens the screen on top of the caller, while startBusinessFlow() makes it the root of
   * a new task with the drawer enabled.
   */
  companion object Navigator {
      private const val IS_BUSINESS_FLOW_KEY = "IS_BUSINESS_FLOW_KEY"
      fun start(context: Context) {
          Intent(context, BusinessBookingsActivity::class.java).let(context::startActivity)
      }

      fun startBusinessFlow(caller: Activity) {
          Intent(caller, BusinessBookingsActivity::class.java).run {
              // NEW_TASK with CLEAR_TASK removes the activities already in the task, so going back
              // does not return to the caller.
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
              putExtra(IS_BUSINESS_FLOW_KEY, true)

              caller.startActivity(this)
          }
      }

  }

}
