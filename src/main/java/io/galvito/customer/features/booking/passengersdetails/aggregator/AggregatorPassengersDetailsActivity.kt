package io.galvito.customer.features.booking.passengersdetails.aggregator

import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.ui.binding.ScrollFormBinding
import dynamicform.DynamicInputView
import dynamicform.DynamicSelectView
import app.analytics.events.ActionCopyDetailsToggleEvent
import app.analytics.events.ExitPassengerDetailsAction
import app.analytics.events.PassengerDetailsAddedStatus
import events.ScreenPassengerDetailsEvent
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import fieldviews.createContentView
import fieldviews.createFormView
import fieldviews.createListView
import app.form.field.BookingModel
import app.form.field.FormField.InputField
import app.form.field.FormField.SelectField
import app.form.field.Subtitle
import io.galvito.presentation.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsIntent
import app.state.ViewState2
import booking.state.AggregatorPassengersDetailsViewModel
import booking.state.PassengersDetailsViewState
import resources.R

internal class AggregatorPassengersDetailsActivity : AggregatorPassengersDetailsBaseActivity() {

    override fun createBinding(): a0.a_2 =
        ScrollFormBinding.inflate(layoutInflater)

    private val multiDeckSupported: Boolean
        get() = intent.getBooleanExtra(
            LAUNCH_MULTI_DECK_SUPPORTED,
            false
        )

    override fun createViewModel() = viewModel
    lateinit var viewModel: AggregatorPassengersDetailsViewModel
    private val intentSubject = K5.b_2.J<AggregatorPassengersDetailsIntent>()
    /**
     * The source must be a ScreenPassengerDetailsEvent.Source; a missing extra fails the cast when
     * the screen event is sent.
     */
    private val screenSource
        get() = intent.getSerializableExtra(LAUNCH_CALLER_INFO) as ScreenPassengerDetailsEvent.Source

    private fun requestScreenUiComponents() {
        intentSubject.accept(AggregatorPassengersDetailsIntent.GetScreenUiComponents(tripId = tripId))
    }

    private fun trackFieldsFilled(
        totalNumberOfFields: Int,
        numberOfFieldsFilled: Int,
        numberOfPassengersFilled: Int,
        requiredPassengersCount: Int
    ) {

        EventDispatcher.exitPassengerDetails(
            ExitPassengerDetailsAction(
                totalNumberOfPassengers = requiredPassengersCount,
                passengersVisited = numberOfPassengersFilled,
                totalNumberOfFields = totalNumberOfFields,
                numberOfFieldsFilled = numberOfFieldsFilled
            )
        )
    }

    private fun trackScreenPassengers(passengersCount: Int) {
        EventDispatcher.forwardEvent(
            ScreenPassengerDetailsEvent(
                screenSource,
                passengersCount
            )
        )
    }

    private fun trackPassengerSelection(passengersCount: Int) {
        EventDispatcher.onPassengerDetailsAddedStatus(
            value = PassengerDetailsAddedStatus(
                numberOfAddedPassengers = passengersCount
            )
        )
    }

    private fun bindClickListeners() {
        binding.icon.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener {
            EventDispatcher.onProceedPassengerDetailsAction()
            intentSubject.accept(
                AggregatorPassengersDetailsIntent.ClickProceed
            )
        }
    }

