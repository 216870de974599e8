/*
 * Shows a bottom sheet whose title, message, two buttons and callbacks all come from a SheetConfig
 * held by the fragment. Callers fill that config through getConfig before the sheet is shown, and
 * onCreateView copies it into the views. Each button runs its configured action and then
 * dismisses, and onDismiss then runs the dismiss action, so a button press fires two callbacks in
 * that order. The config lives only in this instance, so a sheet the system recreates starts from
 * the defaults.
 */
package app.dialog.multiaction

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.MultiActionSheetBinding

class MultiActionSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        val binding = MultiActionSheetBinding.inflate(inflater)
        // Back presses cannot cancel the sheet; it closes through the buttons or a dismiss() call.
        isCancelable = false

        binding.titleText.text = config.getTitle()
        binding.titleText.visibility = config.getTitleVisibility()

        binding.messageText.text = config.getMessage()
        binding.messageText.visibility = config.getMessageVisibility()

        binding.primaryButton.apply {
            visibility = config.getPrimaryButtonVisibility()
            setText(config.getPrimaryButtonText())
            setOnClickListener(::onConfirmClick)
        }

        binding.secondaryButton.apply {
            visibility = config.getSecondaryButtonVisibility()
            setText(config.getSecondaryButtonText())
            setOnClickListener(::onCancelClick)
        }

        return binding.root
    }

    private val config = SheetConfig()

    @JvmField
    val cache: MutableMap<Any, Any?> = mutableMapOf()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The dim behind the sheet is removed only when the config reports it is not cancelable;
        // with the default of true, the dim stays.
        if (config.isCancelable().not())
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        config.getDismissAction().invoke()
    }


    private fun onConfirmClick(view: View) {
        config.getPrimaryAction().invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        config.getSecondaryAction().invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun clearCache() {
        cache.clear()
    }

    fun getConfig(): SheetConfig = config

}
