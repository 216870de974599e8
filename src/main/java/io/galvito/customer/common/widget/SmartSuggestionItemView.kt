/*
 * A list row for a place suggestion with a title, subtitle, type icon and an optional
 * add-to-saved-places button, plus a shimmer placeholder shown while loading. init inflates the
 * layout, caches every child view, attaches it and then applies XML attributes. applyLoadingStyle
 * switches to the placeholder and drops click listeners. hideShimmer only removes the placeholder,
 * so callers must set content and listeners again afterwards; the content setters are what make
 * those views visible.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ext.gone
import app.ext.visible
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleableIds

class SmartSuggestionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * SINGLE_BAR shows only the middle title shimmer, while DOUBLE_BAR shows the shimmer group and
     * hides that middle bar.
     */
    enum class LoadingStyle { SINGLE_BAR, DOUBLE_BAR }

    /**
     * All child references are assigned in init before any setter can run.
     */
    private var titleView: TextView
    private var subTitleView: TextView
    private var typeIconView: ImageView
    private var addToSavedPlacesButton: ImageView
    private var shimmerLayout: View
    private var shimmerGroup: Group
    private var shimmerIcon: View
    private var shimmerMiddleTitle: View

    /**
     * Set from the showAddToSavedPlaces attribute. Its initializer runs before init because it is
     * declared earlier.
     */
    private var addButtonEnabled: Boolean = false

    // Shows or hides the add-to-saved-places button according to the attribute
    private fun updateAddButtonVisibility() {
        if (addButtonEnabled) {
            showAddButton()
        } else {
            hideAddButton()
        }
    }

    init {
        // Inflated without a parent. All lookups happen before addView, and setupAttributes runs
        // last so the setters find the cached views.
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.view_smart_suggestion_item,
            null
        )
        titleView = view.findViewById(StringResourceIds.suggestion_title_tv)
        subTitleView = view.findViewById(StringResourceIds.suggestion_sub_title_tv)
        typeIconView = view.findViewById(StringResourceIds.smart_suggestion_type_icon)
        addToSavedPlacesButton = view.findViewById(StringResourceIds.add_to_saved_places_btn)
        shimmerLayout = view.findViewById(StringResourceIds.shimmer_layout)
        shimmerGroup = view.findViewById(StringResourceIds.daily_suggestions_shimmer_group)
        shimmerIcon = view.findViewById(StringResourceIds.shimmer_ic)
        shimmerMiddleTitle = view.findViewById(StringResourceIds.shimmer_middle_title_tv)
        this.addView(view)
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SmartSuggestionItemView)
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                StyleableIds.SmartSuggestionItemView_suggestionTitle -> setSuggestionTitle(typedArray.getString(attr))
                StyleableIds.SmartSuggestionItemView_suggestionSubTitle -> setSuggestionSubTitle(typedArray.getString(attr))
                StyleableIds.SmartSuggestionItemView_suggestionTypeIcon -> setSuggestionTypeIcon(typedArray.getDrawable(attr))
                StyleableIds.SmartSuggestionItemView_showAddToSavedPlaces -> {
                    addButtonEnabled = typedArray.getBoolean(attr, false)
                    updateAddButtonVisibility()
                }

                StyleableIds.SmartSuggestionItemView_isLoading -> {
                    // true shows the two-bar placeholder, and false hides the placeholder. Both
                    // branches also hide the add button, which can undo showAddToSavedPlaces
                    // depending on the order the indexes are visited.
                    val showTwoLines = typedArray.getBoolean(attr, true)
                    if (showTwoLines) applyLoadingStyle(LoadingStyle.DOUBLE_BAR) else hideShimmer()
                }
            }
        }
        typedArray.recycle()
    }

    fun hideAddButton() {
        addToSavedPlacesButton.gone()
    }

    /**
     * Hides only the placeholder and the add button. The title, subtitle and icon stay gone until
     * their setters show them.
     */
    fun hideShimmer() {
        shimmerLayout.gone()
        hideAddButton()
    }

    fun showAddButton() {
        addToSavedPlacesButton.visible()
    }

    fun applyLoadingStyle(loadingStyle: LoadingStyle) {
        // Clears both click listeners so a placeholder row reacts to no taps. They must be set
        // again once real content is shown.
        setOnClickListener(null)
        setOnAddToSavedPlacesBtnClickListener(null)
        shimmerIcon.visible()
        if (loadingStyle == LoadingStyle.DOUBLE_BAR) {
            shimmerGroup.visible()
            shimmerMiddleTitle.gone()
        } else if (loadingStyle == LoadingStyle.SINGLE_BAR) {
            shimmerGroup.gone()
            shimmerMiddleTitle.visible()
        }
        shimmerLayout.visible()
        subTitleView.gone()
        titleView.gone()
        typeIconView.gone()
        hideAddButton()
    }

    fun setOnAddToSavedPlacesBtnClickListener(listener: ((View) -> Unit)?) {
        // A null listener clears the button's listener; otherwise the lambda is wrapped in a
        // View.OnClickListener.
        addToSavedPlacesButton.setOnClickListener(listener?.let { View.OnClickListener { view -> listener(view) } })
    }

    /**
     * Null hides the subtitle, and a value sets and shows it. This is also how the subtitle comes
     * back after applyLoadingStyle.
     */
    fun setSuggestionSubTitle(subTitle: String?) {
        subTitle?.let {
            subTitleView.text = subTitle
            subTitleView.visible()
        } ?: run {
            subTitleView.gone()
        }
    }

    fun setSuggestionTitle(title: String?) {
        title?.let {
            titleView.text = title
            titleView.visible()
        } ?: run {
            titleView.gone()
        }
    }

    /**
     * Unlike the title setters, a null drawable neither hides nor changes the icon.
     */
    fun setSuggestionTypeIcon(icon: Drawable?) {
        icon?.let {
            typeIconView.setImageDrawable(icon)
            typeIconView.visible()
        }
    }

    /**
     * Always makes the icon visible, whatever its earlier visibility.
     */
    fun setSuggestionTypeIcon(iconResId: Int) {
        typeIconView.setImageResource(iconResId)
        typeIconView.visible()
    }
}
