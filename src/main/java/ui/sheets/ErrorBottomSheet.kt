package ui.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.intents.IntentHandler
import app.intents.ViewState
import app.resources.Strings
import app.state.BaseViewModel2
import app.ui.binding.BottomSheetErrorBinding
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent

/**
 * A generic ErrorBottomSheet, that takes in a Title, Description and Button Text, and dismisses at a button click
 * Use the factory newInstance to create a new instance from within the code.
 * The arguments are passed into the bundle arguments which then are used to set up views
 */
class ErrorBottomSheet : BaseBottomSheetViewBinding<BottomSheetErrorBinding, NoIntent, ViewState>() {

    companion object Factory {

        fun newInstance(
            title: String,
            description: String,
            buttonText: String?,
            onDismiss: (() -> Unit)?
        ): ErrorBottomSheet {
            val fragment = ErrorBottomSheet()
            // The callback lives in a field, not in the arguments. A fragment recreated from saved
            // state has none, and its dismissal calls nothing.
            fragment.onDismissCallback = onDismiss
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("DESCRIPTION", description)
            // A null buttonText is stored as null. getString then returns the default string
            // resource.
            args.putString("BUTTON_TEXT", buttonText)
            fragment.arguments = args
            return fragment
        }

    }

    //Dismiss Callback
    private var onDismissCallback: (() -> Unit)? = null

    //Read lazily from the arguments, with string resource defaults
    private val title by lazy { requireArguments().getString("TITLE", getString(Strings.errorTitle)) }
    /**
     * These are read on first use, in setupViews from onViewCreated, when the fragment is attached
     * and getString works.
     */
    private val description by lazy { requireArguments().getString("DESCRIPTION", getString(Strings.errorDescription)) }
    private val buttonText by lazy { requireArguments().getString("BUTTON_TEXT", getString(Strings.errorButtonText)) }

    private fun setupViews() {
        getBinding().subtitleText.text = title
        getBinding().titleText.text = description
        getBinding().actionButton.text = buttonText
        getBinding().actionButton.setOnClickListener { onButtonClicked(it) }
    }

    private fun onButtonClicked(view: View) {
        dismiss()
    }

    override fun createBindingInflater() = BottomSheetErrorBinding::inflate

    /**
     * These return values install no show listener.
     */
    override fun isDraggable(): Boolean {
        return true
    }

    override fun shouldExpandOnShow(): Boolean {
        return false
    }

    override fun createIntentStream(): Observable<NoIntent> {
        return Observable.empty()
    }

    override fun createViewModel(): BaseViewModel2 {
        // The base class disposes this view model in onDestroy.
        return IntentHandler
    }

    override fun render(viewState: ViewState) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, whether from the button, the back key or a touch outside,
        // because cancelling also ends in onDismiss.
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Runs after super, so the binding exists from onCreateView.
        setupViews()
    }

}
