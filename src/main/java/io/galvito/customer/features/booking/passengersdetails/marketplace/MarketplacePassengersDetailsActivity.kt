/*
 * Runs a passenger-details form screen as a loop of intents and view states: taps and field edits
 * are pushed as MarketplacePassengersDetailsIntent values into one relay, returned from intents(),
 * and view states come back through render() into renderViewState. The form container is built
 * once on the first successful load and is then patched in place by child index when passengers
 * are added or removed or field updates arrive. Analytics events are sent through EventDispatcher
 * next to the matching intents. The screen ends with RESULT_OK after a fully valid submit, or with
 * RESULT_CANCELED after back.
 */
package io.galvito.customer.features.booking.passengersdetails.marketplace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.events.ActionCopyDetailsToggleEvent
import app.analytics.events.ActionPassengerDetailsAddedSuccessfully
import app.analytics.events.ActionPassengerGovernmentIdSelected
import app.analytics.events.ExitPassengerDetailsAction
import app.analytics.events.MarketplaceScreenPassengerDetailsEvent
import app.analytics.events.PassengerGovernmentIdClickedAction
import app.base.BaseActivity
import app.ui.binding.ScrollFormBinding
import io.reactivex.Observable as n_2
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.Subtitle
import ui.form.ContentInputView as DynamicInputView
import ui.form.SelectFieldView as DynamicSelectView
import ui.form.PassengerAddView
import ui.form.PassengerRemoveView
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.ClickProceed
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.LoadScreenUiComponents
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.OnAddPassengerClicked
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.OnBackKeyPressed
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.OnCopyToggleClicked
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.OnRemovePassengerClicked
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.UpdateDynamicField
import javax.inject.Inject
import app.state.BaseViewModel2
import marketplace.passengers.details.MarketplacePassengersDetailsViewModel
import marketplace.passengers.details.MarketplacePassengersDetailsViewState
import resources.R
import app.dispatch.EventDispatcher
import views.createContentView
import views.createFormView
import views.createListView
import app.form.field.PassengerDetailsFieldUpdate
import app.state.Named
import app.state.ViewState2

