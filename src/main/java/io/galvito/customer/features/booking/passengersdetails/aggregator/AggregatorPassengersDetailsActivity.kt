/*
 * Shows a passenger-details form whose fields are built at run time from UI components that the
 * view model sends back, for the trip id passed at launch. Every user action is pushed into one
 * relay as an intent, and intents() hands that relay to the base class. The base class calls
 * render with view states, and renderViewState reacts to each sub-state: it shows loading, builds
 * the form, updates fields, finishes on valid proceed and leaves on back. The screen is opened for
 * a result through Launcher.launch and returns either OK with the multi-deck flag or CANCELED.
 */
package io.galvito.customer.features.booking.passengersdetails.aggregator

import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.ui.binding.ScrollFormBinding
import ui.form.ContentInputView as DynamicInputView
import ui.form.SelectFieldView as DynamicSelectView
import app.analytics.events.ActionCopyDetailsToggleEvent
import app.analytics.events.ExitPassengerDetailsAction
import app.analytics.events.PassengerDetailsAddedStatus
import app.analytics.events.ScreenPassengerDetailsEvent
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import views.createContentView
import views.createFormView
import views.createListView
import app.form.field.BookingModel
import app.form.field.FormField.InputField
import app.form.field.FormField.SelectField
import app.form.field.Subtitle
import io.galvito.presentation.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsIntent
import app.state.ViewState2
import booking.state.AggregatorPassengersDetailsViewModel
import booking.state.AggregatorPassengersDetailsViewState
import resources.R

internal class AggregatorPassengersDetailsActivity : AggregatorPassengersDetailsBaseActivity() {

    override fun createBinding(): androidx.viewbinding.ViewBinding =
        ScrollFormBinding.inflate(layoutInflater)

    /**
     * Read from the launch intent on every access. It falls back to false when the extra is
     * absent, and it is both passed to subtitle views and echoed in the OK result.
     */
    private val multiDeckSupported: Boolean
        get() = intent.getBooleanExtra(
            LAUNCH_MULTI_DECK_SUPPORTED,
            false
        )

    override fun createViewModel() = viewModel
    lateinit var viewModel: AggregatorPassengersDetailsViewModel
    /**
     * Feeds all user actions to the view model through intents(). A BehaviorRelay never errors and
     * hands a late subscriber only its latest value.
     */
    private val intentSubject = BehaviorRelay.create<AggregatorPassengersDetailsIntent>()

    private val screenBinding get() = binding as ScrollFormBinding
    /**
     * The cast throws if the extra is missing, so the screen must be started through launch, which
     * always puts this extra.
     */
    private val screenSource
        get() = intent.getSerializableExtra(LAUNCH_CALLER_INFO) as ScreenPassengerDetailsEvent.PassengerDetailsSource

    private fun requestScreenUiComponents() {
        intentSubject.accept(AggregatorPassengersDetailsIntent.GetScreenUiComponents(tripId = tripId))
    }

