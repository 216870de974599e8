/*
 * A bottom sheet that offers a scan-to-book action or a cancel. The host context must implement
 * OnScanToBookListener, which is captured on attach. The dialog expands fully once shown, and the
 * scan button calls the listener before dismissing, while cancel only dismisses.
 */
package app.injection2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.resources.ResIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ScanToBookDialog : BottomSheetDialogFragment() {

    private lateinit var onScanToBookListener: OnScanToBookListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement OnScanToBookListener,
        // so the sheet can only be shown from such a host.
        onScanToBookListener = context as OnScanToBookListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view exists only once the dialog is shown, so expansion waits for the show
        // callback; without it the sheet opens in its default collapsed state.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        setStyle(STYLE_NORMAL, theme)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.scan_to_book_sheet, container, false)
        val scanButton = view.findViewById<Button>(ViewIds.scan_to_book_button)
        val cancelButton = view.findViewById<Button>(ViewIds.cancel_button)

        scanButton.setOnClickListener(::onScanClick)
        cancelButton.setOnClickListener(::onCancelClick)

        return view
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(ResIds.bottomSheet)
        // Throws if the dialog has no view with this id.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onScanClick(view: View) {
        // The listener runs before dismissal, while the fragment is still attached.
        onScanToBookListener.onScanToBook()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    interface OnScanToBookListener {
        fun onScanToBook()
    }

    companion object Factory {
        fun create() = ScanToBookDialog()
    }

    private val entries: MutableMap<Any, Any?> = LinkedHashMap()
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        entries.clear()
    }

}
