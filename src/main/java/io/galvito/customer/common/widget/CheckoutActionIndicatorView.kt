/*
 * Shows one checkout step as a step number, label, optional content text and icon, styled by the
 * step's state. The init block adds the inflated layout and applies each XML attribute only when
 * it is present. setCtaState switches step circle, number color and main background together
 * through one of four style presets, and other setters change single parts later.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ext.gone
import app.ext.visible
import app.resources.R
import app.travel.model.CtaState
import app.ui.binding.BarrierDetailsBinding

class CheckoutActionIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Inflated without a parent, so init must add its root to this FrameLayout.
     */
    private val binding = BarrierDetailsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // The style attribute argument receives defStyleAttrs, and the default style resource is
        // 0.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckoutActionIndicatorView, defStyleAttrs, 0)
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_stepNumber)) {
            // hasValue is checked first, so the non-null assertion relies on the attribute holding
            // a string value.
            setStepNumber(a.getString(R.styleable.CheckoutActionIndicatorView_stepNumber)!!)
        }
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_stepNumberBackground)) {
            setStepNumberBackground(a.getResourceId(R.styleable.CheckoutActionIndicatorView_stepNumberBackground, R.drawable.ic_circle_tinted))
        }
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_stepNumberFontColor)) {
            // Read as a resource id, so this attribute must reference a color resource;
            // setStepNumberFontColor resolves it with ContextCompat.
            setStepNumberFontColor(a.getResourceId(R.styleable.CheckoutActionIndicatorView_stepNumberFontColor, R.color.step_number_text))
        }
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_mainBackground)) {
            setMainBackground(a.getResourceId(R.styleable.CheckoutActionIndicatorView_mainBackground, R.drawable.ic_circle_tinted))
        }
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_labelText)) {
            setLabelText(a.getString(R.styleable.CheckoutActionIndicatorView_labelText)!!)
        }
        if ( a.hasValue(R.styleable.CheckoutActionIndicatorView_contentText)) {
            setContentText(a.getString(R.styleable.CheckoutActionIndicatorView_contentText)!!)
        }
        if (a.hasValue(R.styleable.CheckoutActionIndicatorView_image)) {
            setImage(a.getResourceId(R.styleable.CheckoutActionIndicatorView_image, 0))
        }
        a.recycle()
    }

    private fun applyEmptyStyle() {
        setStepNumberBackground(R.drawable.ic_empty_step_circle)
        setStepNumberFontColor(R.color.white)
        setMainBackground(R.drawable.ic_circle_tinted)
    }

    private fun applyFilledStyle() {
        setStepNumberBackground(R.drawable.ic_filled_step_circle)
        setStepNumberFontColor(R.color.carbon)
        setMainBackground(R.drawable.ic_filled_step_background)
    }

    private fun applyErrorStyle() {
        setStepNumberBackground(R.drawable.ic_error_step_circle)
        setStepNumberFontColor(R.color.omelette)
        setMainBackground(R.drawable.ic_error_step_background)
    }

    private fun applyRequiresUpdateStyle() {
        setStepNumberBackground(R.drawable.ic_requires_update_step_circle)
        setStepNumberFontColor(R.color.orange)
        setMainBackground(R.drawable.ic_requires_update_step_background)
    }

    /**
     * Each state sets all three style parts; any other CtaState value keeps the current style.
     */
    fun setCtaState(ctaState: CtaState) {
        when (ctaState) {
            CtaState.EMPTY -> applyEmptyStyle()
            CtaState.FILLED -> applyFilledStyle()
            CtaState.ERROR -> applyErrorStyle()
            CtaState.REQUIRES_UPDATE -> applyRequiresUpdateStyle()
            else -> {}
        }
    }

    private fun setImage(imageRes: Int) {
        binding.leftIcon.setImageResource(imageRes)
    }

    private fun setMainBackground(backgroundResId: Int) {
        binding.contentLayout.setBackgroundResource(backgroundResId)
    }

    private fun setStepNumberBackground(backgroundResId: Int) {
        binding.dividerView.setBackgroundResource(backgroundResId)
    }

    private fun setStepNumber(stepNumber: String) {
        binding.subtitleView.text = stepNumber
    }

    private fun setStepNumberFontColor(colorResId: Int) {
        // Takes a color resource id, not a color value, and resolves it against the current
        // context.
        binding.subtitleView.setTextColor(ContextCompat.getColor(context, colorResId))
    }

    /**
     * Null hides the content text view; a non-null value shows it and sets the text, so the view
     * can be toggled repeatedly.
     */
    fun setContentText(contentText: String?) {
        binding.priceView.run {
            if (contentText != null) {
                visible()
                text = contentText
            } else {
                gone()
            }
        }
    }

    fun setLabelText(labelText: String) {
        binding.titleView.text = labelText
    }


}