    /**
     * The parameter order differs from the ExitPassengerDetailsAction argument order. Passenger
     * counts go first and field counts second, so callers must match by name here.
     */
    private fun trackFieldsFilled(
        totalNumberOfFields: Int,
        numberOfFieldsFilled: Int,
        numberOfPassengersFilled: Int,
        requiredPassengersCount: Int
    ) {

        EventDispatcher.exitPassengerDetails(
            ExitPassengerDetailsAction(
                requiredPassengersCount,
                numberOfPassengersFilled,
                totalNumberOfFields,
                numberOfFieldsFilled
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
            PassengerDetailsAddedStatus(
                passengersCount
            )
        )
    }

    private fun bindClickListeners() {
        // The toolbar icon goes through the overridden onBackPressed. It therefore takes the same
        // cancel-and-report path as the system back key instead of closing at once.
        screenBinding.icon.setOnClickListener { onBackPressed() }
        screenBinding.submitButton.setOnClickListener {
            // The analytics event is sent on every tap, before validation, so it also counts taps
            // that do not lead to leaving the screen.
            EventDispatcher.onProceedPassengerDetailsAction()
            intentSubject.accept(
                AggregatorPassengersDetailsIntent.ClickProceed
            )
        }
    }

    /**
     * with() lets the sub-states be read without a prefix. The trailing Unit keeps the function's
     * return type Unit instead of the last consume call's result.
     */
    fun renderViewState(viewState: AggregatorPassengersDetailsViewState) = with(viewState) {

        passengersDetailsUiFieldsViewState.consume {
            onLoading {
                // While loading, the details view is shown and the form group is hidden. When
                // loading ends the two are swapped back.
                if (it) {
                    screenBinding.details.showRoot()
                    screenBinding.group.gone()
                } else {
                    screenBinding.details.hideRoot()
                    screenBinding.group.visible()
                }
            }
            onSuccess { payload ->
                screenBinding.formContainer.run {
                    // This guard lets a repeated success delivery neither add the fields a second
                    // time nor send the screen event again. Only the first payload that reaches an
                    // empty container builds the form.
                    if (childCount == 0) {
                        trackScreenPassengers(payload.passengersCount)
                        payload.uiComponents.forEach { uiComponent ->
                            screenBinding.formContainer.addView(
                                createDynamicFieldView(
                                    uiComponent,
                                    multiDeckSupported
                                )
                            )
                        }
                    }
                }
            }
            onFailure {
                // A null failure message falls back to the generic retry text.
                showToast(
                    it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        validateFieldsViewState.consume(true) {
            onSuccess {
                // When any field is invalid, nothing happens in this block and the screen stays
                // open.
                if (it.areAllFieldsValid) {
                    trackPassengerSelection(it.passengersCount)
                    // The OK result overwrites the CANCELED result that onBackPressed may have set
                    // earlier. It returns the multi-deck flag under a result key that differs from
                    // the launch key.
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            putExtra(EXTRA_MULTI_DECK_SUPPORTED, multiDeckSupported)
                        }
                    )
                    finish()
                }
            }
        }

        updateFieldsViewState.consume(true) {
            onSuccess { payload ->
                val container = screenBinding.formContainer
                payload.forEach { updatedField ->

                    val modifiedField = updatedField.getComponent()

                    // The field id is used as the child index. Ids must therefore match the order
                    // in which components were added to the container, or the cast below fails or
                    // the wrong view is updated.
                    with(container.getChildAt(modifiedField.id)) {
                        if (modifiedField is InputField) {
                            this as DynamicInputView
                            showError(modifiedField.error)
                            isEnabled = modifiedField.isEnabledForEditing
                            // Content is written back only for updates not started by the user, so
                            // a field being typed into is not overwritten with its own echoed
                            // value.
                            if (!updatedField.isTriggeredByUser()) setFieldText(modifiedField.content)
                        } else {
                            if (modifiedField is SelectField) {
                                this as DynamicSelectView
                                showError(modifiedField.error)
                                isEnabled = modifiedField.isEnabledForEditing
                                // Options are reset only for updates not started by the user. A
                                // user's own selection keeps the list as it is.
                                if (!updatedField.isTriggeredByUser()) setSelectableOptions(
                                    modifiedField.selectOptions
                                )
                            }
                        }
                    }
                }
            }
        }

        backPressedViewState.consume(true) {
            onSuccess { payload ->
                trackFieldsFilled(
                    payload.totalNumberOfFields,
                    payload.numberOfFieldsFilled,
                    payload.numberOfPassengersFilled,
                    payload.totalPassengersCount
                )
                // Calling super skips the overridden onBackPressed, which would only send the
                // intent again. This is the real exit, with CANCELED already set.
                super.onBackPressed()
            }

            // A failed back-press state still leaves the screen, so back never gets stuck.
            onFailure { super.onBackPressed() }
        }

        copyToggleViewState.consume {
            onSuccess {
                EventDispatcher.onActionCopyDetailsToggle(
                    ActionCopyDetailsToggleEvent(
                        ActionCopyDetailsToggleEvent.ToggleStatus.fromBoolean(
                            it.isCopyingEnabled
                        )
                    )
                )
            }
        }

        Unit
    }

    /**
     * Maps each component model to its view and wires that view's callback to a matching intent.
     * Subtitles send the copy toggle, and input and select fields send their id, error flag and
     * new value. Any other model type throws.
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
                        updateErrorField = contentUpdate.updateErrorField,
                        content = contentUpdate.content
                    )
                )
            }
            is SelectField -> field.createListView(this, {
                intentSubject.accept(
                    AggregatorPassengersDetailsIntent.UpdateDynamicField.SelectField(
                        id = it.id,
                        updateErrorField = it.updateErrorField,
                        selectedOption = it.selectedOption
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
         * Starts the screen for a result under the given request code. The caller reads the
         * outcome in its own result handler.
         */
        fun launch(
            activity: BaseActivity,
            tripId: String,
            requestCode: Int,
            source: ScreenPassengerDetailsEvent.PassengerDetailsSource,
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

    override fun render(viewState: ViewState2) {
        renderViewState(viewState as AggregatorPassengersDetailsViewState)
    }

    override fun intents(): Observable<out Named> = intentSubject

    // Leaving the screen happens once the back press state is delivered
    override fun onBackPressed() {
        // CANCELED is set first, so any exit through the back-press state reports a cancel unless
        // a valid proceed has replaced it with OK.
        setResult(Activity.RESULT_CANCELED)
        intentSubject.accept(AggregatorPassengersDetailsIntent.OnBackKeyPressed)
    }

    private val tripId: String
        get() = intent.getStringExtra(TRIP_ID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are bound before the components request, so the back icon and proceed
        // button already send intents while the form is loading. The request is sent again
        // whenever the activity is created anew.
        bindClickListeners()
        requestScreenUiComponents()
    }
}
