/*
 * A bottom sheet that lists options with the current one ticked. Picking an option passes it to
 * the callback and closes the sheet, while the button closes the sheet with no choice. The title,
 * the option list and the selected option travel in the arguments bundle, but the callback lives
 * only on the instance.
 */
package ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListButtonBinding
import app.ui.model.SelectableOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Build through newInstance so the arguments bundle is always set, since setupViews reads it with
 * requireArguments. The no-arg constructor is only for system recreation, which restores the bundle.
 */
class SelectOptionSheet private constructor(
    private val onOptionSelected: (SelectableOption) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * After recreation through this constructor the callback is the empty lambda, so picking an
     * option then only dismisses the sheet.
     */
    constructor() : this({})

    private lateinit var binding: ListButtonBinding
    private var viewCache = mutableMapOf<Any, Any>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListButtonBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.label.text = requireArguments().getString(KEY_SHEET_TITLE)
        binding.list.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        // Forwards the choice first and then closes the sheet.
        val adapter = SelectableOptionAdapter {
            onOptionSelected(it)
            dismiss()
        }

        binding.list.adapter = adapter

        val selectableOptions = requireArguments().getParcelableArrayList<SelectableOption>(
            KEY_ALL_SELECTABLE_OPTIONS
        )

        val selectedOption =
            requireArguments().getParcelable<SelectableOption>(KEY_SELECTED_OPTION)

        // Matches on id and edits the restored objects in place before submitting them. For
        // example, ids 1, 2 and 3 with selected id 2 leave only option 2 ticked.
        selectableOptions?.onEachIndexed { _, t -> t.isSelected = t.id == selectedOption?.id }
        adapter.submitList(selectableOptions)
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    companion object {

        private const val KEY_SHEET_TITLE = "sheet_title"
        private const val KEY_ALL_SELECTABLE_OPTIONS = "selectable_options"
        private const val KEY_SELECTED_OPTION = "selected_option"
        /**
         * The title may be null, which leaves the label empty. The callback is not put into the
         * bundle.
         */
        fun newInstance(
            title: String?,
            selectableOptions: ArrayList<SelectableOption>,
            selectedOption: SelectableOption?,
            onOptionSelected: (SelectableOption) -> Unit,
        ): SelectOptionSheet {
            val args = Bundle().apply {
                putString(KEY_SHEET_TITLE, title)
                putParcelableArrayList(KEY_ALL_SELECTABLE_OPTIONS, selectableOptions)
                putParcelable(KEY_SELECTED_OPTION, selectedOption)
            }
            // Arguments are set before the fragment is shown, so requireArguments in setupViews
            // always finds them.
            return SelectOptionSheet(onOptionSelected = onOptionSelected).apply {
                arguments = args
            }
        }
    }
}