    fun renderViewState(viewState: PassengersDetailsViewState) = with(viewState) {

        consume(uiFieldsViewState) {
            // The spinner and the form content are shown exclusively of each other.
            observeLoading {
                if (it) {
                    binding.genericLoadingIndicator.showRoot()
                    binding.contentGroup.gone()
                } else {
                    binding.genericLoadingIndicator.hideRoot()
                    binding.contentGroup.visible()
                }
            }
            observe { payload ->
                binding.formContainer.run {
                    // Views are built only while the container is empty, so a repeated payload
                    // (for example after a state re-delivery) neither duplicates fields nor
                    // re-sends the screen event.
                    if (childCount == 0) {
                        trackScreenPassengers(payload.passengersCount)
                        payload.uiComponents.forEach { uiComponent ->
                            binding.formContainer.addView(
                                createDynamicFieldView(
                                    uiComponent,
                                    multiDeckSupported
                                )
                            )
                        }
                    }
                }
            }
            observeError {
                // Falls back to the generic retry message when the error carries no text.
                showToast(
                    it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        // The second argument is true for one-shot states (validation, updates, back press, copy
        // toggle is excluded), so each emission acts once.
        consume(validateFieldsViewState, true) {
            observe {
                // The screen finishes only when every field is valid; otherwise it stays open and
                // the field errors arrive through updateFieldsViewState.
                if (it.areAllFieldsValid) {
                    trackPassengerSelection(it.passengersCount)
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            // The multi-deck flag received at launch is handed back to the caller
                            // with the result.
                            putExtra(EXTRA_MULTI_DECK_SUPPORTED, multiDeckSupported)
                        }
                    )
                    finish()
                }
            }
        }

        consume(updateFieldsViewState, true) {
            observe { payload ->
                val container = binding.formContainer
                payload.forEach { updatedField ->

                    val modifiedField = updatedField.component

                    // Each updated field's id is used as its child index in formContainer, so ids
                    // must match the order in which uiComponents were added; any mismatch yields
                    // the wrong view or a failed cast.
                    with(container.getChildAt(modifiedField.id)) {
                        if (modifiedField is InputField) {
                            this as DynamicInputView
                            showError(modifiedField.error)
                            isEnabled = modifiedField.isEnabledForEditing
                            // Text is pushed back into the view only for updates the user did not
                            // type, so the cursor and in-progress input are not overwritten while
                            // typing.
                            if (!updatedField.isTriggeredByUser) setFieldText(modifiedField.content)
                        } else {
                            if (modifiedField is SelectField) {
                                this as DynamicSelectView
                                showError(modifiedField.error)
                                isEnabled = modifiedField.isEnabledForEditing
                                // Options are reset only for programmatic updates, so a selection
                                // the user just made is not replaced.
                                if (!updatedField.isTriggeredByUser) setSelectableOptions(
                                    modifiedField.selectOptions
                                )
                            }
                        }
                    }
                }
            }
        }

        consume(backPressedViewState, true) {
            observe { payload ->
                trackFieldsFilled(
                    payload.totalNumberOfFields,
                    payload.numberOfFieldsFilled,
                    payload.numberOfPassengersFilled,
                    payload.totalPassengersCount
                )
                // super is called directly because this class's onBackPressed only sends an
                // intent; calling it here would loop instead of closing the screen.
                super.onBackPressed()
            }

            // If the back-press state fails, the screen still closes so the user is never stuck on
            // it.
            observeError { super.onBackPressed() }
        }

        consume(copyToggleViewState) {
            observe {
                EventDispatcher.onActionCopyDetailsToggle(
                    event = ActionCopyDetailsToggleEvent(
                        eventProps = ActionCopyDetailsToggleEvent.ToggleStatus.from(
                            it.isCopyingEnabled
                        )
                    )
                )
            }
        }

        // Returns Unit so the expression body of renderViewState does not expose the with block's
        // last value.
        Unit
    }

    /**
     * Each form model maps to one view type; every view reports edits back as intents, so the view
     * model remains the source of field values.
     */
    private fun createDynamicFieldView(field: BookingModel, isMultiDeckSupported: Boolean): View =
        when (field) {
            is Subtitle -> field.createContentView(this, isMultiDeckSupported, {
                intentSubject.accept(AggregatorPassengersDetailsIntent.OnCopyToggleClicked)
            })
            is InputField -> field.createFormView(this) { contentUpdate ->
                intentSubject.accept(
                    AggregatorPassengersDetailsIntent.UpdateDynamicField.InputField(
                        id = contentUpdate.id,
                        isUpdateErrorField = contentUpdate.isUpdateErrorField,
                        content = contentUpdate.content
                    )
                )
            }
            is SelectField -> field.createListView(this, {
                intentSubject.accept(
                    AggregatorPassengersDetailsIntent.UpdateDynamicField.SelectField(
                        id = it.id,
                        isUpdateErrorField = it.isUpdateErrorField,
                        content = it.selectedOption
                    )
                )
            })
            else -> throw UnsupportedOperationException("UI field is not supported to be bound with a specific view.")
        }

    companion object Launcher {
        private const val LAUNCH_CALLER_INFO = "screen_source"
        private const val TRIP_ID = "trip_id"
        private const val LAUNCH_MULTI_DECK_SUPPORTED = "multi_deck_supported"
        private const val EXTRA_MULTI_DECK_SUPPORTED = "result_multi_deck_supported"

        /**
         * Starts the screen for a result; the caller reads RESULT_OK with the multi-deck extra, or
         * RESULT_CANCELED on back.
         */
        fun launch(
            activity: BaseActivity,
            tripId: String,
            requestCode: Int,
            source: ScreenPassengerDetailsEvent.Source,
            isMultiDeckSupported: Boolean
        ) =
            activity.startActivityForResult(
                Intent(
                    activity,
                    AggregatorPassengersDetailsActivity::class.java
                ).apply {
                    putExtra(TRIP_ID, tripId)
                    putExtra(LAUNCH_CALLER_INFO, source)
                    putExtra(LAUNCH_MULTI_DECK_SUPPORTED, isMultiDeckSupported)
                }, requestCode
            )
    }

    override fun renderState(viewState: ViewState2) {
        renderViewState(viewState as PassengersDetailsViewState)
    }

    override fun getIntentSource(): e6.n_2<AggregatorPassengersDetailsIntent> = intentSubject

    // Leaving the screen happens once the back press state is delivered
    override fun onBackPressed() {
        // Cancelled is set first so that leaving by back always reports cancellation; only a full
        // valid submit sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        intentSubject.accept(AggregatorPassengersDetailsIntent.OnBackKeyPressed)
    }

    private val tripId: String
        get() = intent.getStringExtra(TRIP_ID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
        // Components are requested on every creation; the empty-container check keeps this from
        // adding fields twice.
        requestScreenUiComponents()
    }
}
