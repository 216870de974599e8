/*
 * Shows a one-row promo-code summary whose title, color, description and action icon follow the
 * PromoState passed to bindSummary. bindSummary stores that state in currentModel. The click
 * handlers read it later to decide whether a tap asks to add a code, passing the applicable list,
 * or to remove the applied one. Callers register the add and remove callbacks through the two
 * setters, and until then taps do nothing. The gift box icon and description label are reached
 * through private extensions over the pair's end icon and second label.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ext.getString
import app.ext.gone
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.Colors
import app.resources.DrawableIds
import app.resources.PluralRes
import app.resources.Strings
import app.ui.binding.ImageTextPairBinding
import app.ui.model.PromoCodeUiModel
import app.ui.model.PromoState

class PromoCodeSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated without a parent and attached in init, so addView supplies FrameLayout's default
     * layout params instead of ones resolved against a parent at inflation.
     */
    private val rootBinding: ImageTextPairBinding = ImageTextPairBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until a listener is registered; taps that route here do nothing before then.
     */
    private var addPromoCodeListener: ((List<PromoCodeUiModel>) -> Unit)? = null
    private var removePromoCodeListener: (() -> Unit)? = null
    /**
     * Holds the last state from bindSummary and starts at NoPromo. The click handlers branch on
     * it.
     */
    private var currentModel: PromoState = PromoState.NoPromo

    init {
        addView(rootBinding.root)
        setupClickListeners()
    }

    private fun hideGiftBoxIcon() = rootBinding.giftBoxIcon.gone()

    /**
     * The list size is both the quantity that selects the plural form and the number formatted
     * into it, so 3 codes give the plural text for three.
     */
    private fun bindAvailablePromoCodes(summaryUiModel: PromoState.ApplicablePromoCodes) {
        setTitle(getString(Strings.add_promo_code))
        setTitleColor(Colors.promo_title_default)
        setDescription(context.resources.getQuantityString(
            PluralRes.available_promo_codes,
            summaryUiModel.applicablePromoCodesList.size,
            summaryUiModel.applicablePromoCodesList.size
        ))
        setCtaIcon(DrawableIds.ic_add_promo_code)
        showGiftBoxIcon()
    }

    private fun bindAppliedPromoCode(
        summaryUiModel: PromoState.AppliedPromo,
        currencyFormatter: PriceFormatter
    ) {
        setTitle(context.getString(Strings.promo_code_applied, summaryUiModel.promoCode))
        setTitleColor(Colors.promo_title_applied)
        // The discount is formatted with the caller's currency formatter before it is placed into
        // the description string.
        setDescription(context.getString(Strings.promo_code_discount, currencyFormatter.format(summaryUiModel.discount)))
        setCtaIcon(DrawableIds.ic_remove_promo_code)
        hideGiftBoxIcon()
    }

    /**
     * Matches the applied state, but with the description hidden.
     */
    private fun bindInvalidPromoCode(summaryUiModel: PromoState.AppliedPromoWithoutFare) {
        setTitle(context.getString(Strings.promo_code_applied, summaryUiModel.promoCode))
        setTitleColor(Colors.promo_title_applied)
        setDescription(null)
        setCtaIcon(DrawableIds.ic_remove_promo_code)
        hideGiftBoxIcon()
    }

    private fun getAvilablePromoCodeList(): List<PromoCodeUiModel> {
        // Returns the stored codes only in the ApplicablePromoCodes state; every other state
        // yields an empty list.
        return (currentModel as? PromoState.ApplicablePromoCodes)?.applicablePromoCodesList ?: emptyList()
    }

    private fun bindEmptyState() {
        setTitle(getString(Strings.add_promo_code))
        setTitleColor(Colors.promo_title_default)
        setDescription(null)
        setCtaIcon(DrawableIds.ic_add_promo_code)
        showGiftBoxIcon()
    }

    private fun setupClickListeners() {
        rootBinding.root.setOnClickListener {
            // A row tap is ignored only while AppliedPromo. In AppliedPromoWithoutFare it still
            // calls the add callback, with an empty list.
            if (currentModel !is PromoState.AppliedPromo) {
                addPromoCodeListener?.invoke(getAvilablePromoCodeList())
            }
        }
        rootBinding.leftIcon.setOnClickListener {
            // The icon removes in both applied states and adds otherwise, matching the remove and
            // add icons set by the bind methods.
            when (currentModel) {
                is PromoState.AppliedPromo, is PromoState.AppliedPromoWithoutFare -> removePromoCodeListener?.invoke()
                else -> addPromoCodeListener?.invoke(getAvilablePromoCodeList())
            }
        }
    }

    private fun showGiftBoxIcon() = rootBinding.giftBoxIcon.visible()

    private fun setCtaIcon(
        @DrawableRes iconResId: Int
    ) { rootBinding.leftIcon.setImageResource(iconResId) }

    /**
     * A null description hides the label, so states without one collapse it.
     */
    private fun setDescription(description: String?) {
        description?.let {
            rootBinding.promoCodeSummaryDescrition.text = it
            rootBinding.promoCodeSummaryDescrition.visible()
        } ?: rootBinding.promoCodeSummaryDescrition.gone()
    }

    private fun setTitle(title: String) { rootBinding.rightLabel.text = title }

    private fun setTitleColor(
        @ColorRes colorResId: Int
    ) { rootBinding.rightLabel.setTextColor(ContextCompat.getColor(context, colorResId)) }

    fun bindSummary(
        summaryUiModel: PromoState,
        currencyFormatter: PriceFormatter
    ) {
        // Stored before binding, so later clicks act on this state.
        currentModel = summaryUiModel
        when (summaryUiModel) {
            is PromoState.NoPromo -> bindEmptyState()
            is PromoState.ApplicablePromoCodes -> bindAvailablePromoCodes(summaryUiModel)
            is PromoState.AppliedPromo -> bindAppliedPromoCode(summaryUiModel, currencyFormatter)
            is PromoState.AppliedPromoWithoutFare -> bindInvalidPromoCode(summaryUiModel)
        }
    }

    fun setOnAddPromoCodeClickListener(listener: (List<PromoCodeUiModel>) -> Unit) {
        addPromoCodeListener = listener
    }

    fun setOnRemovePromoCodeClickListener(listener: () -> Unit) {
        removePromoCodeListener = listener
    }
}

/** The pair's end icon is the gift box shown while no promo is applied. */
private val ImageTextPairBinding.giftBoxIcon get() = rightIcon

/** The pair's second label is the summary's description (codes available, the discount). */
private val ImageTextPairBinding.promoCodeSummaryDescrition get() = leftLabel
