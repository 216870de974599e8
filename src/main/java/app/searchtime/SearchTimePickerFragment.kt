/*
 * A bottom sheet for choosing a search date and hour, built as an intent and view-state loop. User
 * taps and lifecycle events push intents into six relays, createIntentStream merges them for the
 * view model, and render reacts to the resulting view state. Time and date pickers send their
 * choices back as update intents, and the results are shown in the sheet. The details button asks
 * for the assembled date and time, which goes to the listener before the sheet closes. Injection
 * happens in onAttach, and the Initialize intent is sent in onActivityCreated.
 */
package app.searchtime

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.getNowLabel
import app.ext.getRelativeDayLabel
import app.ext.showToast
import app.resources.R
import app.state.BaseViewModel2
import app.timepicker.state.SearchTimePickerViewModel
import app.timepicker.state.SearchTimePickerViewState
import app.ui.DatePickerFragment
import app.ui.TimePickerFragment
import app.ui.model.DateTimeUiModel
import biometric.DateFormatter
import io.reactivex.Observable
import app.ui.binding.TripSummaryBinding
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import dagger.hilt.EntryPoints
import io.galvito.presentation.features.booking.landing.searchTimePicker.SearchTimePickerIntent
import javax.inject.Inject
import ui.sheets.BaseBottomSheetViewBinding

/**
 * Every constructor parameter has a default, so a fragment rebuilt by the system starts with no
 * listener, and onAttach then takes one from the host context.
 */
