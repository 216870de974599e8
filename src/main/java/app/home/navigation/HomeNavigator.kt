/*
 * Turns the home screen view state into the side navigation drawer's contents and reports a
 * snapshot of the signed-in user to the session reporter. bindViewState is the only public entry
 * point. It reads the payload, sets up the side menu, shows or hides the packages, private trip
 * and payment methods items, and refreshes the new badges on one NavigationView. It then builds
 * the user snapshot through createSnapshot, which uses getLanguageCode for the locale field. Last,
 * it either asks the presenter to start observing the wallet or updates the wallet item once
 * wallet data is present.
 */
package app.home.navigation

import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.EventInfo
import app.analytics2.UserMetaDataImpl
import app.channels.DefaultViewState
import app.ext.getScreenHeight
import app.ext.getScreenWidth
import app.home.HomeScreenViewStatePayload
import app.resources.Strings
import app.session.UserSessionReporter
import app.ui.model.DateTimeUiModel
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.SelectedCountryInfoUiModel
import app.ui.model.UserInfoUiModel
import com.google.android.material.navigation.NavigationView
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.presentation.features.home.HomeScreenIntent
import java.util.Locale

/**
 * Any English locale gives just "en", whatever its country. Other languages join the language and
 * country with an underscore and lowercase the result with English rules, so the output does not
 * change with the device locale's casing. For example, de_DE gives "de_de", en_GB gives "en", and
 * a locale with no country such as plain "fr" gives "fr_".
 */
private fun getLanguageCode(activity: HomeScreenActivity): String {
    val defaultLocale = Locale.getDefault()
    val language = defaultLocale.language
    val countryCode = defaultLocale.country
    return if (language == "en") {
        language
    } else {
        ("$language" + "_" + countryCode).lowercase(Locale.ENGLISH)
    }
}

/**
 * Gathers user, device and locale fields into one UserMetaDataImpl. The country comes from the
 * selected country model, not from the user's city.
 */
private fun createSnapshot(
    activity: HomeScreenActivity,
    userInfo: UserInfoUiModel,
    selectedCountryInfoUiModel: SelectedCountryInfoUiModel
): EventInfo {
    val userId = userInfo.id
    val os = activity.getServicesProvider()
    val name = userInfo.name
    val phoneNumber = userInfo.phoneNumber.toString()
    val email = userInfo.email
    val country = selectedCountryInfoUiModel.id
    val city = userInfo.city.id
    val cityName = userInfo.city.name
    // Holds the corporate id, and is null when there is no corporate profile or the profile has no
    // corporate.
    val corporateCity = userInfo.corporateProfile?.corporate?.id
    // The join date and the optional booking dates are reformatted through DateTimeUiModel with
    // the same pattern. The booking dates stay null when the user has none.
    val joinDate =
        DateTimeUiModel(
            userInfo.joinDate.localDate,
            userInfo.joinDate.rawDate,
            formatter = "yyyy-MM-dd'T'HH:mm:ss'Z"
        ).formatted
    val firstBookingDate = userInfo.firstBookingDate?.let {
        DateTimeUiModel(
            it.localDate,
            it.rawDate,
            formatter = "yyyy-MM-dd'T'HH:mm:ss'Z"
        ).formatted
    }
    val lastBookingDate = userInfo.lastBookingDate?.let {
        DateTimeUiModel(
            it.localDate,
            it.rawDate,
            formatter = "yyyy-MM-dd'T'HH:mm:ss'Z"
        ).formatted
    }
    val bookingCount = userInfo.bookingsCount
    val walletBalance = userInfo.wallet.rawAmount
    val hasCreditCard = userInfo.hasCreditCard
    val hasPackage = userInfo.userFeatureFlags.packageFeatures.enabled
    // This is true whenever a corporate profile exists, even if its corporate is null, so
    // isCorporate can be true while corporateCity is null.
    val isCorporate = userInfo.corporateProfile != null
    val screenWidth = activity.getScreenWidth()
    val screenHeight = activity.getScreenHeight()
    val locale = getLanguageCode(activity)

    // The arguments are positional, so their order must follow the UserMetaDataImpl constructor
    // parameter by parameter.
    return UserMetaDataImpl(
        userId,
        os,
        locale,
        screenWidth,
        screenHeight,
        name,
        phoneNumber,
        email,
        country,
        cityName,
        city,
        corporateCity,
        joinDate,
        firstBookingDate,
        lastBookingDate,
        bookingCount,
        walletBalance,
        hasCreditCard,
        hasPackage,
        isCorporate
    )
}

