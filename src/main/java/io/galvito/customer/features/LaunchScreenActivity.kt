/*
 * Decides where the app goes after launch, based on the current user, any deep link and any
 * current booking. onCreate emits an initialize intent at once if the needed permissions are
 * already granted; otherwise it requests them with code 100, and the result callback emits the
 * intent whatever the user chose. Three subjects merged in intents carry user actions to the view
 * model, and render splits each returned state into user, booking, home and language parts. The
 * isBusinessFlow field is set from the user's city before any navigation, and it selects between
 * business landing and the home root.
 */
package io.galvito.customer.features

import app.analytics.EventInfo
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import di.Injector
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenHomeLandingEvent
import app.ext.requestPermissions as askPermissions
import app.ext.getScreenHeight
import app.ext.getScreenWidth
import app.ext.hasPermission
import io.reactivex.Observable
import io.galvito.customer.common.deeplink.DeepLinkRuleEngine
import io.galvito.customer.common.deeplink.source.URiSource
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.launch.LaunchScreenIntent
import io.galvito.presentation.features.launch.LaunchScreenIntent.GetCurrentBookingIntent
import io.galvito.presentation.features.launch.LaunchScreenIntent.InitializeLaunchScreenIntent
import io.galvito.presentation.features.launch.LaunchScreenIntent.SaveSelectedLanguageToCacheIntent
import java.util.Locale
import javax.inject.Inject
import app.launch.CurrentUserViewState
import app.launch.LaunchScreenViewModel
import app.launch.LaunchScreenViewState
import app.launch.NavigateToBookingDetailsScreenViewState
import app.launch.NavigateToHomeScreenViewState
import app.launch.SelectedLanguageViewState
import app.logging.LogManager as Logger
import app.analytics2.UserMetaDataImpl
import app.home.navigation.RootLaunchBuilder
import app.resources.ColorRes
import app.resources.LayoutIds
import io.reactivex.subjects.PublishSubject as ActionSubject
import app.session.UserSessionReporter
import app.state.ViewState2
import app.dispatch.EventDispatcher
import app.ui.model.CityUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.UserInfoUiModel
import app.ui.model.BookingInfoUiModel

class LaunchScreenActivity : BaseLaunchScreenActivity() {

    @Inject lateinit var viewModel: LaunchScreenViewModel
    @Inject lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Set only when a user is found or cached; it stays false for a missing user or a failed
     * lookup, and the deep-link engine reads it too.
     */
    private var isBusinessFlow: Boolean = false

