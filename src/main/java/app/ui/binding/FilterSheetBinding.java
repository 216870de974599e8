/*
 * Inflates or wraps the filter sheet layout, whose root is a NestedScrollView, and holds each
 * required child in a public final field. Both inflate overloads end in bind, which looks up every
 * child by id in a fixed order. It returns a complete binding or throws naming the first id it
 * could not find. Several fields have names that differ from the ids they are found by, so a
 * renamed id in the layout must be changed in bind, not in the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import app.R;

public final class FilterSheetBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view bind received, cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * Found under id filterList, not list.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Found under id filterTitle.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout chipRow;

    /**
     * Typed as plain View, so any widget under id divider passes; the same holds for spacer.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final View spacer;

    /**
     * A Material RangeSlider; bind throws ClassCastException if the view under priceRange is of
     * another type.
     */
    @NonNull
    public final RangeSlider priceRange;

    @NonNull
    public final TextView minValue;

    @NonNull
    public final TextView maxValue;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView resetLabel;

    @NonNull
    public final TextView applyLabel;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private FilterSheetBinding(@NonNull NestedScrollView root, @NonNull RecyclerView list,
            @NonNull TextView title, @NonNull LinearLayout chipRow, @NonNull View divider,
            @NonNull TextView minLabel, @NonNull TextView maxLabel,
            @NonNull RecyclerView secondaryList, @NonNull TextView sectionTitle,
            @NonNull LinearLayout buttonRow, @NonNull View spacer, @NonNull RangeSlider priceRange,
            @NonNull TextView minValue, @NonNull TextView maxValue, @NonNull TextView helperText,
            @NonNull TextView errorText, @NonNull TextView resetLabel,
            @NonNull TextView applyLabel) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.chipRow = chipRow;
        this.divider = divider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.secondaryList = secondaryList;
        this.sectionTitle = sectionTitle;
        this.buttonRow = buttonRow;
        this.spacer = spacer;
        this.priceRange = priceRange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.helperText = helperText;
        this.errorText = errorText;
        this.resetLabel = resetLabel;
        this.applyLabel = applyLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout root's own layout parameters from the XML are not
     * applied; use the three-argument form when a container is known.
     */
    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout's own root
        // rather than parent, which is what bind needs; parent still supplies layout params.
        View root = inflater.inflate(R.layout.filter_sheet, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSheetBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the throw below can name the failing view; with several
        // absent, only the earliest in this order is reported.
        int id;
        missingId: {
            // Example: if filterList exists but filterTitle does not, the break at the title check
            // leaves id equal to R.id.filterTitle, and the message carries that resource name.
            id = R.id.filterList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.filterTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.chipRow;
            LinearLayout chipRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chipRow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.minLabel;
            TextView minLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }

            id = R.id.maxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }

            id = R.id.secondaryList;
            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.priceRange;
            RangeSlider priceRange = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (priceRange == null) {
                break missingId;
            }

            id = R.id.minValue;
            TextView minValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minValue == null) {
                break missingId;
            }

            id = R.id.maxValue;
            TextView maxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxValue == null) {
                break missingId;
            }

            id = R.id.helperText;
            TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.resetLabel;
            TextView resetLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetLabel == null) {
                break missingId;
            }

            id = R.id.applyLabel;
            TextView applyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyLabel == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; many share the TextView
            // type, so a swap would still compile but bind the wrong views with no error.
            return new FilterSheetBinding((NestedScrollView) rootView, list, title, chipRow, divider,
                    minLabel, maxLabel, secondaryList, sectionTitle, buttonRow, spacer, priceRange,
                    minValue, maxValue, helperText, errorText, resetLabel, applyLabel);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