class MarketplacePassengersDetailsActivity :
    MarketplacePassengersDetailsBaseActivity<ScrollFormBinding>() {

    companion object {
        /**
         * The caller gets the outcome in onActivityResult under requestCode: RESULT_OK after a
         * valid proceed, RESULT_CANCELED after back.
         */
        fun startForResult(activity: BaseActivity, requestCode: Int) {
            val intent =
                Intent(activity, MarketplacePassengersDetailsActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * createViewModel returns this field, so it must be injected before the base class asks for
     * it; reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel : MarketplacePassengersDetailsViewModel

    /**
     * A PublishRelay keeps no history and never terminates, so an intent accepted while nothing is
     * subscribed is dropped.
     */
    private val intents = PublishRelay
        .create<MarketplacePassengersDetailsIntent>()

    /**
     * Shared by the Subtitle content views and by the PassengerAddView re-inserted after a
     * removal, so both buttons log and send the same intent.
     */
    private val onAddPassengerClicked: () -> Unit = {
        EventDispatcher.onAddPassengerAction()
        intents.accept(OnAddPassengerClicked)
    }

    /**
     * Gives outside readers the same relay, typed as a read-only Observable.
     */
    val intentSource: n_2<MarketplacePassengersDetailsIntent>
        get() = intents

    override fun createBinding(): ScrollFormBinding {
        return ScrollFormBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel2 {
        return viewModel
    }

    /**
     * Each sub-state is handled on its own, so one view state can drive several of the blocks
     * below.
     */
    fun renderViewState(viewState: MarketplacePassengersDetailsViewState) = with(viewState) {


        passengersDetailsUiFieldsViewState.consume {

            // While loading, the details root is shown and the form group is hidden; the reverse
            // happens when loading ends.
            onLoading {
                if (it) {
                    screenBinding.details.showRoot()
                    screenBinding.group.gone()
                } else {
                    screenBinding.details.hideRoot()
                    screenBinding.group.visible()
                }
            }

            onSuccess {
                with(screenBinding.formContainer) {
                    // The empty-container check builds the form only once, so a success delivered
                    // again neither duplicates views nor reports the passenger count twice.
                    if (childCount == 0) {
                        reportTotalPassengers(it.passengersCount)
                        // Each component is cast to BookingModel, and buildFieldView throws for
                        // any type it has no view for.
                        it.uiComponents.forEach { field ->
                            addView(buildFieldView(field as BookingModel, false))
                        }
                    }
                }
            }

            onError {
                // A null message falls back to the generic retry text.
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        addNewPassengersDetailsUiFieldsViewState.consume(true) {

            onSuccess {
                with(screenBinding.formContainer) {

                    // Each new view goes in at startIndex + index, so the block stays in order;
                    // with startIndex 5 and three items, the views land at 5, 6 and 7.
                    it.addedPassengerDetails.forEachIndexed {index,item  ->

                        addView(buildFieldView(item!!, false), it.startIndex +index )
                    }

                    // The add button is taken to sit right after the inserted block, at startIndex
                    // + size; with 5 and 3 that is child 8.
                    if (it.isAddPassengerButtonRemoved)
                        removeViewAt(it.startIndex + it.addedPassengerDetails.size)
                }
            }
        }

        removePassengersDetailsUiFieldsViewState.consume(true) {

            onSuccess { payload ->
                with(screenBinding.formContainer) {

                    // endIndex is exclusive here: with start 4 and end 8, four views at positions
                    // 4 to 7 are removed.
                    removeViews(payload.startIndex, payload.endIndex - payload.startIndex)

                    (payload.startIndex..payload.uiComponents.size step (payload.endIndex - payload.startIndex)).forEach {index ->

                        getChildAt(index).also {
                            // The loop visits startIndex, then steps by the removed block size up
                            // to uiComponents.size; with start 4, end 8 and size 12 it visits 4, 8
                            // and 12. A position past the last child gives null from getChildAt,
                            // which fails the is-check. The match relies on uiComponents lining up
                            // with the child positions.
                            if (it is PassengerRemoveView) {
                                it.bindPassenger(payload.uiComponents[index] as Subtitle.RemovablePassengerDetails)
                            }
                        }
                    }

                    // The add button is put back at the index given by the state and wired to the
                    // shared add handler.
                    if(payload.isAddPassengerButtonAdded)
                        this.addView(
                            PassengerAddView(
                                this@MarketplacePassengersDetailsActivity,
                                onAddPassengerClicked
                            ),
                            payload.addPassengerButtonIndex)
                }
            }
        }

        validateFieldsViewState.consume(true) {

            onSuccess {
                // When any field is invalid, this block does nothing and the screen stays open.
                if (it.areAllFieldsValid) {
                    reportPassengersCount(it.passengersCount)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }


        updateFieldsViewState.consume(true) {

            onSuccess {
                // Each update must be a PassengerDetailsFieldUpdate, or the cast throws.
                it.forEach { item -> item as PassengerDetailsFieldUpdate

                    with(item.getComponent()) {
                        // The component id is used straight as a child position in formContainer,
                        // so ids must match view order.
                        val view = screenBinding.formContainer.getChildAt(item.getComponent().id)
                        if (this is FormField.InputField) {
                            val inputField = view as DynamicInputView
                            inputField.showError(error)
                            inputField.isEnabled = isEnabledForEditing
                            // Text is written back only for updates the user did not type, so the
                            // field being edited is not overwritten from state.
                            if (!item.isTriggeredByUser())
                                inputField.setFieldText(content)

                        } else if (this is FormField.SelectField) {
                            val selectField = view as DynamicSelectView
                            selectField.showError(error)
                            selectField.isEnabled = isEnabledForEditing
                            if (!item.isTriggeredByUser())
                                // Options are replaced only for changes that did not come from the
                                // user's own selection.
                                selectField.setSelectableOptions(selectOptions)
                        }
                    }
                }
            }
        }

        // super.onBackPressed skips this class's override, which would only send another intent,
        // so the screen actually closes here.
        backPressedViewState.consume(true) {
            onSuccess {
                reportFieldCounts(
                    it.totalNumberOfFields,
                    it.numberOfFieldsFilled,
                    it.numberOfPassengersFilled,
                    it.totalPassengersCount
                )
                super.onBackPressed()
            }
            // On error the screen still closes, but without the field-count analytics.
            onError {
                super.onBackPressed()
            }
        }

        // The copy toggle state only sends analytics; the form is changed through the field
        // updates.
        copyToggleViewState.consume {
            onSuccess {
                EventDispatcher.onActionCopyDetailsToggle(ActionCopyDetailsToggleEvent(ActionCopyDetailsToggleEvent.ToggleStatus.fromBoolean(it.isCopyingEnabled)))
            }
        }
    }

    /**
     * Back does not close the screen directly: it marks the result as canceled and sends an
     * intent, and closing happens when backPressedViewState returns.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        intents.accept(OnBackKeyPressed)
    }

    /**
     * Listeners are bound before the load request, after super.onCreate has set up the binding
     * that screenBinding reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
        loadScreenUiComponents()
    }

    private fun loadScreenUiComponents() {
        intents.accept(LoadScreenUiComponents)
    }

    private fun reportFieldCounts(
        totalNumberOfFields: Int,
        numberOfFieldsFilled: Int,
        numberOfPassengersFilled: Int,
        requiredPassengersCount: Int
    ) {
        // The constructor takes the passenger counts first and the field counts after, unlike this
        // method's parameter order.
        EventDispatcher.exitPassengerDetails(
            ExitPassengerDetailsAction(
                requiredPassengersCount,
                numberOfPassengersFilled,
                totalNumberOfFields,
                numberOfFieldsFilled
            )
        )
    }

    private fun reportTotalPassengers(totalNumberOfPassengers: Int) {
        EventDispatcher.forwardEvent(
            MarketplaceScreenPassengerDetailsEvent(
                "ridelane",
                totalNumberOfPassengers
            )
        )
    }

    private fun reportPassengersCount(passengersCount: Int) {
        EventDispatcher.actionPassengerDetailsAddedSuccessfully(
            ActionPassengerDetailsAddedSuccessfully(
                passengersCount,
                "ridelane"
            )
        )
    }

    private fun bindClickListeners() = screenBinding.run {
        // The toolbar icon goes the same way as the system back key, through the overridden
        // onBackPressed.
        icon.setOnClickListener { onBackPressed() }
        // Proceed is logged before the intent; the validation result comes back in
        // validateFieldsViewState.
        submitButton.setOnClickListener {
            EventDispatcher.onProceedPassengerDetailsAction()
            intents.accept(ClickProceed)
        }
    }

    /**
     * Generate a view for the passengers screen fields based on their type.
     * Interface callbacks : For input views text and error updates,
     * For select views current selection and error updates,
     * For passenger removal, addition and government id
     * For copy toggle change events.
     */
    private fun buildFieldView(uiField: BookingModel, isMultiDeckSupported: Boolean): View =
        when (uiField) {
            is FormField.InputField -> uiField.createFormView(
                this,
                { field -> intents.accept(UpdateDynamicField.InputField(field.id, field.updateErrorField, field.content)) })

            is FormField.SelectField -> uiField.createListView(
                this,
                { field ->
                    if (uiField.nameKey == "government_id_type") EventDispatcher.onActionPassengerGovernmentIdSelected(
                        ActionPassengerGovernmentIdSelected(
                            field.parentGroupIndex,
                            field.selectedOption!!.id
                        )
                    )
                    // The update intent is sent for every select field; the government-id event
                    // and its non-null assertion on selectedOption apply only to fields with that
                    // nameKey.
                    intents.accept(
                        UpdateDynamicField.SelectField(
                            field.id,
                            field.updateErrorField,
                            field.selectedOption
                        )
                    )
                },
                { passengerNumber ->
                    if (uiField.nameKey == "government_id_type") {
                        // This second callback runs when the field is clicked and only logs for
                        // the government-id field.
                        EventDispatcher.onPassengerGovernmentIdClicked(
                            PassengerGovernmentIdClickedAction(
                                passengerNumber
                            )
                        )
                    }
                })

            is Subtitle -> uiField.createContentView(
                this,
                isMultiDeckSupported,
                { intents.accept(OnCopyToggleClicked) },
                {passengerNumber ->
                    EventDispatcher.removePassenger()
                    // No views are removed here; the container changes only in the
                    // removePassengersDetailsUiFieldsViewState branch.
                    intents.accept(OnRemovePassengerClicked(passengerNumber))
                   },
                onAddPassengerClicked
            )

            else -> throw UnsupportedOperationException("UI field is not supported to be bound with a specific view.")
        }

    /**
     * The generic binding is cast again on every access; this holds because createBinding inflates
     * a ScrollFormBinding.
     */
    private val screenBinding get() = binding as ScrollFormBinding

    /**
     * The intent relay is exposed to the base class as its stream of Named actions.
     */
    override fun intents(): n_2<out Named> = intents

    /**
     * Any other ViewState2 type makes this cast throw ClassCastException.
     */
    override fun render(viewState: ViewState2) {
        renderViewState(viewState as MarketplacePassengersDetailsViewState)
    }
}
