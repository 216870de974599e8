/*
 * Shows one home smart-suggestion row with a type icon, a title, an optional subtitle and an
 * optional call-to-action image. These are filled from XML attributes at construction and later by
 * bind. bind stores the suggestion, makes the row visible and dispatches on its source to one of
 * three binders. Those binders set content through small setters that also toggle visibility. Row
 * clicks go to one of two listeners chosen by the stored suggestion's source. Taps on the CTA
 * image either go to a separate listener or fall back to a row click. All listeners are read at
 * click time.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ext.getString
import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.resources.Strings
import app.resources.StyleableIds
import app.ui.binding.TwoImageBinding
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionSource

class SmartSuggestionWidgetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Lazy, but read in init through binding, so the layout is inflated during construction,
     * before setupAttributes writes into it.
     */
    private val bindingLazy = lazy {
        TwoImageBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Null until the first bind; until then the CTA handler falls back to a row click.
     */
    private var suggestion: HomeSmartSuggestionUiModel? = null

    val binding: TwoImageBinding get() = bindingLazy.value

    private var onAlmeTiaListener: ((HomeSmartSuggestionUiModel) -> Unit)? = null
    private var onSuggestionClickedListener: ((HomeSmartSuggestionUiModel) -> Unit)? = null

    /**
     * Mirrors the CTA image's visibility as last set by setCtaVisible.
     */
    private var ctaVisible: Boolean = false

    init {
        addView(binding.root)
        setupAttributes(attrs)
    }

    private fun bindAlmeTia(almeTiaSuggestionData: AlmeTiaSuggestionData) {
        // The CTA is shown with the add-place icon before the tag is examined, so this holds even
        // for the empty else branch, which leaves the type icon and title as they were.
        setCtaVisible(true)
        setCtaBtnIcon(DrawableIds.addPlaceIcon)
        when (almeTiaSuggestionData.tag) {
            SavedPlaceTag.HOME -> {
                setSuggestionTypeIcon(DrawableIds.homeIcon)
                setSuggestionTitle(getString(Strings.addHomeTitle))
                setSuggestionSubTitle(null)
            }
            SavedPlaceTag.WORK -> {
                setSuggestionTypeIcon(DrawableIds.workIcon)
                setSuggestionTitle(getString(Strings.addWorkTitle))
                setSuggestionSubTitle(null)
            }
            // A LOCATION tag throws IllegalStateException, after the CTA has already been updated,
            // so only HOME or WORK prompts can be bound here without an exception.
            SavedPlaceTag.LOCATION -> error("Can't happen")
            else -> {
            }
        }
    }

    private fun bindRecentSearch(suggestionData: RecentSearchSuggestionData) {
        // Falls back to coordinates when there is no description, e.g. lat 30.05 and lng 31.23
        // give "30.05, 31.23"; with neither, the subtitle is hidden.
        val description: String? = suggestionData.description
            ?: suggestionData.location?.let { "${it.lat}, ${it.lng}" }

        // The second value of the pair becomes the title. Unsaved and LOCATION entries use the
        // stored name, or the fallback title when that name is null or empty; HOME and WORK always
        // use the fixed labels. The CTA is not touched, so its state from an earlier bind remains.
        val (icon, subtitle) = when (suggestionData.savedPlaceTag) {
            null -> {
                val title =
                    if (suggestionData.name.isNullOrEmpty()) getString(Strings.locationFallbackTitle)
                    else suggestionData.name
                DrawableIds.recentSearchIcon to title
            }
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME -> {
                DrawableIds.homeIcon to getString(Strings.homeTitle)
            }
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK -> {
                DrawableIds.workIcon to getString(Strings.workTitle)
            }
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.LOCATION -> {
                val title =
                    if (suggestionData.name.isNullOrEmpty()) getString(Strings.locationFallbackTitle)
                    else suggestionData.name
                DrawableIds.locationIcon to title
            }
        }

        setSuggestionTypeIcon(icon)
        setSuggestionTitle(subtitle)
        setSuggestionSubTitle(description)
    }

    private fun bindSavedPlace(
        suggestionData: SavedPlaceSuggestionData
    ) {
        if (suggestionData.address == null && suggestionData.alias == null) {
            // Hides the whole row when there is nothing to show, and bind's visible() call brings
            // it back on the next bind. In this case the title, icon and CTA are left as they
            // were.
            return gone()
        }
        // A null address hides the subtitle, and a non-null one shows it again.
        setSuggestionSubTitle(suggestionData.address)
        setCtaVisible(true)
        setCtaBtnIcon(DrawableIds.savedPlaceCtaIcon)
        // LOCATION shows the alias when it is non-null, even if empty, else the fallback title;
        // HOME and WORK ignore the alias.
        when (suggestionData.tag) {
            SavedPlaceTag.HOME -> {
                setSuggestionTypeIcon(DrawableIds.homeIcon)
                setSuggestionTitle(getString(Strings.homeTitle))
            }
            SavedPlaceTag.WORK -> {
                setSuggestionTypeIcon(DrawableIds.workIcon)
                setSuggestionTitle(getString(Strings.workTitle))
            }
            SavedPlaceTag.LOCATION -> {
                val title = suggestionData.alias
                    ?: getString(Strings.locationFallbackTitle)
                setSuggestionTypeIcon(DrawableIds.locationIcon)
                setSuggestionTitle(title)
            }
        }
    }

    private fun setupClickListener() {
        // Registered again on each bind, replacing the previous listener; it reads the suggestion
        // field when the click happens, not when it is registered.
        setOnClickListener { view ->
            val suggestion = suggestion ?: return@setOnClickListener
            when (suggestion.suggestionSource) {
                // ADD_SAVED_PLACE rows go to the add listener; every other source, including ones
                // bind does not fill, goes to the general listener.
                SuggestionSource.ADD_SAVED_PLACE -> {
                    onAlmeTiaListener?.invoke(suggestion)
                }
                else -> {
                    onSuggestionClickedListener?.invoke(suggestion)
                }
            }
        }
    }

    fun setAddToSavedPlacesBtnClickListener(listener: ((HomeSmartSuggestionUiModel) -> Unit)?) {
        binding.topImage.setOnClickListener { view ->
            val suggestion = suggestion
            // Only a recent search without a location reaches the listener, and a null listener
            // makes such taps do nothing.
            if (suggestion != null && suggestion.isRecentSearchWithoutLocation) {
                listener?.invoke(suggestion)
            } else {
                // otherwise behave like a click on the whole item
                performClick()
            }
        }
    }

    private fun setCtaBtnIcon(iconResId: Int) {
        binding.topImage.setImageResource(iconResId)
    }

    private fun setCtaBtnIcon(icon: Drawable?) {
        // A null drawable leaves the current image in place.
        icon?.let {
            binding.topImage.setImageDrawable(it)
        }
    }

    private fun setCtaVisible(show: Boolean) {
        with(binding.topImage) {
            if (show) visible() else gone()
        }
        ctaVisible = show
    }

    /**
     * A non-null subtitle sets the text and makes the view visible; a null one hides it.
     */
    private fun setSuggestionSubTitle(subTitle: String?) {
        if (subTitle != null) {
            binding.subtitle.text = subTitle
            binding.subtitle.visible()
        } else {
            binding.subtitle.gone()
        }
    }

    private fun setSuggestionTitle(title: String?) {
        if (title != null) {
            binding.title.text = title
            binding.title.visible()
        } else {
            binding.title.gone()
        }
    }

    private fun setSuggestionTypeIcon(iconResId: Int) {
        binding.bottomImage.setImageResource(iconResId)
    }

    private fun setSuggestionTypeIcon(icon: Drawable?) {
        icon?.let {
            binding.bottomImage.setImageDrawable(it)
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableIds.SmartSuggestionWidgetItemView).apply {
            // Iterates only the attributes actually present in the XML, so missing ones keep the
            // layout's defaults; a null attrs yields no indices.
            for (i in 0 until indexCount) {
                when (val index = getIndex(i)) {
                    StyleableIds.SmartSuggestionWidgetItemView_suggestionTitle -> {
                        setSuggestionTitle(getString(index))
                    }
                    StyleableIds.SmartSuggestionWidgetItemView_suggestionSubTitle -> {
                        setSuggestionSubTitle(getString(index))
                    }
                    StyleableIds.SmartSuggestionWidgetItemView_suggestionTypeIcon -> {
                        setSuggestionTypeIcon(getDrawable(index))
                    }
                    StyleableIds.SmartSuggestionWidgetItemView_ctaVisible -> {
                        setCtaVisible(getBoolean(index, false))
                    }
                }
            }
        }.recycle()
    }

    /**
     * Apart from the row itself being shown again, views are not reset between binds, so anything
     * hidden or changed by an earlier suggestion carries over. Sources other than the three handled
     * only update the stored suggestion, the row visibility and the
     * click handler.
     */
    fun bind(smartSuggestion: HomeSmartSuggestionUiModel) {
        suggestion = smartSuggestion
        visible()
        when (smartSuggestion.suggestionSource) {
            SuggestionSource.RECENT_SEARCH -> {
                bindRecentSearch(smartSuggestion.suggestionData.asRecentSearch())
            }
            SuggestionSource.SAVED_PLACE -> {
                bindSavedPlace(smartSuggestion.suggestionData.asSavedPlace())
            }
            SuggestionSource.ADD_SAVED_PLACE -> {
                bindAlmeTia(smartSuggestion.suggestionData.asAlmeTia())
            }
            else -> {
            }
        }

        // No row click listener exists before the first bind, so earlier taps on the row reach
        // neither listener.
        setupClickListener()
    }

    fun setOnAlmeTiaClickListener(listener: ((HomeSmartSuggestionUiModel) -> Unit)?) {
        // Read at click time, so it can be set before or after bind.
        this.onAlmeTiaListener = listener
    }

    fun setOnSuggestionClickedListener(listener: ((HomeSmartSuggestionUiModel) -> Unit)?) {
        this.onSuggestionClickedListener = listener
    }

}
