/*
 * Shows a bottom sheet of cross-sell package options: at first only the recommended option, then
 * the full list after a button tap. The base fragment collects intents from getIntents, starting
 * with the ListPackages request sent in onActivityCreated, and feeds view states back into render,
 * which fills packagesList and the adapter. Taps come through the two buttons or the adapter
 * callback. They set selectedPackage and selectedIndex, send analytics events, pass the choice to
 * the PackageOptionSelection given to create, and dismiss the sheet. The host context must
 * implement the interaction listener, and selections need the field and argument that create sets.
 */
package app.crosssell

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionScreenCrossSellAllPackages
import app.analytics.events.ActionScreenCrossSellRecommendation
import app.analytics.events.ActionSelectPackage
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.hideRoot
import app.ext.invisible
import app.ext.showRoot
import app.ext.visible
import app.pricing.PriceFormatter
import app.ui.model.PackageOptionDetailsUiModel
import app.ui.model.PaymentMethodUiModel
import app.crosssell2.CrossSellPackagesViewModel
import app.crosssell2.CrossSellPackagesViewState
import io.galvito.customer.databinding.BottomSheetCrossSellListPackagesBinding
import io.galvito.presentation.features.packages.list.CrossSellPackagesIntent
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CrossSellPackagesBottomSheet :
    BaseBottomSheetFragment<BottomSheetCrossSellListPackagesBinding, CrossSellPackagesIntent, CrossSellPackagesViewState>() {
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetCrossSellListPackagesBinding =
        BottomSheetCrossSellListPackagesBinding::inflate

    override val isPersistent = true
    override val isDismissible = true

    override fun render(viewState: CrossSellPackagesViewState) {
        // While the loading flag is true, the list is hidden, the loading view is shown and both
        // buttons are disabled; false reverses all three.
        viewState.crossSellPackagesListViewState.consume {
            actionState {
                if (it) {
                    binding.packagesRecyclerView.gone()
                    binding.loadingView.showRoot()
                } else {
                    binding.packagesRecyclerView.visible()
                    binding.loadingView.hideRoot()
                }
                binding.btnCard.isEnabled = it.not()
                binding.btnDigital.isEnabled = it.not()
            }
            actionData {
                packageId = it.packageId
                packagesList = it.otherPackageOptions
                // otherPackageOptions must not be empty, because index 0 is read here, in the
                // event below and in getPackageOptions. The first option starts as the recommended
                // selection.
                selectedPackage = packagesList[0]
                // With the default argument, this submits only the first option, marked as
                // recommended.
                packageOptionsAdapter.submitList(getPackageOptions())
                val packageCategories = it.packageCategories
                if (!packageCategories.isNullOrEmpty())
                    // Categories ["A", "B"] become "A, B". With null or empty categories the key
                    // keeps its previous value, which starts as the text "null".
                    paymentOptionsKey = packageCategories.joinToString()
                EventDispatcher.dispatchNotice(
                    ActionScreenCrossSellRecommendation(
                        packagesList[0].id,
                        it.packageId,
                        paymentOptionsKey
                    )
                )
            }
            actionMessage { }
        }

        viewState.subscribeToPackageUsingInternalPaymentMethodViewState.consume {
            actionState { }
            // Dismisses the sheet, then reports the option at selectedIndex, which is 0 unless a
            // full-list tap changed it.
            actionData {
                dismiss()
                crossSellPackagesBottomSheetInteractionListener.onPackageOptionSelected(
                    CrossSellPackagesBottomSheetData(
                        packageId = packageId,
                        packageOptionId = packagesList[selectedIndex].id
                    )
                )
            }
            actionMessage { }
        }
    }

    override fun getIntents(): Observable<CrossSellPackagesIntent> {
        // Merges the three intent sources into one stream for the base fragment.
        return Observable.merge(
            listPackagesSubject,
            cardPackageSubject,
            cashPackageSubject
        )
    }

    @Inject
    lateinit var viewModel: CrossSellPackagesViewModel

    override fun provideViewModel() = viewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    private lateinit var packagesList: List<PackageOptionDetailsUiModel>
    private lateinit var packageOptionSelection: PackageOptionSelection
    private lateinit var packageId: String
    /**
     * Zero-based position of the chosen option. It is sent to analytics as count = selectedIndex +
     * 1.
     */
    private var selectedIndex: Int = 0
    /**
     * Adapter clicks are ignored until onShowAllClick sets this. Nothing shown resets it.
     */
    private var showingAllPackages = false
    private lateinit var selectedPackage: PackageOptionDetailsUiModel
    private lateinit var packageOptionsAdapter: PackageOptionsAdapter
    private lateinit var disposable: Disposable
    private lateinit var crossSellPackagesBottomSheetInteractionListener: CrossSellPackagesBottomSheetInteractionListener
    /**
     * Sent as packageCategories in analytics and as the third argument of the recommendation
     * event, as the literal text "null" when no categories arrived.
     */
    private var paymentOptionsKey: String = "null"
    private val listPackagesSubject =
        PublishSubject.create<CrossSellPackagesIntent.ListPackages>()
    private val cardPackageSubject =
        PublishRelay.create<CrossSellPackagesIntent>()
    private val cashPackageSubject =
        PublishRelay.create<CrossSellPackagesIntent>()
    /**
     * Emitted on full-list taps. The subscription from observeSelectedPackage stores the option
     * and sends the all-packages event.
     */
    private val selectedPackageObservable =
        PublishSubject.create<PackageOptionDetailsUiModel>()

    // Lazy no-op values; never read.
    private val noOpEffect by lazy { }
    private val secondNoOpEffect by lazy { }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupAdapter runs first because render's list data calls the lateinit
        // packageOptionsAdapter. observeSelectedPackage assigns the disposable that onDestroyView
        // disposes.
        setupAdapter()
        requestPackages()
        observeSelectedPackage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks the listener fails at attach time, not later at selection.
        if (context !is CrossSellPackagesBottomSheetInteractionListener) {
            throw IllegalStateException("${context::class.java.simpleName} must implements CrossSellPackagesBottomSheetInteractionListener")
        }
        this.crossSellPackagesBottomSheetInteractionListener = context
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override fun bindClickListeners(view: View) {
        // btnCard confirms the recommended option; btnDigital expands to the full list.
        binding.btnCard.setOnClickListener { onRecommendedClick(it) }
        binding.btnDigital.setOnClickListener { onShowAllClick(it) }
    }

    private fun setupAdapter() {
        packageOptionsAdapter = PackageOptionsAdapter(
            currencyFormatter = currencyFormatter,
            source = PackageOptionsAdapter.ListingType.CROSS_SELL_LISTING,
            clickListener = { option, index ->
                if (showingAllPackages) {
                    // Order matters. The subject emits synchronously, so handleSelectedPackage has
                    // already set selectedPackage to this option before trackScreen reads it
                    // together with selectedIndex.
                    selectedIndex = index
                    selectedPackageObservable.onNext(option)
                    // Toggles the tapped option: if it was already selected, every option ends up
                    // unselected.
                    updatePackageSelection(selectedNewState = !option.isSelected, option)
                    trackScreen(
                        ActionSelectPackage.PackageSelectionType.OTHERS,
                        ActionSelectPackage.PackageSource.CROSS_SELL_VIEW_OTHER_PACKAGES_SCREEN
                    )
                    selectedPackage = option
                    notifyPackageSelected()
                    dismiss()
                }
            }
        )
        binding.packagesRecyclerView.adapter = packageOptionsAdapter
    }

    /**
     * This takes the selected new state that user has selected and assembles a new list with the
     * updated package is selected state and submits it to the adapter
     */
    private fun updatePackageSelection(
        selectedNewState: Boolean,
        selectedPackage: PackageOptionDetailsUiModel
    ) {
        // At most one option stays selected. Example: ids [a, b, c] with b tapped while unselected
        // gives flags [false, true, false].
        packagesList = packagesList.map { packageOption ->
            if (packageOption.id == selectedPackage.id) {
                packageOption.copy(isSelected = selectedNewState)
            } else {
                packageOption.copy(isSelected = false)
            }
        }
        packageOptionsAdapter.submitList(packagesList)
    }

    /**
     * Transforms list adding recommendation state to it.
     * @param showFirstRecommended set value for 'isRecommended' related with the first element of list
     */
    fun getPackageOptions(showFirstRecommended: Boolean = true): List<PackageOptionDetailsUiModel> {
        // MIN_PACKAGES_NUMBER is 1, so the recommended view holds just the first option. The full
        // view holds all options, with the first one's flag cleared.
        return if (showFirstRecommended) {
            packagesList.take(MIN_PACKAGES_NUMBER)
        } else {
            packagesList
        }.also {
            // The flag is assigned on the element object itself, which packagesList also holds,
            // since take copies only references. An empty list throws here.
            it[0].let { firstItem ->
                firstItem.isRecommended = showFirstRecommended
            }
        }
    }

    /**
     * This reads the payment method argument that create stores. It returns null when the key is
     * absent, and requireArguments throws if no arguments bundle exists.
     */
    private fun getPaymentMethod() = requireArguments().getParcelable<PaymentMethodUiModel>(
        PAYMENT_METHOD_MODEL_KEY
    )

    private fun trackScreen(
        packageType: ActionSelectPackage.PackageSelectionType,
        source: ActionSelectPackage.PackageSource
    ) {
        EventDispatcher.onSelectPackage(
            ActionSelectPackage(
                packageId = packageId,
                optionId = selectedPackage.id,
                count = selectedIndex + 1,
                source = source,
                selectedType = packageType
            )
        )
    }

    private fun trackPackagesViewed() {
        EventDispatcher.actionScreenCrossSellAllPackages(
            ActionScreenCrossSellAllPackages(
                packageIdWithIndex = packagesList.mapIndexed { index, packageOption -> "${packageOption.id},${index + 1}" }
                    .joinToString(),
                packageCategories = paymentOptionsKey,
                totalPackagesCount = packagesList.size
            )
        )
    }

    /**
     * Only when a payment method argument is present does this pass the current selectedPackage
     * and packageId to the selection callback; otherwise it does nothing.
     */
    private fun notifyPackageSelected() = getPaymentMethod()?.let {
        packageOptionSelection.select(selectedPackage, packageId)
    }

    private fun handleSelectedPackage(selectedPackage: PackageOptionDetailsUiModel) {
        this.selectedPackage = selectedPackage
        trackPackagesViewed()
    }

    private fun onRecommendedClick(view: View) {
        // Relies on render having set selectedPackage to the first option with selectedIndex still
        // 0.
        trackScreen(
            ActionSelectPackage.PackageSelectionType.RECOMMENDED,
            ActionSelectPackage.PackageSource.CROSS_SELL_RECOMMENDED_PACKAGES_SCREEN
        )
        notifyPackageSelected()
        dismiss()
    }

    private fun onShowAllClick(view: View) {
        EventDispatcher.dispatchState()
        trackPackagesViewed()
        // invisible keeps the button row's space in the layout, unlike gone.
        binding.llBothButtons.invisible()
        // Submits every option and enables adapter clicks. The list height then wraps its content
        // so the whole list can show.
        packageOptionsAdapter.submitList(getPackageOptions(false))
        showingAllPackages = true
        binding.packagesRecyclerView.layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
    }

    private fun requestPackages() {
        listPackagesSubject.onNext(CrossSellPackagesIntent.ListPackages)
    }

    private fun observeSelectedPackage() {
        disposable = selectedPackageObservable.subscribe {
            handleSelectedPackage(it)
        }
    }

    /**
     * Payload given to the host listener: the package id and the chosen option's id.
     */
    data class CrossSellPackagesBottomSheetData(
        val packageId: String,
        val packageOptionId: String
    )

    /**
     * Receives the chosen option and package id; create supplies the implementation.
     */
    interface PackageOptionSelection {
        fun select(packageOption: PackageOptionDetailsUiModel, packageId: String)
    }

    interface CrossSellPackagesBottomSheetInteractionListener {
        fun onPackageOptionSelected(data: CrossSellPackagesBottomSheetData)
    }

    companion object {
        private const val MIN_PACKAGES_NUMBER = 1
        private const val PAYMENT_METHOD_MODEL_KEY = "PAYMENT_METHOD_MODEL_KEY"

        fun create(
            paymentMethod: PaymentMethodUiModel,
            packageOptionSelection: PackageOptionSelection
        ): CrossSellPackagesBottomSheet {
            return CrossSellPackagesBottomSheet().apply {
                // This field is set only on this instance and is not saved in the arguments
                // bundle.
                this.packageOptionSelection = packageOptionSelection
                arguments = Bundle().apply {
                    putParcelable(PAYMENT_METHOD_MODEL_KEY, paymentMethod)
                }
            }
        }
    }
}
