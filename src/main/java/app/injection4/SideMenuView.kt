/*
 * Builds and updates a navigation drawer side menu: it wires the drawer toggle and the item-tap
 * handler, fills the header name, sets the text of the wallet, business and help rows, and shows
 * or hides rows by operation type. Every SideMenuView method only forwards to SideMenuViewDefaults
 * and passes itself along. Defaults then call back through the interface, for example
 * hidePaymentMethods calls hideMenuItem, so overriding one interface method changes every path
 * that uses it. setupSideMenu is the entry point, and later show, hide and update calls edit the
 * same menu. Nothing is stored on the object: all state lives in the NavigationView's menu items
 * and their action views, and many steps do nothing unless the operation types include REGULAR.
 */
package app.injection4

import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenPackages
import app.analytics.events.ScreenWallet
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.visible
import app.help.HelpLauncher
import app.help.ScreenName
import app.logging.LogManager
import app.logging.level.LogLevel
import app.pricing.PriceFormatter
import app.resources.R
import app.ui.model.ChatUiModel
import app.ui.model.CityUiModel.OperationType
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen
import app.ui.model.PriceUiModel
import com.google.android.material.navigation.NavigationView
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.landing.minovio.landing.PrivateTripLandingActivity
import io.galvito.customer.features.booking.list.ListBookingsActivity
import io.galvito.customer.features.booking.payment.list.ListPaymentMethodActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.zalvotro.ZalvoTroViewActivity
import io.galvito.customer.features.packages.list.ListPackagesActivity
import io.galvito.customer.features.miroNo.MiroNoActivity
import io.galvito.customer.features.settings.SettingsActivity
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import java.util.Locale

interface SideMenuView {

    /**
     * Despite its name, this runs the full visibility pass in updateMenuItemsVisibility: it shows
     * or hides the business row, sets the help row label, and shows or hides the bookings, wallet
     * and payment rows.
     */
    fun setupBusinessSection(navigationView: NavigationView, operationTypes: List<OperationType>, businessIsEnabled: Boolean, title: String, chatConfigurations: ChatUiModel?) =
        SideMenuViewDefaults.updateMenuItemsVisibility(this, navigationView, operationTypes, businessIsEnabled, title, chatConfigurations)

    fun showBusinessTitle(navigationView: NavigationView, businessTitle: String) =
        SideMenuViewDefaults.updateBusinessTitle(this, navigationView, businessTitle)

    /**
     * Hides the whole business menu row, not only the text inside it.
     */
    fun hideBusinessTitle(navigationView: NavigationView) = SideMenuViewDefaults.hideBusinessItem(this, navigationView)

    fun showMenuItem(navigationView: NavigationView, menuId: Int) = SideMenuViewDefaults.showMenuItem(this, navigationView, menuId)

    fun hideMenuItem(navigationView: NavigationView, menuId: Int) = SideMenuViewDefaults.hideMenuItem(this, navigationView, menuId)

    fun updateWalletItem(activity: AppCompatActivity, navigationView: NavigationView, currencyFormatter: PriceFormatter, currentBalance: PriceUiModel, showWallet: Boolean, operationTypes: List<OperationType>) =
        SideMenuViewDefaults.updateWalletText(this, activity, navigationView, currencyFormatter, currentBalance, showWallet, operationTypes)

    fun updateChatItem(navigationView: NavigationView, chatUiModel: ChatUiModel?) = SideMenuViewDefaults.updateChatTitle(this, navigationView, chatUiModel)

    /**
     * Does nothing when the given activity is already a BusinessLandingActivity, so a tap there
     * does not stack a second copy.
     */
    fun openBusinessLanding(activity: AppCompatActivity) = SideMenuViewDefaults.startBusinessActivity(this, activity)

