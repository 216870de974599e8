/*
 * Bottom sheet that shows a title and a message and reports a confirm or cancel choice to its
 * host. newInstance stores the texts in the arguments, and onViewCreated reads them back. The host
 * context must implement Listener, which onAttach checks. Each button calls the listener and then
 * dismisses the sheet, and since the fragment is non-cancelable the buttons are the only way to
 * close it.
 */
package app.valvilin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ButtonRowBinding

class TripCancelDialog : BottomSheetDialogFragment() {

    private var listener: Listener? = null

    private lateinit var binding: ButtonRowBinding

    companion object {

        /**
         * The texts are passed through arguments rather than constructor parameters, so they
         * survive fragment recreation.
         */
        fun newInstance(title: String, message: String): TripCancelDialog =
            TripCancelDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message
                )
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fails fast when the host is not a Listener, so the later listener!! calls can rely
        // on it being set while the view exists.
        listener = context as? Listener
            ?: throw UnsupportedOperationException("Context does not implement ${Listener::class.java.simpleName}, while it needs to.")
    }

    // The fragment itself (not only the dialog) is made non-cancelable.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            setCancelable(false)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRowBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the host reference taken in onAttach.
        listener = null
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The keys must match the ones written in newInstance, and the title is shown in
            // secondText while the message goes in firstText.
            secondText.text = requireArguments().getString("title")
            firstText.text = requireArguments().getString("message")
            firstButton.setOnClickListener(::onConfirmClicked)
            secondButton.setOnClickListener(::onCancelClicked)
        }
    }

    private fun onConfirmClicked(view: View) {
        listener!!.onConfirm()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        listener!!.onCancel()
        dismiss()
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() = viewCache.clear()

    interface Listener {

        fun onConfirm()

        fun onCancel()

    }

}
