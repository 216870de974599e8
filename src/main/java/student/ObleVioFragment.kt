/*
 * Shows a student tracking widget listing the user's students, driven by an intent stream and an
 * injected view model. On creation it pushes one load intent into a replaying subject that
 * getIntents exposes, and render handles the view states that come back. A non-empty student list
 * is shown in a recycler view; an empty list or a load error sends an event that removes the
 * student tracking widget from its host. Tapping a student opens booking details, or shows a
 * bottom sheet when the student has no booking.
 */
package student

import android.os.Bundle
import app.analytics.events.ScreenBookingDetails
import app.dialog.multiaction.AlertBottomSheet
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.DrawableIds
import app.resources.Strings
import app.session2.StateHost
import app.session2.StateProvider
import app.session2.WidgetEvent
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.oblevio.GetObleVioViewState.ObleVioPayload
import app.oblevio.ObleVioViewModel
import app.oblevio.ObleVioViewState
import app.ui.binding.DetailsBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.presentation.features.home.schools.ObleVioIntent
import io.galvito.remote.api.models.responses.home.oblevio.StudentItem
import javax.inject.Inject
import widget.model.WidgetType

class ObleVioFragment : StudentBaseFragment<DetailsBinding, ObleVioIntent, ObleVioViewState>(), StateHost {
    @Inject
    lateinit var viewModel: ObleVioViewModel
    @Inject
    lateinit var priceFormatter: PriceFormatter

    override fun inflateBinding(): DetailsBinding {
        return DetailsBinding.inflate(layoutInflater)
    }

    /**
     * BehaviorSubject replays the latest intent, so the GetObleVio pushed in onCreate
     * still reaches the view model even if it subscribes later.
     */
    private val intents: BehaviorSubject<ObleVioIntent> = BehaviorSubject.create()
    override fun getIntents(): Observable<ObleVioIntent> {
        return intents
    }

    override fun provideViewModel(): ObleVioViewModel {
        return viewModel
    }

    /**
     * Success draws the list, while an error removes the widget rather than showing a message, so
     * a failed load hides the tracking widget entirely.
     */
    override fun render(viewState: ObleVioViewState) {
        viewState.getSchoolsViewState.consume {
            // the loading state is not shown
            onLoading { }
            onSuccess {
                renderStudents(it)
            }
            onError {
                navigateToAddStudent()
            }

        }

        viewState.getSavedHomeAndWorkVisibilityViewState.consume {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the only place intents receives a value, so the list is loaded once per fragment
        // instance and not refreshed afterwards.
        intents.onNext(ObleVioIntent.GetObleVio)
    }

    /**
     * Sends an event asking the host to remove the student tracking widget; no screen is opened
     * here.
     */
    private fun navigateToAddStudent() {
        sendWidgetEvent(WidgetEvent.OnRemoveWidget(WidgetType.STUDENT_TRACKING))
    }
    /**
     * Example: a response with two students makes the content layout visible and lists both; zero
     * students removes the widget instead, and the layout is never made visible.
     */
    private fun renderStudents(payload: ObleVioPayload) = with(binding) {
        if (payload.response.data.isNotEmpty()) {
            contentLayout.visible()
            setupStudentList(payload.response.data)
        }else{
            navigateToAddStudent()
        }
    }

    private fun setupStudentList(studentList: List<StudentItem>) {
        // The click callback's second argument is ignored; a student whose booking is null gets a
        // non-cancelable alert naming them, and any other student opens booking details tagged
        // with the active-ride source screen.
        val adapter = StudentAdapter { studentItem, _ ->
            if (studentItem.booking == null) {
            AlertBottomSheet.Builder(requireContext())
                .setTitleRes(Strings.student_no_booking_title)
                    .setCancelable(false)
                    .setEndIconRes(DrawableIds.ic_student_no_booking)
                    .setMessage(getString(Strings.student_no_booking_message, studentItem.name))
                    .setPositiveButton(Strings.student_no_booking_confirm)
                .build()
                .showIn(childFragmentManager)
            } else {
                BookingDetailsActivity.open(
                    requireActivity(),
                    studentItem.booking?.id ?: "",
                    ScreenBookingDetails.BookingSourceScreen.ACTIVE_RIDE
                )
            }
        }
        // Each call builds a fresh adapter and replaces the recycler view's current one, so a
        // repeated success state redraws the whole list.
        adapter.submitList(studentList)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The state provider comes from the enclosing widget host and may be null when none is found.
     */
    override fun getStateProvider(): StateProvider? {
        return findWidgetHost()
    }


    companion object {
        fun newInstance() = ObleVioFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
