/*
 * Shows the package options the processor returns and lets the user pick one to subscribe. The
 * screen sends ListPackages through a relay on create, and again after a successful subscribe
 * result. render takes loading, success and failure states from the processor. A success stores
 * the package id, fills the adapter with the other options, sets the app-bar subtitle from the
 * user's package state and reports a screen event. A tap on an option opens the payment methods
 * screen for a result, but only once the package id is known.
 */
package io.galvito.customer.features.packages.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.ScreenPackages
import app.crosssell.PackageOptionsAdapter
import app.crosssell2.ListPackagesPayload
import app.crosssell2.ListPackagesProcessor
import app.crosssell2.ListPackagesViewState
import app.crosssell2.PackageSubscriptionState
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.visible
import app.pricing.PriceFormatter
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.RecyclerListBinding
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity
import io.galvito.presentation.features.packages.list.ListPackagesIntent
import io.reactivex.Observable
import javax.inject.Inject
import resources.R

/**
 * The packages on offer: the user's own package, if any, heads the screen and a tap on an option
 * opens its payment methods to subscribe.
 */
class ListPackagesActivity : ListPackagesBaseActivity() {

    @Inject
    lateinit var viewModel: ListPackagesProcessor

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * A relay never terminates, so later accepts, such as the reload after subscribing, still
     * reach the processor.
     */
    private val listPackagesSubject = PublishRelay.create<ListPackagesIntent.ListPackages>()

    private lateinit var packageOptionsAdapter: PackageOptionsAdapter

    /** The id of the listed packages, known once the options arrive. */
    private var packageId: String? = null

    /**
     * Casts the base class's binding to the type createBinding inflates, so it is valid only once
     * that binding exists.
     */
    private val listBinding get() = binding as RecyclerListBinding

    /** Opened from the side menu unless the starter says otherwise (a deep link). */
    private fun getSource() =
        intent.getSerializableExtra(SOURCE_EXTRA) as ScreenPackages.PackagesSource? ?: ScreenPackages.PackagesSource.SIDE_MENU

    override fun createBinding() = RecyclerListBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun intents(): Observable<out Named> = listPackagesSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listBinding.appBar.text.setText(R.string.packages_title)
        // The adapter's second click argument is ignored; only the chosen option is passed on.
        packageOptionsAdapter = PackageOptionsAdapter(
            currencyFormatter = currencyFormatter,
            source = PackageOptionsAdapter.ListingType.SIDE_MENU_LISTING,
            clickListener = { option, _ -> openPaymentMethods(option) }
        )
        listBinding.recyclerView.adapter = packageOptionsAdapter
        // Asks for the list once for each creation of the activity.
        listPackagesSubject.accept(ListPackagesIntent.ListPackages)
    }

    override fun render(viewState: ViewState2) {
        // States of any other type are ignored.
        if (viewState !is ListPackagesViewState) return
        viewState.consume { consumer ->
            consumer.onLoading { loading ->
                if (loading) listBinding.appBar.progressBar.visible() else listBinding.appBar.progressBar.gone()
            }
            consumer.onSuccess<ListPackagesPayload> { showPackages(it) }
            consumer.onFailure { message ->
                listBinding.emptyText.text = message ?: getString(R.string.packages_loadFailed)
                listBinding.emptyText.visible()
            }
        }
    }

    private fun showPackages(payload: ListPackagesPayload) {
        val options = payload.packageOptions
        // Kept for openPaymentMethods, which needs the id of the listed packages as well as the
        // chosen option.
        packageId = options.packageId
        // Only the other options are listed; the user's own package appears in the subtitle
        // instead.
        packageOptionsAdapter.submitList(options.otherPackageOptions)
        // Null when the user has no package option, and null is then passed as the name.
        val userPackage = options.userPackageOption?.packageOptionDetails
        // The user's own package is named above the list while it is subscribed or awaits payment.
        when (payload.userPackageState) {
            PackageSubscriptionState.SUBSCRIBED -> listBinding.appBar.subtitle.text =
                getString(R.string.packages_currentPackage, userPackage?.name)
            PackageSubscriptionState.PENDING_PAYMENT -> listBinding.appBar.subtitle.text =
                getString(R.string.packages_pendingPayment, userPackage?.name)
            // Clears a subtitle left over from an earlier load.
            PackageSubscriptionState.OFFERING -> listBinding.appBar.subtitle.text = null
        }
        // The empty text appears when there are no other options, even if the user holds a
        // package.
        if (options.otherPackageOptions.isEmpty()) {
            listBinding.emptyText.setText(R.string.packages_empty)
            listBinding.emptyText.visible()
        } else {
            listBinding.emptyText.gone()
        }
        // Sent on every successful load, the reload after subscribing included, with the count of
        // other options and the source the screen was opened from.
        EventDispatcher.onScreenPackages(
            ScreenPackages(
                count = options.otherPackageOptions.size,
                packageProductId = options.packageId,
                content = when (payload.userPackageState) {
                    PackageSubscriptionState.OFFERING -> ScreenPackages.PackagesContent.OFFERING
                    PackageSubscriptionState.SUBSCRIBED -> ScreenPackages.PackagesContent.CURRENT_PACKAGE
                    PackageSubscriptionState.PENDING_PAYMENT -> ScreenPackages.PackagesContent.PENDING_PAYMENT
                },
                source = getSource()
            )
        )
    }

    private fun openPaymentMethods(option: app.ui.model.PackageOptionDetailsUiModel) {
        // Taps made before the options have loaded do nothing.
        val id = packageId ?: return
        // Started for a result under REQUEST_CODE_SUBSCRIBE, so onActivityResult can recognise its
        // return.
        PackagesPaymentMethodsActivity.start(
            this,
            REQUEST_CODE_SUBSCRIBE,
            option,
            id,
            isFromBooking = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A subscription (or a Fawry order) changes the user's package, so the list is asked again.
        if (requestCode == REQUEST_CODE_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reloads; a cancelled payment leaves the list as shown.
            listPackagesSubject.accept(ListPackagesIntent.ListPackages)
        }
    }

    companion object {
        /**
         * The key shared by start and getSource; getSource falls back to SIDE_MENU when the extra
         * is absent.
         */
        private const val SOURCE_EXTRA = "SOURCE"
        private const val REQUEST_CODE_SUBSCRIBE = 1

        /**
         * Always sets a source, so the SIDE_MENU fallback covers only intents that lack the extra.
         */
        fun start(context: Context, source: ScreenPackages.PackagesSource) {
            context.startActivity(
                Intent(context, ListPackagesActivity::class.java).putExtra(SOURCE_EXTRA, source)
            )
        }
    }
}
