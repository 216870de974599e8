/*
 * Shows a bottom sheet with a title, a description and one button, all given as strings through
 * the fragment arguments. newInstance stores the three strings in a Bundle and keeps the dismiss
 * callback on the instance. onViewCreated then reads the strings lazily, falling back to resource
 * defaults, writes them into the binding and wires the button to dismiss. Closing the dialog
 * reaches onDismiss, which runs the callback. The sheet emits no intents and renders nothing from
 * view state.
 */
package ui.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intents.IntentHandler
import app.intents.ViewState
import app.resources.Strings
import app.state.BaseViewModel2
import io.reactivex.rxjava3.core.Observable
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.BottomSheetSuccessBinding

class MessageSheet : BaseBottomSheet<BottomSheetSuccessBinding, NoIntent, ViewState>() {

    /**
     * Held only on this instance and not in the arguments, so a sheet the framework rebuilds from
     * its saved arguments starts with it null and closes without a callback.
     */
    private var dismissCallback: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            title: String,
            description: String,
            buttonText: String?,
            dismissCallback: (() -> Unit)?,
        ) = MessageSheet()
            .apply {
                this.dismissCallback = dismissCallback
                val bundle = Bundle().apply {
                    putString("TITLE", title)
                    putString("DESCRIPTION", description)
                    // A null buttonText is stored as a null value, and Bundle.getString with a
                    // default returns that default for null, so the button then shows
                    // Strings.defaultButtonText.
                    putString("BUTTON_TEXT", buttonText)
                }
                arguments = bundle
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetSuccessBinding
        get() = BottomSheetSuccessBinding::inflate
    override val isCancelable: Boolean
        get() = true
    override val isFullScreen: Boolean
        get() = false
    override val emptyState: Observable<NoIntent>
        get() = Observable.empty()
    override val viewModel: BaseViewModel2
        get() = IntentHandler
    private val title by lazy {
        // Lazy so the arguments are read only after the fragment has them; requireArguments throws
        // if the sheet was built without newInstance.
        requireArguments().getString("TITLE", getString(Strings.defaultTitle))
    }
    private val description by lazy {
        requireArguments().getString("DESCRIPTION", getString(Strings.defaultDescription))
    }
    private val buttonText by lazy {
        requireArguments().getString("BUTTON_TEXT", getString(Strings.defaultButtonText))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the sheet are ignored, so it stays open until the button or another dialog
        // close path ends it.
        dialog?.setCanceledOnTouchOutside(false)
        setupViews()
    }

    override fun renderState(viewState: ViewState) {
    }

    private fun setupViews() {
        binding.subtitle.text = title
        binding.title.text = description
        binding.button.text = buttonText
        binding.button.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