/**
 * The payload must be a HomeScreenViewStatePayload, or the cast throws ClassCastException. When
 * user info or city configuration is still null, the method returns without touching the menu.
 */
fun HomeScreenActivity.bindViewState(viewState: DefaultViewState) {
    val viewState = (viewState.payload as HomeScreenViewStatePayload)
    val userInfo = viewState.userInfoUiModel ?: return
    val cityConfiguration = viewState.cityConfigurationsUiModel ?: return

    homeViewBinding.let {
        val cityLines = userInfo.city.supportedOperationTypes
        val navView: NavigationView = it.navigationView
        val drawerLayout: DrawerLayout = it.drawerLayout
        val scooterLablel: Int = Strings.scooterLabel
        val carLablel: Int = Strings.carLabel
        val name = userInfo.name
        val image = userInfo.photo
        val walletBalance = userInfo.wallet
        val currencyFormatter = currencyFormatter
        val isDoFuelUpLinkShown = viewState.isFreeRidesMenuItemEnabled
        // Falls back to the business trips string resource when any link in the corporate branding
        // chain is null.
        val companyLabel =
            userInfo.corporateProfile?.corporate?.config?.branding?.title
                ?: getString(Strings.businessTripsButtonTitle)

        // The side menu must be set up first, because every later toggle changes items on the same
        // navView.
        setupSideMenu(
            this,
            navView,
            drawerLayout,
            scooterLablel,
            carLablel,
            name,
            image,
            walletBalance,
            currencyFormatter,
            cityLines,
            isDoFuelUpLinkShown,
            companyLabel,
            userInfo.chatUiModel
        )

        // The packages item follows the user's feature flag, not the city configuration.
        if (userInfo.userFeatureFlags.packageFeatures.enabled) {
            showPackagesItem(navView, cityLines)
        } else {
            hidePackagesItem(navView)
        }

        val isTravelRidesEnabled = cityConfiguration.features.travelAggregatorRides.isEnabled
        val newBadge: NewBadgeFeaturePropertiesUiModel = cityConfiguration.features.newBadge
        updateNewBadges(newBadge, navView, cityLines)

        if (cityConfiguration.features.requestMinoVio.isEnabled) {
            showPrivateTripItem(navView, cityLines)
        } else {
            hidePrivateTripItem(navView, cityLines)
        }

        // Payment methods are hidden only when travel aggregator rides are enabled and their
        // payment is not. For example, rides true with payment false hides them, while rides false
        // shows them whatever the payment flag is.
        if (isTravelRidesEnabled && !viewState.isTravelAggregatorRidesPaymentEnabled)
            hidePaymentMethods(navView)
        else
            showPaymentMethods(navView)

        val snapshot = createSnapshot(
            this,
            userInfo,
            cityConfiguration.selectedCountryInfo
        )
        // A fresh snapshot is built and set on every bind, so the reporter follows changes to user
        // or country data.
        UserSessionReporter.setUser(snapshot)

        // The start intent is sent only while no wallet model exists and observation has not
        // started. Once the state reports that observation has started, later binds do not send it
        // again.
        if (viewState.walletUiModel == null && !viewState.isObservingOnWalletStarted)
            viewStateSubject2.onNext(HomeScreenIntent.OnStartObservingOnWallet)

        // The wallet item is updated only when both the wallet model and its cached flag are
        // non-null.
        viewState.walletUiModel?.let {
            viewState.isWalletCached?.let { isCached ->
                updateWalletItem(
                    this,
                    navView,
                    currencyFormatter,
                    it.wallet,
                    isCached,
                    cityLines
                )
            }
        }
    }
}
