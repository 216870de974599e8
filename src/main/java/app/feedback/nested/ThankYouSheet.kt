/*
 * Shows a bottom sheet that closes from its action button or a tap outside and reports each
 * dismissal through an optional callback. newInstance keeps the callback in a field and the two
 * durations in the arguments bundle. The sheet emits no intents and its render draws nothing, so
 * its only behaviour is closing.
 */
package app.feedback.nested

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.binding.BottomSheetThankYouBinding
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import ui.sheets.BaseBottomSheet

class ThankYouSheet : BaseBottomSheet<BottomSheetThankYouBinding, NoIntent, ViewState>() {
    /**
     * Set only by newInstance; when null, onDismiss reports nothing.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Read on first access; requireArguments throws if no arguments were set, and 3000 applies
     * when the key is missing.
     */
    private val iconAnimDurationMilli: Int by lazy {
        requireArguments().getInt(ICON_ANIM_DURATION, 3_000)
    }

    private val autoDismissDurationMilli: Int by lazy {
        requireArguments().getInt(AUTO_DISMISS_DURATION, 3_000)
    }

    companion object {
        private const val ICON_ANIM_DURATION = "ICON_ANIM_DURATION_MILLI"
        private const val AUTO_DISMISS_DURATION = "AUTO_DISMISS_DURATION_MILLI"

        fun newInstance(
            iconAnimDurationMilli: Int,
            autoDismissDurationMilli: Int,
            callback: (() -> Unit)?
        ): ThankYouSheet {
            val thankYouDialog = ThankYouSheet()
            thankYouDialog.dismissCallback = callback
            thankYouDialog.arguments = Bundle().apply {
                putInt(ICON_ANIM_DURATION, iconAnimDurationMilli)
                putInt(AUTO_DISMISS_DURATION, autoDismissDurationMilli)
            }
            return thankYouDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling by an outside tap also leads to onDismiss and so to the callback.
        dialog?.setCanceledOnTouchOutside(true)
        bindDismissButton()    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, whichever way the sheet was closed.
        dismissCallback?.invoke()
    }

    private fun bindDismissButton() {
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetThankYouBinding =
        BottomSheetThankYouBinding::inflate

    override fun isDismissible(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * An empty stream, so the shared intent handler gets nothing from this sheet.
     */
    override fun intents(): Observable<NoIntent> = Observable.empty()

    override val intentHandler: BaseViewModel2
        get() = IntentHandler.instance

    override fun render(viewState: ViewState) {

    }

    override fun onPause() {
        super.onPause()
    }
}
