/*
 * Copies styleable attribute arrays and their indexes from R so that custom views can read their
 * XML attributes under these names. Each int[] is passed to obtainStyledAttributes, and the
 * matching View_attr ints are positions in the resulting TypedArray. An index is meaningful only
 * with the TypedArray obtained from its own view's array.
 */
package app.resources;

import io.galvito.customer.R;

/** Styleable attribute arrays and indexes the code reads by these names, from the app's R. */
public final class StyleableIds {

    /**
     * The private constructor keeps this a constants-only holder.
     */
    private StyleableIds() {
    }

    /**
     * The shouldExpand index is read from a TypedArray obtained with the ExpandableEditText array.
     */
    public static final int[] ExpandableEditText = R.styleable.ExpandableEditText;
    public static final int ExpandableEditText_shouldExpand = R.styleable.ExpandableEditText_shouldExpand;
    public static final int[] ExpandableInputView = R.styleable.ExpandableInputView;
    public static final int ExpandableInputView_error = R.styleable.ExpandableInputView_error;
    public static final int ExpandableInputView_errorVisible = R.styleable.ExpandableInputView_errorVisible;
    public static final int ExpandableInputView_hint = R.styleable.ExpandableInputView_hint;
    /**
     * ExpandableSelectView_hint and ExpandableInputView_hint share an attribute name but are
     * separate indexes, each valid only with its own array.
     */
    public static final int[] ExpandableSelectView = R.styleable.ExpandableSelectView;
    public static final int ExpandableSelectView_hint = R.styleable.ExpandableSelectView_hint;
    public static final int[] QualityTagItemView = R.styleable.QualityTagItemView;
    public static final int QualityTagItemView_tagIcon = R.styleable.QualityTagItemView_tagIcon;
    public static final int QualityTagItemView_tagName = R.styleable.QualityTagItemView_tagName;
    /**
     * The cornerRadius and fillColor indexes point into the RoundedEditText TypedArray.
     */
    public static final int[] RoundedEditText = R.styleable.RoundedEditText;
    public static final int RoundedEditText_cornerRadius = R.styleable.RoundedEditText_cornerRadius;
    public static final int RoundedEditText_fillColor = R.styleable.RoundedEditText_fillColor;
    public static final int[] SeatLegendView = R.styleable.SeatLegendView;
    public static final int SeatLegendView_state = R.styleable.SeatLegendView_state;
    /**
     * The two suggestion item views each have their own title, subtitle and icon indexes, so using
     * one view's index with the other view's TypedArray may read the wrong attribute.
     */
    public static final int[] SmartSuggestionItemView = R.styleable.SmartSuggestionItemView;
    public static final int SmartSuggestionItemView_isLoading = R.styleable.SmartSuggestionItemView_isLoading;
    public static final int SmartSuggestionItemView_showAddToSavedPlaces = R.styleable.SmartSuggestionItemView_showAddToSavedPlaces;
    public static final int SmartSuggestionItemView_suggestionSubTitle = R.styleable.SmartSuggestionItemView_suggestionSubTitle;
    public static final int SmartSuggestionItemView_suggestionTitle = R.styleable.SmartSuggestionItemView_suggestionTitle;
    public static final int SmartSuggestionItemView_suggestionTypeIcon = R.styleable.SmartSuggestionItemView_suggestionTypeIcon;
    public static final int[] SmartSuggestionWidgetItemView = R.styleable.SmartSuggestionWidgetItemView;
    public static final int SmartSuggestionWidgetItemView_ctaVisible = R.styleable.SmartSuggestionWidgetItemView_ctaVisible;
    public static final int SmartSuggestionWidgetItemView_suggestionSubTitle = R.styleable.SmartSuggestionWidgetItemView_suggestionSubTitle;
    public static final int SmartSuggestionWidgetItemView_suggestionTitle = R.styleable.SmartSuggestionWidgetItemView_suggestionTitle;
    public static final int SmartSuggestionWidgetItemView_suggestionTypeIcon = R.styleable.SmartSuggestionWidgetItemView_suggestionTypeIcon;
}