    /**
     * drawerOpen and drawerClose are passed to ActionBarDrawerToggle as its open and close
     * description string resources.
     */
    fun setupSideMenu(activity: AppCompatActivity, navigationView: NavigationView, drawerLayout: DrawerLayout, drawerOpen: Int, drawerClose: Int, userName: String, userImageUrl: String, currentBalance: PriceUiModel, currencyFormatter: PriceFormatter, operationTypes: List<OperationType>, businessIsEnabled: Boolean, businessTitle: String, chatConfigurations: ChatUiModel?) =
        SideMenuViewDefaults.setupSideMenu(this, activity, navigationView, drawerLayout, drawerOpen, drawerClose, userName, userImageUrl, currentBalance, currencyFormatter, operationTypes, businessIsEnabled, businessTitle, chatConfigurations)

    fun updateNewBadges(flagProperties: NewBadgeFeaturePropertiesUiModel, navigationView: NavigationView, operationTypes: List<OperationType>) =
        SideMenuViewDefaults.updateNewBadges(this, flagProperties, navigationView, operationTypes)

    fun showPackagesItem(navigationView: NavigationView, operationTypes: List<OperationType>) = SideMenuViewDefaults.showPackagesItem(this, navigationView, operationTypes)

    fun hidePackagesItem(navigationView: NavigationView) = SideMenuViewDefaults.hidePackagesItem(this, navigationView)

    fun showPrivateTripItem(navigationView: NavigationView, operationTypes: List<OperationType>) = SideMenuViewDefaults.showPrivateTripItem(this, navigationView, operationTypes)

    /**
     * Like showPrivateTripItem, this does nothing unless operationTypes contains REGULAR, so
     * without REGULAR the private trip row keeps whatever visibility it already had.
     */
    fun hidePrivateTripItem(navigationView: NavigationView, operationTypes: List<OperationType>) = SideMenuViewDefaults.hidePrivateTripItem(this, navigationView, operationTypes)

    fun showPaymentMethods(navigationView: NavigationView) = SideMenuViewDefaults.showPaymentMethods(this, navigationView)

    fun hidePaymentMethods(navigationView: NavigationView) = SideMenuViewDefaults.hidePaymentMethods(this, navigationView)

    /** Hides the items of the operation types missing from [operationTypes]. */
    fun hideOperationTypeItems(navigationView: NavigationView, operationTypes: List<OperationType>) =
        SideMenuViewDefaults.hideOperationTypeItems(this, navigationView, operationTypes)

    /**
     * Each function takes the SideMenuView as its first argument so that its inner steps go
     * through the interface and reach any overridden method.
     */
    object SideMenuViewDefaults {

        // Closes the drawer and then starts the screen for the tapped item id. It always returns
        // true, so NavigationView treats every tap as handled and shows that item as selected,
        // even for an id that matches no branch and opens nothing.
        private fun onMenuItemSelected(
            drawerLayout: DrawerLayout,
            sideMenuViewPresenter: SideMenuView,
            activity: AppCompatActivity,
            chatUIModel: ChatUiModel?,
            navigationView : NavigationView,
            menuItem : MenuItem
        ):Boolean{
            // DrawerLayout.closeDrawer throws when there is no drawer at that edge. The error is
            // only logged, so the tapped screen still opens.
            try {
                drawerLayout.closeDrawer(GravityCompat.END)
            } catch (e: Exception) {
                LogManager.log(LogLevel.ERROR, e.toString())
            }

            when (menuItem.itemId) {
                R.id.navigation_item_wallet -> {
                    // An event goes out through EventDispatcher before the screen starts. The same
                    // pattern is used for bookings, packages and private trip, but payment and
                    // settings send no event here.
                    EventDispatcher.run { dispatchOpenWallet() }
                    WalletDetailsActivity.start(activity, ScreenWallet.WalletSource.SIDE_MENU)
                }
                R.id.navigation_item_bookings -> {
                    EventDispatcher.run { onOpenYourTripsAction() }
                    ListBookingsActivity.start(activity)
                }
                R.id.navigation_item_payment -> {
                    ListPaymentMethodActivity.start(activity)
                }
                R.id.navigation_item_settings -> {
                    SettingsActivity.launch(activity)
                }
                R.id.navigation_item_packages -> {
                    EventDispatcher.run { onOpenPackagesAction() }
                    ListPackagesActivity.start(activity, ScreenPackages.PackagesSource.SIDE_MENU)
                }
                R.id.navigation_item_private_trip -> {
                    EventDispatcher.run { onMinoVioAction() }
                    PrivateTripLandingActivity.launch(
                        activity,
                        source = ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_MORE,
                        searchType = AutoCompleteActivity.Companion.SearchType.PRIVATE_BUS
                    )
                }
                // Goes through the interface rather than calling startBusinessActivity directly,
                // so an override of openBusinessLanding also applies to taps.
                R.id.navigation_item_business -> {
                    sideMenuViewPresenter.openBusinessLanding(activity)
                }
                R.id.navigation_item_help -> {
                    // The == true check also smart-casts chatUIModel to non-null. The URL is the
                    // fixed base, then the model's url, then "?type=general", so a url of "abc"
                    // gives ".../abc?type=general".
                    if(chatUIModel?.enabled == true){
                        ZalvoTroViewActivity.start(activity, 0, "https://api.rides.example/" + chatUIModel.url + "?type=general", navigationView.getContext().getString(R.string.chat_global))
                    }
                    else {
                        // A null model, or chat that is not enabled, falls back to the help
                        // screen.
                        HelpLauncher.openHelp(activity, ScreenName.SCREEN_HELP)
                    }
                }
                R.id.navigation_item_privacy_center -> {
                    MiroNoActivity.launch(activity)
                }
            }

            return true
        }