    companion object {
        /**
         * CLEAR_TASK takes effect only together with NEW_TASK; the pair replaces the existing
         * task, so this screen starts with an empty back stack.
         */
        fun start(context: Context) {
            val intent = Intent(context, LaunchScreenActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId() = LayoutIds.activityLaunchScreen

    override fun createViewModel() = viewModel

    /**
     * These are PublishSubjects, so an intent emitted before the merged stream is subscribed is
     * not replayed to it.
     */
    override fun intents(): Observable<LaunchScreenIntent> {
        return Observable.merge(
            listOf(
                initializeSubject,
                languageSubject,
                bookingSubject
            )
        )
    }

    /**
     * These are declared below intents but are initialised in the constructor, so they
     * exist by the time the stream is built.
     */
    private val initializeSubject: ActionSubject<LaunchScreenIntent> = ActionSubject.create()
    private val languageSubject: ActionSubject<LaunchScreenIntent> = ActionSubject.create()
    private val bookingSubject: ActionSubject<LaunchScreenIntent> = ActionSubject.create()

    fun renderState(viewState: LaunchScreenViewState) {
        observeCurrentUser(viewState.currentUser)
        observeBookingNavigation(viewState.navigateToBookingDetailsScreen)
        observeHomeNavigation(viewState.navigateToHomeScreen)
        observeLanguageSelection(viewState.selectedLanguage)
    }

    private fun observeCurrentUser(currentUser: CurrentUserViewState) {
        currentUser.consume { consumer ->
            consumer.onLoading { }
            consumer.onSuccess<CurrentUserViewState.UserPayload> {
                when (it.status) {
                    CurrentUserViewState.UserLookupStatus.USER_FOUND -> {
                        // USER_FOUND is taken to carry a user; the !! throws if it does not.
                        val user = it.user!!
                        isBusinessFlow = isBusinessOnlyUser(user)
                        val userInfo = toUserInfoModel(user)

                        UserSessionReporter.setUser(userInfo)
                        // Called after isBusinessFlow is set, because the deep-link engine reads
                        // it. Without a usable deep link, the current booking is requested; its
                        // result returns through the booking navigation state.
                        openDeepLinkOrFallback(true, user.userFeatureFlags.packageFeatures.enabled) {
                            bookingSubject.onNext(GetCurrentBookingIntent)
                        }
                        // The referral code is read from the engine after the deep link has been
                        // processed.
                        handleReferralCode(DeepLinkRuleEngine.referralCode)
                    }
                    CurrentUserViewState.UserLookupStatus.USER_NOT_FOUND -> {
                        openDeepLinkOrFallback(false, false) {
                            WelcomeActivity.start(context = this@LaunchScreenActivity)
                            finish()
                        }
                    }
                    // A cached user skips both deep-link handling and the booking lookup.
                    CurrentUserViewState.UserLookupStatus.CACHED_USER_FOUND -> {
                        isBusinessFlow = isBusinessOnlyUser(it.user!!)
                        navigateToLanding()
                    }
                    else -> {}
                }
            }
            // A failed lookup always opens the home root, even for a business-only user.
            consumer.onFailure { homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN).withContext(this@LaunchScreenActivity).startNewRoot() }
        }
    }

    /**
     * Falls back when the launch intent has no URI or when the engine gives no intent for it.
     * Otherwise the resolved intent is started, with the same fallback passed on, and this screen
     * finishes.
     */
    private fun openDeepLinkOrFallback(isUserLoggedIn: Boolean, isPackageFeatureEnabled: Boolean, deepLinkNavigationFallback : () -> Unit) {
        val deepLink = intent.data?.let {
            DeepLinkRuleEngine
                .setUserLoggedIn(isUserLoggedIn)
                .setIsBusinessFlow(isBusinessFlow)
                .getIntent(this@LaunchScreenActivity, URiSource(it))
        }
        if (deepLink == null) {
            deepLinkNavigationFallback.invoke()
        } else {
            startIntentOrDefault(deepLink, isPackageFeatureEnabled, deepLinkNavigationFallback)
            finish()
        }
    }

    /**
     * Null and empty codes are both ignored.
     */
    private fun handleReferralCode(referralCode: String?) {
        if (!referralCode.isNullOrEmpty()) {
            EventDispatcher.trackReferralCodeReceived()
        }
    }

    /**
     * With a current booking, its details open, and the fallback goes to landing; if the booking
     * lookup fails, landing opens directly.
     */
    private fun observeBookingNavigation(navigateToBookingDetailsScreen: NavigateToBookingDetailsScreenViewState) {
        navigateToBookingDetailsScreen.consume { consumer ->
            consumer.onSuccess<BookingInfoUiModel> { currentBooking ->
                BookingDetailsActivity.open(
                    context = this@LaunchScreenActivity,
                    bookingId = currentBooking.id,
                    bookingSourceScreen = ScreenBookingDetails.BookingSourceScreen.LANDING_PAGE,
                    fallback = {
                        navigateToLanding()
                    }
                )
                finish()
            }
            consumer.onFailure { navigateToLanding() }
        }
    }

    private fun observeHomeNavigation(navigateToHomeScreen: NavigateToHomeScreenViewState) {
        navigateToHomeScreen.consume { consumer ->
            consumer.onSuccess<Unit> {
                navigateToLanding()
            }
        }
    }

    /**
     * The device language is saved only when the payload has no supported language; otherwise
     * nothing happens.
     */
    private fun observeLanguageSelection(selectedLanguage: SelectedLanguageViewState) {
        selectedLanguage.consume { consumer ->
            consumer.onSuccess<SelectedLanguageViewState.LanguagePayload> {
                if (it.supportedLang == null) {
                    publishDeviceLanguage()
                }
            }
        }
    }

    /**
     * Business-only users (see isBusinessOnlyUser) get the business landing; everyone else gets
     * the home root. This screen finishes either way.
     */
    private fun navigateToLanding() {
        if (isBusinessFlow) {
            BusinessLandingActivity.start(this)
        } else {
            homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .withContext(this@LaunchScreenActivity)
                .startNewRoot()
        }

        finish()
    }

    override fun render(viewState: ViewState2) {
        renderState(viewState as LaunchScreenViewState)
    }

    /**
     * Injection runs before super.onCreate, so viewModel and homeScreenBuilder are assigned before
     * any base-class code can read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        val data: Uri? = intent?.data

        data?.let {
            Logger.log("ReceivedLink111111111: $it")
        }

        window.statusBarColor = ContextCompat.getColor(this, ColorRes.launchStatusBar)

        // True when either fine or coarse location has already been granted.
        val backgroundLocation = (
            hasPermission(ACCESS_FINE_LOCATION) ||
                hasPermission(ACCESS_COARSE_LOCATION)
            )

        // From Android 13, notification permission is also checked, and either it or location is
        // enough to continue. With neither granted, all three permissions are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationAllowed = hasPermission(POST_NOTIFICATIONS)
            if (backgroundLocation || notificationAllowed) {
                initializeSubject.onNext(InitializeLaunchScreenIntent)
            } else {
                askPermissions(
                    arrayOf(
                        ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
                        POST_NOTIFICATIONS
                    ),
                    100
                )
            }
        } else {
            if (backgroundLocation) {
                initializeSubject.onNext(InitializeLaunchScreenIntent)
            } else {
                askPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), 100)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Initialization goes ahead whatever grantResults holds, so denying permissions only
        // delays the launch flow.
        if (requestCode == 100) {
            initializeSubject.onNext(InitializeLaunchScreenIntent)
        }
    }

    /**
     * Builds the user record passed to UserSessionReporter. The first and last booking dates stay
     * null when absent, and isBusinessWhitelisted is true whenever a corporate profile exists.
     */
    private fun toUserInfoModel(userInfo: UserInfoUiModel): EventInfo {
        return UserMetaDataImpl(
            id = userInfo.id,
            androidServices = getServicesProvider(),
            appLanguage = languageTag,
            screenHeight = getScreenHeight(),
            screenWidth = getScreenWidth(),
            name = userInfo.name,
            phone = userInfo.phoneNumber.toString(),
            email = userInfo.email,
            cityId = userInfo.city.id,
            cityName = userInfo.city.name,
            joinDate = DateTimeUiModel(
                userInfo.joinDate.localDate,
                userInfo.joinDate.rawDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z"
            ).formatted,
            firstBookingDate = userInfo.firstBookingDate?.let {
                DateTimeUiModel(
                    it.localDate,
                    it.rawDate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z"
                ).formatted
            },
            lastBookingDate = userInfo.lastBookingDate?.let {
                DateTimeUiModel(
                    it.localDate,
                    it.rawDate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z"
                ).formatted
            },
            totalBookingsCount = userInfo.bookingsCount,
            wallet = userInfo.wallet.rawAmount,
            hasCreditCard = userInfo.hasCreditCard,
            hasPackage = userInfo.userFeatureFlags.packageFeatures.enabled,
            isBusinessWhitelisted = userInfo.corporateProfile != null
        )
    }

    /**
     * English gives "en"; any other locale gives lowercase language and country joined by an
     * underscore, so ar-EG gives "ar_eg". A locale without a country gives a trailing underscore,
     * as in "fr_".
     */
    private val languageTag: String get() {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        return if (language != "en") "${language}_${country}".lowercase(Locale.ENGLISH) else language
    }

    /**
     * True only when BUSINESS is the single operation type, so a city supporting BUSINESS plus any
     * other type gives false.
     */
    private fun isBusinessOnlyUser(userInfo: UserInfoUiModel): Boolean {
        val supportedOperationTypes = userInfo.city.supportedOperationTypes
        return supportedOperationTypes.contains(CityUiModel.OperationType.BUSINESS) &&
            supportedOperationTypes.size == 1
    }

    /**
     * Sends the default locale's language and country codes, such as "en" and "US", to be cached
     * as the selected language.
     */
    private fun publishDeviceLanguage() {
        val deviceLanguageCode = Locale.getDefault().language
        val deviceCountryCode = Locale.getDefault().country
        languageSubject.onNext(SaveSelectedLanguageToCacheIntent(deviceLanguageCode, deviceCountryCode))
    }
}