class SearchTimePickerFragment(
    private var listener: OnDateTimeSelectedListener? = null
) :
    BaseBottomSheetViewBinding<TripSummaryBinding, SearchTimePickerIntent, SearchTimePickerViewState>() {

    /**
     * viewModel and dateTimeFormatter are set in onAttach and are not available before it.
     */
    @Inject
    lateinit var viewModel: SearchTimePickerViewModel

    @Inject
    lateinit var dateTimeFormatter: DateFormatter


    /**
     * Read from the arguments on each access. It is null when newInstance got null or no arguments
     * are set.
     */
    private val preselectedDateTime: DateTimeUiModel?
        get() = arguments?.getParcelable(PRESELECTED_DATE_TIME_KEY)

    companion object {
        private const val PRESELECTED_DATE_TIME_KEY = "PRESELECTED_DATE_TIME_KEY"

        // Only the date-time goes into the arguments bundle. The listener lives in the field
        // alone, so it does not survive recreation.
        fun newInstance(
            dateTime: DateTimeUiModel?,
            listener: OnDateTimeSelectedListener? = null
        ): SearchTimePickerFragment {
            return SearchTimePickerFragment(listener).apply {
                arguments = Bundle().apply {
                    putParcelable(PRESELECTED_DATE_TIME_KEY, dateTime)
                }
            }
        }
    }

    interface OnDateTimeSelectedListener {
        fun onDateTimeSelected(dateTime: DateTimeUiModel)
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TripSummaryBinding {
        return TripSummaryBinding::inflate
    }

    override fun shouldExpandOnShow(): Boolean = true

    override fun isDraggable(): Boolean = false

    /**
     * There is one PublishRelay per intent type, and each delivers an accepted intent only to
     * subscribers present at that moment.
     */
    private val initializeRelay =
        EventRelay.create<SearchTimePickerIntent.Initialize>()
    private val timeSelectionRelay =
        EventRelay.create<SearchTimePickerIntent.PrepareTimeSelectionIntent>()
    private val dateSelectionRelay =
        EventRelay.create<SearchTimePickerIntent.PrepareDateSelectionIntent>()
    private val updateTimeRelay =
        EventRelay.create<SearchTimePickerIntent.UpdateTimeIntent>()
    private val updateDateRelay =
        EventRelay.create<SearchTimePickerIntent.UpdateDateIntent>()
    private val assembledRelay =
        EventRelay.create<SearchTimePickerIntent.AssembleSelectedDateAndTimeIntent>()

    /**
     * Merging keeps no priority between sources, so intents reach the view model in the order they
     * are accepted.
     */
    override fun createIntentStream(): Observable<SearchTimePickerIntent> {
        return Observable.merge(
            listOf(
                initializeRelay,
                timeSelectionRelay,
                dateSelectionRelay,
                updateTimeRelay,
                updateDateRelay,
                assembledRelay
            )
        )
    }

    override fun createViewModel(): BaseViewModel2 {
        return viewModel
    }

    override fun render(viewState: SearchTimePickerViewState) {
        val updateDateViewState = viewState.updateDateViewState
        val updateTimeViewState = viewState.updateTimeViewState
        val prepareTimeSelectionViewState = viewState.prepareTimeSelectionViewState
        val prepareDateSelectionViewState = viewState.prepareDateSelectionViewState
        val assembleSelectedDateAndTimeViewState =
            viewState.assembleSelectedDateAndTimeViewState
        updateDateViewState.consume {
            onSuccess { resultedDateTime: DateTimeUiModel ->
                showSelectedDate(resultedDateTime = resultedDateTime)
            }
            // A null message falls back to the generic retry text. The time update below does the
            // same.
            onError { message ->
                showToast(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        updateTimeViewState.consume {
            onSuccess { resultedDateTime: DateTimeUiModel ->
                showSelectedTime(resultedDateTime)
            }
            onError { message ->
                showToast(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        prepareTimeSelectionViewState.consume(true) {
            onSuccess {
                TimePickerFragment.newInstance(
                    hoursStep = 1,
                    minutesStep = 60,
                    listener = object : TimePickerFragment.TimeSelectedListener {
                        override fun onTimeSelected(hour: Int, minute: Int) {
                            // The picked hour and minute return as UpdateTimeIntent, and the view
                            // model answers through updateTimeViewState.
                            updateTimeRelay.accept(
                                SearchTimePickerIntent.UpdateTimeIntent(
                                    selectedHour = hour,
                                    selectedMinute = minute
                                )
                            )
                        }
                    }).show(childFragmentManager, "time_picker")
            }
        }

        prepareDateSelectionViewState.consume(
            sameInstance = true
        ) {
            onSuccess { prepareDateSelectionUiModel ->

                prepareDateSelectionUiModel.run {

                    // The picker always opens on the minimum date, not on a date chosen earlier.
                    val selectedDate = minimumDate

                    // The selectable range runs from minimumDate to maximumDate as supplied by the
                    // view model.
                    DatePickerFragment.newInstance(
                        intervalStartDate = minimumDate,
                        intervalEndDate = maximumDate,
                        preSelectedDate = selectedDate,
                        listener = object : DatePickerFragment.DateSelectedListener {
                            override fun onDateSelected(
                                year: Int,
                                monthOfYear: Int,
                                dayOfMonth: Int
                            ) {
                                // Year, month and day are forwarded exactly as the picker reports
                                // them, with no adjustment.
                                updateDateRelay.accept(
                                    SearchTimePickerIntent.UpdateDateIntent(
                                        year = year,
                                        monthOfYear = monthOfYear,
                                        dayOfMonth = dayOfMonth
                                    )
                                )
                            }
                        }
                    ).show(childFragmentManager, DatePickerFragment::class.java.simpleName)
                }
            }
        }
        // The listener is notified before dismiss. It may already be null after onDetach, in which
        // case only dismiss runs.
        assembleSelectedDateAndTimeViewState.consume {
            onSuccess { selectedDateAndTime: DateTimeUiModel ->
                listener?.onDateTimeSelected(selectedDateAndTime)
                dismiss()
            }
        }
    }

    private fun onDateSelectionClicked(view: View) {
        dateSelectionRelay.accept(SearchTimePickerIntent.PrepareDateSelectionIntent)
    }

    private fun onAssembleClicked(view: View) {
        assembledRelay.accept(SearchTimePickerIntent.AssembleSelectedDateAndTimeIntent)
    }

    private fun onTimeSelectionClicked(view: View) {
        timeSelectionRelay.accept(SearchTimePickerIntent.PrepareTimeSelectionIntent)
    }

    private fun bindClickListeners() {
        // fareText and statusText both open the time picker, and statusText then shows the chosen
        // time.
        getBinding().fareText.setOnClickListener {
            onTimeSelectionClicked(it)
        }

        getBinding().statusText.setOnClickListener {
            onTimeSelectionClicked(it)
        }

        // routeText and timeText both open the date picker, and timeText then shows the chosen
        // date.
        getBinding().routeText.setOnClickListener {
            onDateSelectionClicked(it)
        }

        getBinding().timeText.setOnClickListener {
            onDateSelectionClicked(it)
        }

        getBinding().detailsButton.setOnClickListener {
            onAssembleClicked(it)
        }
    }

    private fun showSelectedDate(resultedDateTime: DateTimeUiModel) {
        // Shows a relative day label built from the model's dayNameMonthName text.
        getBinding().timeText.text =
            resultedDateTime.getRelativeDayLabel(requireContext(), resultedDateTime.dayNameMonthName)
    }

    private fun showSelectedTime(resultedDateTime: DateTimeUiModel) {
        // Shows the label from getNowLabel, passing the time as formatted by dateTimeFormatter.
        getBinding().statusText.text = resultedDateTime.getNowLabel(
            requireContext(),
            dateTimeFormatter.formatTimeOf(resultedDateTime)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Click listeners are bound before Initialize is sent, and Initialize carries the
        // preselected date-time from the arguments.
        bindClickListeners()
        initializeRelay.accept(
            SearchTimePickerIntent.Initialize(
                preselectedDateTime = preselectedDateTime
            )
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // superclass attach runs.
        EntryPoints.get(requireActivity(), SearchTimePickerInjector::class.java).injectSearchTimePicker(this)
        super.onAttach(context)
        // A listener given through the constructor or newInstance takes priority over the host
        // context.
        if (listener != null) {
            return
        }
        // With no listener supplied, the host context must implement OnDateTimeSelectedListener,
        // or attaching fails with NotImplementedError.
        listener = if (context is OnDateTimeSelectedListener) {
            context
        } else {
            throw NotImplementedError("${context::class.java.simpleName} must implements SearchTimeIntentBottomSheetListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the host is not held after the fragment detaches.
        listener = null
    }
}