        // Shows the business row first, then rewrites the title inside its action view. The menu
        // must contain navigation_item_business. If the row has no action view, only its
        // visibility changes.
        fun updateBusinessTitle(sideMenuViewView: SideMenuView, navigationView: NavigationView, businessTitle: String) {
            sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_business)
            var title = businessTitle

            navigationView.menu.apply {

                findItem(R.id.navigation_item_business).apply {
                    actionView?.apply {

                        // Add trips word if not exists
                        if (!title.contains("trip")) {
                            title += " " + navigationView.context.getString(R.string.trips_global).lowercase(Locale.getDefault())
                        }

                        // Set text direction to fit with app's locale
                        val htmlTextView: TextView? = this.findViewById(R.id.business_title)
                        // Arabic, Hebrew and Persian locales align the title to the end edge, and
                        // every other language aligns it to the start. Both vertically center the
                        // text.
                        val locale = Locale.getDefault()
                        if (locale.language == "ar" || locale.language == "he" || locale.language == "fa") {
                            htmlTextView?.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
                        } else {
                            htmlTextView?.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
                        }

                        htmlTextView?.text = title

                    }
                }
            }
        }

        // Uses the same enabled check as the help branch of onMenuItemSelected. However, the tap
        // listener keeps the chat model it was given in setupSideMenu, so calling this later
        // changes only the label and not where a tap leads.
        fun updateChatTitle(sideMenuViewView: SideMenuView, navigationView: NavigationView, chatUiModel: ChatUiModel?) {
            val textString = if (chatUiModel?.enabled == true) {
                navigationView.context.getString(R.string.chat_global)
            } else {
                navigationView.context.getString(R.string.global_help)
            }

            val rowTitle = navigationView.menu.findItem(R.id.navigation_item_help)
            rowTitle.actionView?.let { actionView ->

                val htmlTextView: TextView? = actionView.findViewById(R.id.help_title)
                val locale = Locale.getDefault()
                if (locale.language == "ar" || locale.language == "he" || locale.language == "fa") {
                    htmlTextView?.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
                } else {
                    htmlTextView?.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
                }
                htmlTextView?.text = textString
            }
        }

