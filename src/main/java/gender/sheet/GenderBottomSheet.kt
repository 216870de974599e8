/*
 * Bottom sheet that lets the user pick a gender from three text options or cancel. A caller gives
 * a callback through newInstance or setOnGenderSelected. It is wrapped in a listener that runs the
 * callback and then dismisses the sheet. Click handlers are attached in onViewCreated, once the
 * inflated layout exists, and each option handler passes a fixed Gender to the listener.
 */
package gender.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.Gender
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenderBottomSheet : BottomSheetDialogFragment() {

    /**
     * Stays null until setOnGenderSelected is called. Until then, option clicks do nothing and the
     * sheet stays open, while cancel still dismisses it.
     */
    private var listener: GenderSelectionListener? = null

    interface GenderSelectionListener {
        fun onGenderSelected(gender: Gender)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.genderOptionsSheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /**
     * Replaces any earlier listener. The callback runs before dismiss, so the selection is
     * delivered before the sheet closes.
     */
    fun setOnGenderSelected(action: (Gender)-> Unit) {
        listener = object: GenderSelectionListener {
            override fun onGenderSelected(gender: Gender) {
                action(gender)
                dismiss()
            }
        }
    }
    companion object {
        fun newInstance(onGenderOptionSelected: (Gender) -> Unit): GenderBottomSheet = GenderBottomSheet().apply {
            setOnGenderSelected(onGenderOptionSelected)
        }
    }

    /**
     * Uses requireView, so this must run only after onCreateView has returned a view, as calling
     * it from onViewCreated ensures.
     */
    private fun setupClickListeners() {
        requireView().findViewById<Button>(StringResourceIds.cancelButton).setOnClickListener {
            onCancelClicked(it)
        }

        requireView().findViewById<TextView>(StringResourceIds.maleOption).setOnClickListener {
            onMaleClicked(it)
        }

        requireView().findViewById<TextView>(StringResourceIds.femaleOption).setOnClickListener {
            onFemaleClicked(it)
        }

        requireView().findViewById<TextView>(StringResourceIds.otherOption).setOnClickListener {
            onOtherClicked(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses without calling the listener, so no gender is reported.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onMaleClicked(view: View) {
        listener?.onGenderSelected(Gender.MALE)
    }

    private fun onFemaleClicked(view: View) {
        listener?.onGenderSelected(Gender.FEMALE)
    }

    private fun onOtherClicked(view: View) {
        listener?.onGenderSelected(Gender.OTHER)
    }
}
