/*
 * Shows a Material bottom sheet whose icons, texts and up to three buttons are fixed when it is
 * constructed. Builder collects these options and build() passes them to the private constructor.
 * onCreateDialog applies the dim and cancel options and sends show and dismiss events to the
 * Builder's listeners. onCreateView inflates IconButtonRowBinding, makes visible only the views
 * whose option is non-null and wires the button clicks, then applyIconPosition adjusts the
 * constraints. Each button click calls its listener with the fragment's dialog and a
 * DialogInterface button constant, then dismisses the sheet.
 */
package app.dialog.multiaction

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import app.ext.dp
import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.ui.binding.IconButtonRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet alert with optional icons, texts and up to three buttons; build it through Builder,
 * as the constructor taking the options is private.
 */
class AlertBottomSheet private constructor(
        private val dimBehind: Boolean,
        private val cancelable: Boolean,
        private val iconPosition: IconPosition,
        private val startIcon: Drawable?,
        private val endIcon: Drawable?,
        private val title: CharSequence?,
        private val message: CharSequence?,
        private val positiveText: CharSequence?,
        private val negativeText: CharSequence?,
        private val neutralText: CharSequence?,
        private val positiveListener: DialogInterface.OnClickListener?,
        private val negativeListener: DialogInterface.OnClickListener?,
        private val neutralListener: DialogInterface.OnClickListener?,
        private val showListener: DialogInterface.OnShowListener?,
        private val dismissListener: DialogInterface.OnDismissListener?
) : BottomSheetDialogFragment() {

    /** The system recreates a shown sheet through this; its options are gone, so it closes itself. */
    constructor() : this(true, true, IconPosition.START, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * START only pins the first icon to the parent's start. CENTER centres the first icon and both
     * texts, and places the title below the icon.
     */
    enum class IconPosition { START, CENTER }

    companion object {
        /**
         * Fragment tag that showIn passes to show; it is the class's simple name.
         */
        private val TAG = AlertBottomSheet::class.simpleName
    }

    /**
     * Assigned in onCreateView. applyIconPosition reads it, so that method must run only after
     * inflation, which is the order onCreateView keeps.
     */
    private lateinit var binding: IconButtonRowBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only a sheet the system recreates has saved state, and it has lost its options.
        if (savedInstanceState != null) dismiss()
        // The dim flag is cleared only when dimBehind is false; otherwise the window keeps its
        // default dimming.
        if (!dimBehind) dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // This is DialogFragment's setter, which controls cancelling by back press or outside
        // touch. The same flag also decides whether onCreateView shows the drag grabber.
        setCancelable(cancelable)
        // Listeners are set on the dialog here, so the Builder's show listener receives this
        // dialog rather than the interface passed in; dismissal is dispatched from onDismiss.
        dialog.setOnShowListener { dispatchShow(dialog, it) }
        dialog.setOnDismissListener { dispatchDismiss(dialog, it) }
        return dialog
    }

    /**
     * The safe cast skips the dismiss listener when the interface passed in is not a Dialog;
     * otherwise the listener receives that Dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (dialog as? Dialog)?.let { dispatchDismiss(it, dialog) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate layout
        binding = IconButtonRowBinding.inflate(inflater, container, false).apply {
            // Drag grabber
            if (cancelable) thirdIcon.visible() else thirdIcon.gone()

            // Start icon
            if (startIcon != null) {
                // Each optional view is set to VISIBLE only when its value is non-null. When the
                // value is null, the view keeps whatever visibility the layout gives it.
                firstIcon.run {
                    visibility = View.VISIBLE
                    setImageDrawable(startIcon)
                }
            }

            if (title != null) {
                titleText.run {
                    visibility = View.VISIBLE
                    text = title
                }
            }

            // End icon
            if (endIcon != null) {
                secondIcon.run {
                    visibility = View.VISIBLE
                    setImageDrawable(endIcon)
                }
            }

            if (message != null) {
                subtitleText.run {
                    visibility = View.VISIBLE
                    text = message
                }
            }

            // Counts the buttons actually shown. For a sheet where positive, negative and neutral
            // text are all null, the count stays 0 and the whole buttonFlow is hidden.
            var buttonCount = 0
            // The positive text goes on thirdButton, the negative on firstButton and the neutral
            // on secondButton. Their order on screen comes from those views in the layout, not
            // from the order of these blocks.
            if (positiveText != null) {
                buttonCount++
                thirdButton.run {
                    visibility = View.VISIBLE
                    text = positiveText
                    setOnClickListener { dispatchPositiveClick(it) }
                }
            }

            if (negativeText != null) {
                buttonCount++
                firstButton.run {
                    visibility = View.VISIBLE
                    text = negativeText
                    setOnClickListener { dispatchNegativeClick(it) }
                }
            }

            if (neutralText != null) {
                buttonCount++
                secondButton.run {
                    visibility = View.VISIBLE
                    text = neutralText
                    setOnClickListener { dispatchNeutralClick(it) }
                }
            }

            if (buttonCount == 0) {
                buttonFlow.visibility = View.GONE
            }
        }
        // Runs after binding is assigned above, because applyIconPosition reads binding and the
        // visibility just set on firstIcon.
        applyIconPosition()
        return binding.root
    }

    /**
     * Adds the sheet to the given FragmentManager under TAG. The sheet must have been built first,
     * because a sheet made with the no-argument constructor dismisses itself once recreated.
     */
    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    private fun dispatchShow(dialog: Dialog, di: DialogInterface) {
        // The listener receives the Dialog captured in onCreateDialog.
        showListener?.onShow(dialog)
    }

    private fun dispatchDismiss(dialog: Dialog, di: DialogInterface) {
        dismissListener?.onDismiss(dialog)
    }

    /**
     * The listener gets the fragment's dialog and BUTTON_POSITIVE. dismiss() runs after it
     * returns, and it runs even when no listener was set, so the button always closes the sheet.
     */
    private fun dispatchPositiveClick(view: View) {
        positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dismiss()
    }

    /**
     * Same flow as the positive button, with BUTTON_NEGATIVE. A button added through
     * setDismissButton reaches here with a null listener and only closes the sheet.
     */
    private fun dispatchNegativeClick(view: View) {
        negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        dismiss()
    }

    /**
     * Same flow as the positive button, with BUTTON_NEUTRAL.
     */
    private fun dispatchNeutralClick(view: View) {
        neutralListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        dismiss()
    }

    private fun applyIconPosition() {
        val binding = binding
        when (iconPosition) {
            IconPosition.START -> binding.firstIcon.run {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            // Constraining both start and end to the parent centres a view horizontally. The
            // gravity changes centre the text inside the title and subtitle views.
            IconPosition.CENTER -> {
                binding.titleText.gravity = android.view.Gravity.CENTER
                binding.subtitleText.gravity = android.view.Gravity.CENTER

                binding.firstIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                binding.titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    // Places the title under the icon. The 24.dp top margin is added only when
                    // firstIcon is visible, which happens only when a start icon was given, so a
                    // sheet without one gets no extra gap. ConstraintLayout.LayoutParams extends
                    // MarginLayoutParams, so the cast cannot fail.
                    topToBottom = binding.firstIcon.id
                    if (binding.firstIcon.visibility == View.VISIBLE) {
                        (this as ViewGroup.MarginLayoutParams).topMargin = 24.dp
                    }
                }
            }
        }
    }

    /**
     * The context resolves string and drawable resources at the moment each setter is called, so
     * texts and icons are stored already resolved.
     */
    class Builder(private val context: Context) {
        private var startIcon: Drawable? = null

        private var endIcon: Drawable? = null

        private var title: CharSequence? = null

        private var message: CharSequence? = null

        private var positiveText: CharSequence? = null

        private var negativeText: CharSequence? = null

        private var neutralText: CharSequence? = null

        private var positiveListener: DialogInterface.OnClickListener? = null

        private var negativeListener: DialogInterface.OnClickListener? = null

        private var neutralListener: DialogInterface.OnClickListener? = null

        private var showListener: DialogInterface.OnShowListener? = null

        private var dismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Defaults: the sheet dims the content behind it, can be cancelled and uses the START icon
         * layout.
         */
        private var dimBehind = true

        private var cancelable = true

        private var iconPosition = IconPosition.START

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setEndIconRes(@DrawableRes iconRes: Int): Builder {
            // Resolves the drawable resource through AppCompatResources with this builder's context.
            return setEndIcon(AppCompatResources.getDrawable(context, iconRes))
        }

        fun setEndIcon(icon: Drawable?): Builder {
            this.endIcon = icon
            return this
        }

        fun setStartIconRes(@DrawableRes iconRes: Int): Builder {
            // Resolves the drawable resource through AppCompatResources with this builder's context.
            return setStartIcon(AppCompatResources.getDrawable(context, iconRes))
        }

        fun setStartIcon(icon: Drawable?): Builder {
            this.startIcon = icon
            return this
        }

        fun setMessageRes(@StringRes textRes: Int): Builder {
            return setMessage(context.getText(textRes))
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /**
         * A button that only closes the sheet.
         */
        fun setDismissButton(@StringRes textRes: Int): Builder = setNegativeButton(textRes)

        /**
         * The listener defaults to null. Such a button still dismisses the sheet when clicked.
         */
        fun setNegativeButton(
                @StringRes textRes: Int,
                listener: DialogInterface.OnClickListener? = null
        ): Builder {
            return setNegativeButton(context.getText(textRes), listener)
        }

        /**
         * Calling this again replaces both the text and the listener. A null text leaves the
         * negative button out of the sheet.
         */
        fun setNegativeButton(
                text: CharSequence?, listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeText = text
            negativeListener = listener
            return this
        }

        fun setNeutralButton(
                @StringRes textRes: Int,
                listener: DialogInterface.OnClickListener? = null
        ): Builder {
            return setNeutralButton(context.getText(textRes), listener)
        }

        /**
         * Calling this again replaces both the text and the listener. A null text leaves the
         * neutral button out of the sheet.
         */
        fun setNeutralButton(
                text: CharSequence?, listener: DialogInterface.OnClickListener?
        ): Builder {
            this.neutralText = text
            neutralListener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            dismissListener = listener
            return this
        }

        fun setOnShowListener(listener: DialogInterface.OnShowListener?): Builder {
            showListener = listener
            return this
        }

        fun setPositiveButton(
                @StringRes textRes: Int,
                listener: DialogInterface.OnClickListener? = null
        ): Builder {
            return setPositiveButton(context.getText(textRes), listener)
        }

        /**
         * Unlike the negative and neutral overloads that take text, this one defaults the listener
         * to null.
         */
        fun setPositiveButton(
                text: CharSequence?, listener: DialogInterface.OnClickListener? = null
        ): Builder {
            this.positiveText = text
            positiveListener = listener
            return this
        }

        fun setTitleRes(@StringRes textRes: Int): Builder {
            return setTitle(context.getText(textRes))
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /** The header names what failed: it stands as the title when none (or a blank one) was set. */
        fun applyHeader(@StringRes textRes: Int): Builder {
            // A title of null, "" or "   " is replaced by the resource text. A title such as
            // "Payment failed" set earlier is kept.
            if (title.isNullOrBlank()) setTitleRes(textRes)
            return this
        }

        /** An error sheet's header: the alert icon at the start and the header text. */
        fun applyErrorHeader(@StringRes textRes: Int): Builder {
            // The alert icon replaces any start icon set earlier, while the title is replaced only
            // if it is blank.
            return setStartIconRes(DrawableIds.ic_alert).applyHeader(textRes)
        }

        /**
         * Each call builds a new sheet from the Builder's current values, so one Builder can
         * produce several sheets that share the same listener objects.
         */
        fun build(): AlertBottomSheet {
            val dialog = AlertBottomSheet(
                    dimBehind,
                    cancelable,
                    iconPosition,
                    startIcon,
                    endIcon,
                    title,
                    message,
                    positiveText,
                    negativeText,
                    neutralText,
                    positiveListener,
                    negativeListener,
                    neutralListener,
                    showListener,
                    dismissListener
            )
            return dialog
        }
    }
}
