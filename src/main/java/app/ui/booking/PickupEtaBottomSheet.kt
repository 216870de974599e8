/*
 * Displays a bottom sheet whose subtitle describes the lock time from a DynamicRideInfoUiModel
 * passed in through newInstance. It takes no intents and render does nothing, so all content is
 * set once in onViewCreated; the close button dismisses it, and touches outside do not.
 */
package app.ui.booking

import android.os.Bundle
import android.view.View
import app.R
import app.ext.formatWithDay
import app.ext.formatWithoutDay
import app.ext.toArabicDigits
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.binding.BottomSheetPickupEtaBinding
import app.ui.model.DateTimeUiModel
import app.ui.model.DynamicRideInfoUiModel
import biometric.DateFormatter
import e6.n_2
import io.galvito.customer.common.nomvi.NoIntent

class PickupEtaBottomSheet : BaseBottomSheetFragment<BottomSheetPickupEtaBinding, NoIntent, ViewState>() {
    /**
     * Used for every time string built in formatSubtitle, so it must be assigned before
     * onViewCreated runs.
     */
    lateinit var dateTimeFormatter: DateFormatter
    override fun allowsCancel() = true
    override fun dismissOnOutsideTouch() = false

    override fun bindingInflater() = BottomSheetPickupEtaBinding::inflate

    override fun intents(): n_2<NoIntent> = n_2.l()

    override fun provideIntentHandler(): BaseViewModel2<NoIntent, ViewState> {
        return IntentHandler.instance
    }

    override fun render(viewState: ViewState) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dynamicRideInfoUiModel = arguments?.getParcelable<DynamicRideInfoUiModel>("DYNAMIC_RIDE_INFO_UI_MODEL_KEY")
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        // Without a model or lock time the subtitle keeps its layout text. Dates after tomorrow
        // use subtitle_string_2 with the month day, and anything sooner uses subtitle_string with
        // the time only.
        dynamicRideInfoUiModel?.lockTime?.let { dateTime ->
            binding.subtitleText.text = when {
                dateTime.isAfterTomorrow -> dateTime.formatSubtitle(R.string.subtitle_string_2, dateTime.monthDay)
                else -> dateTime.formatSubtitle()
            }
        }
    }
    private fun DateTimeUiModel.formatSubtitle(subtitleRes: Int = R.string.subtitle_string,
                                               dateOrDay: String? = null): String {
        // With a day given, the day-aware format is tried first; if it yields null after digit
        // conversion, the day-less format is used instead, so the subtitle still gets a time.
        val locationTimeString = if (dateOrDay != null) {
            formatWithDay(
                requireContext(),
                dateOrDay,
                dateTimeFormatter).toArabicDigits() ?: formatWithoutDay(
                requireContext(),
                dateTimeFormatter = dateTimeFormatter).toArabicDigits()
        } else {
            formatWithoutDay(requireContext(), dateTimeFormatter = dateTimeFormatter).toArabicDigits()
        }
        // The chosen string resource receives the formatted time as its format argument.
        return getString(subtitleRes, locationTimeString)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(dynamicRideInfoUiModel: DynamicRideInfoUiModel) = PickupEtaBottomSheet().apply {
            val args = Bundle()
            args.putParcelable("DYNAMIC_RIDE_INFO_UI_MODEL_KEY", dynamicRideInfoUiModel)
            arguments = args
        }
    }
}
