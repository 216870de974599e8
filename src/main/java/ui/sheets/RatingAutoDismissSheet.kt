/*
 * Shows a bottom sheet whose progress indicator fills from 0 to 100 over a given time and which
 * closes itself after a delay. newInstance stores both durations in the arguments, and
 * onViewCreated starts the fill animation, then posts the delayed dismiss on the root view. The
 * animator feeds onAnimationUpdate, which forwards values to progressListener only while the
 * fragment is visible. onPause clears that listener, so later frames change nothing. Closing the
 * dialog reaches onDismiss, which runs the dismiss callback.
 */
package ui.sheets

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.DialogRatingAutoDismissableBinding

class RatingAutoDismissSheet :
    BaseBottomSheetViewBinding<DialogRatingAutoDismissableBinding, NoIntent, ViewState>() {

    private var dismissCallback: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            iconAnimDurationMilli: Int,
            autoDismissDurationMilli: Int,
            dismissCallback: (() -> Unit)?,
        ) = RatingAutoDismissSheet()
            .apply {
                this.dismissCallback = dismissCallback
                val bundle = Bundle().apply {
                    putInt("ICON_ANIM_DURATION_MILLI", iconAnimDurationMilli)
                    putInt("AUTO_DISMISS_DURATION_MILLI", autoDismissDurationMilli)
                }
                arguments = bundle
            }
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRatingAutoDismissableBinding =
        DialogRatingAutoDismissableBinding::inflate
    override fun isDraggable(): Boolean = true
    override fun shouldExpandOnShow(): Boolean = false
    override fun createIntentStream(): Observable<NoIntent> = Observable.empty()
    override fun createViewModel(): BaseViewModel2 = IntentHandler
    /**
     * Read lazily from the arguments; a missing value gives 0, which shows the indicator full at
     * once with no animation.
     */
    private val iconAnimDuration: Int by lazy {
        requireArguments().getInt("ICON_ANIM_DURATION_MILLI", 0)
    }
    private val autoDismissDuration: Int by lazy {
        // A missing value also gives 0, which still dismisses the sheet after the extra 500 ms
        // added in scheduleAutoDismiss.
        requireArguments().getInt("AUTO_DISMISS_DURATION_MILLI", 0)
    }
    /**
     * Set only when the fill animation runs and cleared in onPause; while it is null, animator
     * updates are dropped.
     */
    private var progressListener: ((ValueAnimator) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        progressListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside closes this sheet, which also leads to onDismiss and the callback.
        dialog?.setCanceledOnTouchOutside(true)

        startIconAnimation()
        scheduleAutoDismiss()
    }

    override fun render(viewState: ViewState) {
    }

    // A duration of -1 disables the auto dismiss
    private fun scheduleAutoDismiss() {
        if (autoDismissDuration == -1) return
        getBinding().root.postDelayed(
            { dismissIfAttached() },
            autoDismissDuration + 500L
        )
    }

    private fun dismissIfAttached() {
        // The delayed dismiss can fire after the sheet was closed by hand, so it only acts while
        // the fragment is still alive; it can also fire once the app is in the background and its
        // state is saved, so it allows that state to be lost.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun startIconAnimation() {
        if (iconAnimDuration == 0) {
            // false sets the value directly, skipping the indicator's own transition.
            getBinding().progressIndicator.setProgressCompat(100, false)
        } else {
            progressListener =
                { getBinding().progressIndicator.setProgressCompat(it.animatedValue as Int, true) }
            ValueAnimator.ofInt(0, 100).apply {
                // Linear timing makes progress grow evenly, so a 1000 ms duration reaches 50 at
                // 500 ms.
                interpolator = LinearInterpolator()
                duration = iconAnimDuration.toLong()
                addUpdateListener(::onAnimationUpdate)
                start()
            }
        }
    }

    private fun onAnimationUpdate(it: ValueAnimator) {
        // The animator is not tied to the fragment's lifecycle, so its values are passed on only
        // while the fragment is visible.
        if (isVisible) {
            progressListener?.invoke(it)
        }
    }
}
