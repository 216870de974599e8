/*
 * A collapsible container that inflates its own bar, hint, disabled overlay, error text and inner
 * frame, and adopts an InputField child declared inside it in XML. addView sends that child into
 * the inner frame, fully transparent, and records it as child, which editText then reads. While
 * the view is collapsed, touches are taken away from the child: the down event is claimed and the
 * up event calls expand(). setText ties the collapsed or expanded state to whether the field holds
 * text, and showError and hideError fade the error line in or remove it.
 */
package io.galvito.customer.common.widget.inputviews

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ext.dpToPx
import app.ext.gone
import app.ext.visible
import app.resources.LayoutIds
import app.resources.R
import app.resources.StyleableIds

/**
 * The parent view of any widget that wants to implement the expandable view logic
 *
 * element hierarchy should be as the following:
 *
 * <io.galvito.customer.common.widget.inputviews.ExpandableInputView
 *      android:id="@+id/expandable_input_view">
 *
 *     <EditText // or any other view implementing [InputField] needs to be set as a child of [ExpandableInputView]
 *          android:id="@+id/edit_text" />
 *
 * </io.galvito.customer.common.widget.inputviews.ExpandableInputView>
 */
class ExpandableInputView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : CollapsibleInputView(context, attrs, defStyleAttrs) {

    /**
     * Views looked up in the inflated layout in init; the hint, bar and disabled views are
     * assigned to inherited fields in the same step.
     */
    private val errorView: TextView
    private val innerContainer: FrameLayout

    /**
     * when editing is disabled, touch events on this view are not handled
     */
    private var editingEnabled: Boolean = false

    /**
     * Needed together with the collapsed state both for intercepting touches and for expanding on
     * release.
     */
    private var interceptEnabled = true

    val editText: EditText
        get() = (child?.getEditText() ?: throw IllegalStateException("No EditText has been added yet."))

    init {
        val root = inflate(context, LayoutIds.expandableInputView, this)
        barView = root.findViewById(R.id.bar)
        hintView = root.findViewById(R.id.hint)
        disabledView = root.findViewById(R.id.disabled_view)
        errorView = root.findViewById(R.id.expandable_error_tv)
        innerContainer = root.findViewById(R.id.inner_container)

        attrs?.let {
            context.obtainStyledAttributes(it, StyleableIds.ExpandableInputView).apply {
                // An attribute that is not set gives a null string, which leaves the hint or error
                // text empty.
                setHint(getString(StyleableIds.ExpandableInputView_hint))
                setError(getString(StyleableIds.ExpandableInputView_error))
                // Defaults to hidden, so the error line is removed unless errorVisible is true.
                setErrorVisibility(getBoolean(StyleableIds.ExpandableInputView_errorVisible, false))
                recycle()
            }
        }

        // Set only at the end of init, so touches are ignored until construction has finished.
        editingEnabled = true
    }

    private fun setErrorVisibility(errorVisible: Boolean) {
        if (errorVisible) showError()
        else hideError()
    }

    override fun addView(childToAdd: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only InputField children go into the inner frame, and each one added replaces the child
        // reference, so the last one added is the one used. The passed params are discarded and
        // replaced by full width, wrap height, vertically centered and a 16dp start margin.
        if (childToAdd is InputField) {
            child = childToAdd
            val layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL
            ).apply {
                marginStart = dpToPx(16f).toInt()
            }
            childToAdd.layoutParams = layoutParams
            childToAdd.alpha = 0f
            innerContainer.addView(childToAdd, index, layoutParams)
        } else {
            super.addView(childToAdd, index, params)
        }
    }

    fun hideError() {
        errorView.gone()
    }

    /**
     * Returning true while collapsed sends the whole gesture to this view's onTouchEvent instead
     * of the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = !isExpanded() && interceptEnabled

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false passes the gesture up to the parent, so a disabled field never expands
        // from a touch.
        if (!editingEnabled) return false

        // Claiming the down event while collapsed is what makes the later up event arrive here.
        if (event.action == MotionEvent.ACTION_DOWN && !isExpanded()) {
            return true
        }

        if (event.action == MotionEvent.ACTION_UP && !isExpanded() && interceptEnabled) {
            expand()
            return true
        }

        return super.onTouchEvent(event)
    }

    fun setEnabledForEditing(enabled: Boolean) {
        // Calls editText first, so this throws if no InputField child exists yet. The overlay is
        // shown while editing is disabled.
        editText.isEnabled = enabled
        if (enabled) disabledView.gone() else disabledView.visible()
        editingEnabled = enabled
    }

    fun setError(errorText: String?) {
        errorView.text = errorText
    }

    fun setHint(hintText: String?) {
        hintView.text = hintText
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
        // Null or empty text collapses the view without a user change and blocks touch focus. Any
        // other text expands it and allows focus.
        if (text.isNullOrEmpty()) {
            editText.isFocusableInTouchMode = false
            collapse(isUserChange = false)
        } else {
            editText.isFocusableInTouchMode = true
            expand(isUserChange = false)
        }
    }

    fun showError() {
        // Resetting alpha to 0 first makes every call replay the fade from transparent to opaque
        // over 300 ms, even if the error was already showing.
        errorView.alpha = 0f
        errorView.visible()
        ObjectAnimator.ofFloat(errorView, View.ALPHA, 0f, 1f)
                .apply { duration = 300 }
                .start()
    }

}
