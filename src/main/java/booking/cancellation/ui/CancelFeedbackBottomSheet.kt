/*
 * Shows a bottom sheet of cancellation feedback options and reports the user's pick to the hosting
 * booking details activity. newInstance stores the option list in the arguments bundle, and
 * onCreateView reads it back and feeds it to a CancelFeedbackOptionsAdapter. Tapping a row
 * forwards the chosen item to the listener and then dismisses the sheet. Cancelling the sheet
 * instead reports null, so the host hears back from either path.
 */
package booking.cancellation.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import app.ui.model.CancelBookingFeedbackOptionsUiModel

class CancelFeedbackBottomSheet : BottomSheetDialogFragment() {
    private lateinit var feedbackCancelBookingAdapter: ListAdapter<CancelBookingFeedbackOptionsUiModel, *>
    /**
     * Set in onAttach. The host must be a BookingDetailsActivity, or the cast there throws
     * ClassCastException.
     */
    private lateinit var onChooseFeedbackOptionListener: ChooseFeedbackOptionListener

    interface ChooseFeedbackOptionListener {
        /**
         * A null argument means the sheet was cancelled without a choice.
         */
        fun chooseFeedbackOption(selectedOption: CancelBookingFeedbackOptionsUiModel? = null)
    }

    companion object {
        fun newInstance(cancelBookingFeedbackOptions: List<CancelBookingFeedbackOptionsUiModel>): CancelFeedbackBottomSheet {
            val fragmentArgs: Bundle =
                Bundle().apply {
                    // The key must match the one read in onCreateView. The list is copied into an
                    // ArrayList because putParcelableArrayList takes that type.
                    putParcelableArrayList(
                        "feedback_cancel_booking_key",
                        ArrayList(cancelBookingFeedbackOptions),
                    )
                }
            return CancelFeedbackBottomSheet().apply {
                arguments = fragmentArgs
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onChooseFeedbackOptionListener = context as BookingDetailsActivity
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside touch lands here, but dismiss() after a row tap does not, so
        // the null report only follows a cancel.
        onChooseFeedbackOptionListener.chooseFeedbackOption()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.feedback_cancel_booking_sheet, container, false)
        val feedbackRecyclerView: RecyclerView = view.findViewById(R.id.feedbackOptionsRv)
        val cancelFeedbackList =
            requireArguments().get("feedback_cancel_booking_key")
                as ArrayList<CancelBookingFeedbackOptionsUiModel>

        feedbackCancelBookingAdapter =
            CancelFeedbackOptionsAdapter { _, item ->
                onChooseFeedbackOptionListener.chooseFeedbackOption(item)
                super.dismiss()
            }
        feedbackRecyclerView.adapter = feedbackCancelBookingAdapter

        feedbackCancelBookingAdapter.submitList(cancelFeedbackList)

        return view
    }
}
