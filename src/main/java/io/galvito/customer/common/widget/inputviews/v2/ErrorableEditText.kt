/*
 * Pairs an inflated rounded edit text with an error label beneath it, styled from
 * ErrorableEditText XML attributes read by fixed index at construction. Callers set hint and text
 * through properties, observe typing and the Done key as Rx streams, and toggle the error state
 * with showError and hideError. These switch the label's visibility and the edit text's stroke.
 */
package io.galvito.customer.common.widget.inputviews.v2

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jakewharton.rxbinding2.widget.RxTextView
import app.ext.dpToPx
import io.reactivex.Observable
import io.galvito.customer.R

class ErrorableEditText(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * The initializer writes the backing field without the setter, so roundedEditText is not
     * touched before init inflates it.
     */
    var hint: String = ""
        set(value) {
            field = value
            setEditTextViewHint(value)
        }
    private lateinit var roundedEditText: RoundedEditText
    private lateinit var errorTxtView: TextView

    /**
     * Read live from the edit text; setting it calls setText, which also emits on textChanges.
     */
    var text: String
        get() = roundedEditText.text.toString()
        set(value) {
            setEditTextViewText(value)
        }

    init {
        initView(context, attrs, null)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int?,
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_errorable_et, this, true)
        roundedEditText = view.findViewById(R.id.rounded_et)
        errorTxtView = view.findViewById(R.id.error_tv)

        // finally recycles the array even if applying an attribute throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorableEditText)
        try {
            applyAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    // Attribute indices refer to R.styleable.ErrorableEditText
    private fun applyAttributes(typedArray: TypedArray) {
        typedArray.apply {
            val hint = getString(0)
            val hintColor = getColor(1, Color.GRAY)
            val textColor = getColor(10, Color.BLACK)
            // getDimension returns pixels and the default is used as pixels too, matching
            // COMPLEX_UNIT_PX below, so 20f means 20 px.
            val textSize = getDimension(11, 20f)
            val errorTextSize = getDimension(17, 16f)
            val errorColor = getColor(12, ContextCompat.getColor(context, R.color.negative))

            errorTxtView.setTextColor(errorColor)
            errorTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize)
            roundedEditText.setHintTextColor(hintColor)
            roundedEditText.setTextColor(textColor)
            roundedEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // Without a hint attribute the view's hint stays unchanged; this sets the view's hint
            // but not the hint property.
            hint?.let {
                setEditTextViewHint(it)
            }

            setEditViewPadding(this)
            setEditTextViewMargin(this)
            setErrorViewMargin(this)
        }
    }

    private fun setEditViewPadding(typedArray: TypedArray) {
        val start = typedArray.getDimension(8, dpToPx(16f))
        val end = typedArray.getDimension(7, dpToPx(16f))
        val top = typedArray.getDimension(9, dpToPx(16f))
        val bottom = typedArray.getDimension(6, dpToPx(16f))

        roundedEditText.setPadding(
            start.toInt(),
            top.toInt(),
            end.toInt(),
            bottom.toInt(),
        )
    }

    private fun setEditTextViewMargin(typedArray: TypedArray) {
        val start = typedArray.getDimension(4, dpToPx(8f))
        val end = typedArray.getDimension(3, dpToPx(8f))
        val top = typedArray.getDimension(5, dpToPx(16f))
        val bottom = typedArray.getDimension(2, dpToPx(16f))

        // The cast requires the inflated layout to put the edit text in a LinearLayout; any other
        // parent throws ClassCastException here.
        val layoutParams: LinearLayout.LayoutParams = roundedEditText.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(start.toInt(), top.toInt(), end.toInt(), bottom.toInt())
        roundedEditText.layoutParams = layoutParams
    }

    private fun setErrorViewMargin(typedArray: TypedArray) {
        val start = typedArray.getDimension(15, dpToPx(8f))
        val end = typedArray.getDimension(14, dpToPx(8f))
        // No top margin by default, so the label sits right under the edit text's bottom margin.
        val top = typedArray.getDimension(16, dpToPx(0f))
        val bottom = typedArray.getDimension(13, dpToPx(16f))

        val layoutParams: LinearLayout.LayoutParams = errorTxtView.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(start.toInt(), top.toInt(), end.toInt(), bottom.toInt())
        errorTxtView.layoutParams = layoutParams
    }

    private fun setEditTextViewHint(content: String) {
        roundedEditText.hint = content
    }

    private fun setEditTextViewText(content: String) {
        roundedEditText.setText(content)
    }

    /**
     * Emits only IME_ACTION_DONE action ids, dropping other editor actions.
     */
    fun editorDoneActions() = RxTextView.editorActions(roundedEditText).filter { action -> action == EditorInfo.IME_ACTION_DONE }

    fun hideError() {
        errorTxtView.isVisible = false
        roundedEditText.removeErrorStroke()
    }

    /**
     * skipInitialValue drops the current text emitted on subscribe, so only later changes arrive,
     * including text set through the property.
     */
    fun textChanges(): Observable<CharSequence> = RxTextView.textChanges(roundedEditText).skipInitialValue()

    fun showError(errorMessage: String) {
        errorTxtView.text = errorMessage
        errorTxtView.isVisible = true
        // The 3 dp width is converted to pixels; hideError removes the stroke and hides the label.
        roundedEditText.setErrorStroke(dpToPx(3f).toInt())
    }

    companion object
}
