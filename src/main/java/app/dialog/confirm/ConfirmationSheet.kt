/*
 * Shows a bottom sheet with a message and two buttons, and tells the hosting activity which button
 * was pressed. The factory stores the three texts in the fragment arguments. onAttach takes the
 * host as the listener, and onCreateView reads the texts back and wires the buttons. The host must
 * therefore implement ResponseListener before the sheet attaches.
 */
package app.dialog.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmationSheet : BottomSheetDialogFragment() {
    /**
     * Emptied whenever the view is destroyed, so entries last only as long as one view.
     */
    @JvmField
    val cache: MutableMap<Any, Any?> = mutableMapOf()
    private lateinit var onResponse: ResponseListener

    companion object Factory {
        fun newInstance(dialogMessage: String, confirmButtonMessage: String, cancelButtonMessage: String): ConfirmationSheet {
            val fragment = ConfirmationSheet()

            // The texts go into the arguments bundle rather than into fields, so they survive when
            // the system recreates the fragment; these keys must match the ones read in
            // onCreateView.
            val args = Bundle()
            args.putString("dialog_message", dialogMessage)
            args.putString("confirm_button_message", confirmButtonMessage)
            args.putString("cancel_button_message", cancelButtonMessage)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement ResponseListener fails here, at attach time, instead of
        // on the first button press.
        onResponse = context as? ResponseListener
            ?: throw IllegalStateException("To Use this Fragment, Container Activity must implement OnResponse Interface")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.confirmation_bottom_sheet, container, false)
        val btnCancel: Button = view.findViewById(StringResourceIds.cancel_button)
        val btnConfirm: Button = view.findViewById(StringResourceIds.confirm_button)
        val title: TextView = view.findViewById(StringResourceIds.message_text)

        title.text = requireArguments().getString("dialog_message")
        btnConfirm.text = requireArguments().getString("confirm_button_message")
        btnCancel.text = requireArguments().getString("cancel_button_message")


        btnCancel.setOnClickListener(::onCancelClick)
        btnConfirm.setOnClickListener(::onConfirmClick)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    /**
     * The sheet starts dismissing before the host hears the answer, so the host's callback runs
     * while the sheet is already closing.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        onResponse.onCancel()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        onResponse.onConfirm()
    }

    interface ResponseListener {
        fun onConfirm()
        fun onCancel()
    }

    fun clearCache() {
        cache.clear()
    }

}