        // Order of steps: the visibility pass, then the drawer toggle, then the tap listener, then
        // the header name, then the wallet row. The menu must already be inflated with every id
        // used below.
        fun setupSideMenu(
            sideMenuViewPresenter: SideMenuView,
            activity: AppCompatActivity,
            navigationView: NavigationView,
            drawerLayout: DrawerLayout,
            drawerOpen: Int,
            drawerClose: Int,
            userName: String,
            userImageUrl: String,
            currentBalance: PriceUiModel,
            currencyFormatter: PriceFormatter,
            operationTypes: List<OperationType>,
            businessIsEnabled: Boolean,
            businessTitle: String,
            chatConfigurations: ChatUiModel?
        ) {

            // Goes through the interface, which by default runs updateMenuItemsVisibility. Row
            // visibility and the business and help labels are therefore set before the drawer can
            // be opened.
            sideMenuViewPresenter.setupBusinessSection(navigationView, operationTypes, businessIsEnabled, businessTitle, chatConfigurations)

            // Setup toggle to open/close drawer
            val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
                activity,  /* host Activity */
                drawerLayout,  /* DrawerLayout object */
                null,
                drawerOpen,  /* "open drawer" description */
                drawerClose /* "close drawer" description */
            ) {
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    EventDispatcher.run { onOpenSideMenuAction() }
                }
            }



            // Drawer Item click listeners
            drawerLayout.addDrawerListener(drawerToggle)
            // Syncs the toggle's indicator with whether the drawer is open at this moment.
            drawerToggle.syncState()
            // The lambda captures this call's chatConfigurations, and those are used for every
            // later help tap.
            navigationView.setNavigationItemSelectedListener { menuItem ->
                onMenuItemSelected(drawerLayout!!, sideMenuViewPresenter, activity, chatConfigurations, navigationView, menuItem)
            }

            // Reads the first header view. Its layout must contain user_name, or the text
            // assignment below fails on a null view.
            val headerView = navigationView.getHeaderView(0)
            val profileImage =
                headerView.findViewById<ImageView>(R.id.user_image)
            val profileName = headerView.findViewById<TextView>(R.id.user_name)
            // Capitalize every word of the user's name
            profileName.text = userName.split(" ").joinToString(separator = " ", transform = { word ->
                word.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            })


            // Always passes true for showWallet. The wallet label is filled only when
            // operationTypes contains REGULAR.
            sideMenuViewPresenter.updateWalletItem(activity, navigationView, currencyFormatter, currentBalance, true, operationTypes)


        }


        // Without REGULAR this returns early and leaves the badge as it was. Otherwise the payment
        // badge is visible only when the flag is enabled, options is non-null and its screens
        // include SIDE_MENU_PAYMENT, and it is gone in every other case.
        fun updateNewBadges(sideMenuViewView: SideMenuView, flagProperties: NewBadgeFeaturePropertiesUiModel, navigationView: NavigationView, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.REGULAR))
                return

            val menu: Menu = navigationView.menu
            val paymentItem = menu.findItem(R.id.navigation_item_payment)
            val screensOptions = flagProperties.options

            if (flagProperties.isEnabled() && screensOptions != null && screensOptions.screens.contains(NewBadgeScreen.SIDE_MENU_PAYMENT)) {
                paymentItem.actionView?.findViewById<View>(R.id.payment_new_badge)?.visible()
            } else {
                paymentItem.actionView?.findViewById<View>(R.id.payment_new_badge)?.gone()
            }
        }


        // The id must exist in the menu. This changes only the item's visibility, not its checked
        // or enabled state.
        fun hideMenuItem(sideMenuViewView: SideMenuView, navigationView: NavigationView, menuId: Int) {
            navigationView.menu.findItem(menuId).isVisible = false
        }

        fun showMenuItem(sideMenuViewView: SideMenuView, navigationView: NavigationView, menuId: Int) {
            navigationView.menu.findItem(menuId).isVisible = true
        }

        // Goes through the interface, so an override of hideMenuItem also decides how this row is
        // hidden.
        fun hidePaymentMethods(sideMenuViewView: SideMenuView, navigationView: NavigationView) {
            sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_payment)
        }

        fun hideBusinessItem(sideMenuViewView: SideMenuView, navigationView: NavigationView) {
            sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_business)
        }

        fun hidePackagesItem(sideMenuViewView: SideMenuView, navigationView: NavigationView) {
            sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_packages)
        }

        // Without REGULAR the private trip row is left untouched instead of being hidden.
        fun hidePrivateTripItem(sideMenuViewView: SideMenuView, navigationView: NavigationView, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.REGULAR))
                return

            sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_private_trip)
        }

        // Shows the packages row only for REGULAR. hidePackagesItem, by contrast, hides it
        // whatever the operation types are.
        fun showPackagesItem(sideMenuViewView: SideMenuView, navigationView: NavigationView, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.REGULAR))
                return

            sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_packages)
        }

        fun showPrivateTripItem(sideMenuViewView: SideMenuView, navigationView: NavigationView, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.REGULAR))
                return

            sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_private_trip)
        }

        fun showPaymentMethods(sideMenuViewView: SideMenuView, navigationView: NavigationView) {
            sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_payment)
        }

        // The business row follows BUSINESS. The bookings, wallet and payment rows follow REGULAR
        // and are always shown or hidden together. The help label is refreshed whatever the
        // operation types are.
        fun updateMenuItemsVisibility(sideMenuViewView: SideMenuView, navigationView: NavigationView, operationTypes: List<OperationType>, businessIsEnabled: Boolean, businessTitle: String, chatConfigurations: ChatUiModel?) {

            if (operationTypes.contains(OperationType.BUSINESS)) {
                sideMenuViewView.showBusinessTitle(navigationView, businessTitle)
            } else {
                sideMenuViewView.hideBusinessTitle(navigationView)
            }

            sideMenuViewView.updateChatItem(navigationView, chatConfigurations)

            if (operationTypes.contains(OperationType.REGULAR)) {
                sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_bookings)
                sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_wallet)
                sideMenuViewView.showMenuItem(navigationView, R.id.navigation_item_payment)
            } else {
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_bookings)
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_wallet)
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_payment)
            }
        }

        // Only ever hides rows and never shows them. Unlike updateMenuItemsVisibility, it leaves
        // the business title and the help label unchanged, and rows for operation types that are
        // present keep their current visibility.
        fun hideOperationTypeItems(sideMenuViewView: SideMenuView, navigationView: NavigationView, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.BUSINESS)) sideMenuViewView.hideBusinessTitle(navigationView)
            if (!operationTypes.contains(OperationType.REGULAR)) {
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_bookings)
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_wallet)
                sideMenuViewView.hideMenuItem(navigationView, R.id.navigation_item_payment)
            }
        }

        // Both the event and the launch are skipped when the caller is already the business
        // landing screen.
        fun startBusinessActivity(sideMenuViewView: SideMenuView, activity: AppCompatActivity) {
            if (activity !is BusinessLandingActivity) {
                EventDispatcher.run { onSideMenuBusinessTrips() }
                BusinessLandingActivity.start(activity)
            }
        }

        // Without REGULAR, nothing changes. Otherwise the label is made visible and shows the
        // formatted balance. A rawAmount below zero, for example -5, gives the red background and
        // red text, while zero or more gives the green background and indigo text.
        fun updateWalletText(sideMenuViewView: SideMenuView, activity: AppCompatActivity, navigationView: NavigationView, currencyFormatter: PriceFormatter, currentBalance: PriceUiModel, showWallet: Boolean, operationTypes: List<OperationType>) {
            if (!operationTypes.contains(OperationType.REGULAR))
                return

            val rowWalletBalance = navigationView.menu.findItem(R.id.navigation_item_wallet)

            rowWalletBalance.actionView?.let { actionView ->

                val walletView: TextView? = actionView.findViewById(R.id.wallet_currency_label)
                walletView?.visible()
                walletView?.text = currencyFormatter.format(currentBalance)
                if (currentBalance.rawAmount < 0) {
                    walletView?.setBackgroundResource(R.drawable.side_menu_wallet_red_bg)
                    walletView?.setTextColor(ContextCompat.getColor(activity, R.color.swvlRed))
                } else {
                    walletView?.setBackgroundResource(R.drawable.side_menu_wallet_green_bg)
                    walletView?.setTextColor(ContextCompat.getColor(activity, R.color.swvlDarkIndigo))
                }
            }
        }
    }


}
