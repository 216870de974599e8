/*
 * A fixed-height collapsible field whose value is picked from a SelectOptionSheet instead of
 * typed. Tapping the inflated text field or the select button opens the sheet with the current
 * hint, options and selection. The sheet's callback assigns selectedOption. The observer on that
 * property then expands or collapses the view, writes the option title into the text field and
 * notifies the selection listener. setSelectableOptions replaces the option list and picks its
 * first option marked selected in the same way.
 */
package io.galvito.customer.common.widget.inputviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import app.resources.LayoutIds
import app.resources.R
import app.resources.StyleableIds
import app.ext.dpToPx
import app.ext.gone
import app.ext.visible
import app.ui.model.SelectableOption
import ui.options.SelectOptionSheet
import kotlin.properties.Delegates

/**
 * Used in input views that wants to implement the expandable view logic when selected
 *
 * [setOnOptionSelectedListener] callback is triggered when state is changed in any way.
 *
 * [setOnOptionsOpenedListener] callback is triggered when state options sheet is opened.
 *
 * [setHint] would set the hint in the views text area. The same hint would be used
 * when the options sheet is opened
 *
 */
@SuppressLint("ClickableViewAccessibility")
class ExpandableSelectView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : CollapsibleInputView(context, attrs, defStyleAttrs) {

    /**
     * Holds the caller's list itself, as assigned in setSelectableOptions, so later changes the
     * caller makes to that list show up in the sheet.
     */
    private var selectableOptions = arrayListOf<SelectableOption>()
    private val selectButton: ImageButton
    private var enabledForSelection: Boolean = false

    private var optionSelectedListener: ((SelectableOption?) -> Unit)? = null
    private var optionsOpenedListener: (() -> Unit)? = null

    /**
     * Runs after every assignment, including one with the same value. Null collapses the view and
     * clears the text, and an option expands it and shows its title. The listener is called last,
     * after the views are updated. For example, options with none marked selected give null, so
     * the view collapses and the listener receives null.
     */
    var selectedOption: SelectableOption? by Delegates.observable(null) { _, _, newValue ->
        if (newValue == null) {
            collapse()
            editText.setText(null)
        } else {
            expand()
            editText.setText(newValue.title)
        }
        optionSelectedListener?.invoke(newValue)
    }
        private set

    /**
     * Throws if init found no input field in the inflated layout.
     */
    private val editText: EditText
        get() = (child?.getEditText() ?: throw IllegalStateException("No EditText has been added yet."))

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always exactly 62dp, whatever the parent asks for. The width spec is
        // passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dpToPx(62f).toInt(), MeasureSpec.EXACTLY))
    }

    init {
        val root = inflate(context, LayoutIds.expandableSelectView, this)
        barView = root.findViewById(R.id.bar)
        hintView = root.findViewById(R.id.hint)
        selectButton = root.findViewById(R.id.select_btn)
        // Gives null if the layout has no input_field and throws ClassCastException if that view
        // is not an InputField.
        child = root.findViewById<View>(R.id.input_field) as InputField?
        disabledView = root.findViewById(R.id.disabled_view)

        attrs?.let {
            context.obtainStyledAttributes(it, StyleableIds.ExpandableSelectView).apply {
                // Without the attribute the hint text is set to null.
                getString(StyleableIds.ExpandableSelectView_hint).also { hintView.text = it }
                recycle()
            }
        }

        // Returning true for every event means the text field never handles touches itself, so no
        // cursor or keyboard appears. Only the release opens the sheet.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showOptionsDialog()
            }
            true
        }

        selectButton.setOnClickListener { showOptionsDialog() }

        enabledForSelection = true
    }

    fun setEnabledForSelection(enabled: Boolean) {
        if (enabled) disabledView.gone() else disabledView.visible()
        enabledForSelection = enabled
    }

    fun setHint(hintText: String?) {
        hintView.text = hintText
    }

    fun setOnOptionSelectedListener(onOptionSelectedListener: (SelectableOption?) -> Unit) {
        this.optionSelectedListener = onOptionSelectedListener
    }

    fun setOnOptionsOpenedListener(onOptionsOpenedListener: () -> Unit) {
        this.optionsOpenedListener = onOptionsOpenedListener
    }

    fun setSelectableOptions(selectableOptions: ArrayList<SelectableOption>) {
        this.selectableOptions = selectableOptions
        this.selectedOption = selectableOptions.firstOrNull { it.isSelected }
    }

    private fun showOptionsDialog() {
        // Opening with no options does nothing until setSelectableOptions provides some.
        if (selectableOptions.isEmpty()) {
            return
        }

        // Notified before the sheet is built, and only when options exist.
        optionsOpenedListener?.invoke()

        // The hint text becomes a string, or null if there is none. The callback goes through
        // selectedOption, so the observer handles both the view update and the listener call.
        val optionSheet = SelectOptionSheet.newInstance(hintView.text?.toString(), selectableOptions, selectedOption) {
            this.selectedOption = it
        }
        // Throws UnsupportedOperationException unless the context resolves to an
        // AppCompatActivity.
        optionSheet.show(context.getFragmentManager(), optionSheet.tag)
    }

    /**
     * Unwraps appcompat ContextThemeWrapper layers one at a time until it reaches an
     * AppCompatActivity. Any other context type, including other wrappers, throws.
     */
    private fun Context.getFragmentManager(): FragmentManager = when (this) {
        is AppCompatActivity -> this.supportFragmentManager
        is ContextThemeWrapper -> this.baseContext.getFragmentManager()
        else -> throw UnsupportedOperationException("${simpleName}'s context is not supported.")
    }

    companion object {
        private val simpleName = ExpandableSelectView::class.java.simpleName
    }

}
