/*
 * Inflates or binds the activity_detail layout, whose root is a ScrollView, and exposes its views
 * through typed fields. Three of those fields are nested bindings for included layouts rather than
 * plain views. Both inflate overloads end in bind. bind casts the root, looks up each id in a
 * fixed order, and hands each included layout's root view to that layout's own bind method. When
 * every lookup succeeds, the private constructor stores them all. The first id that comes back
 * null is turned into a NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * This is the same ScrollView as the root, because bind casts the root into this field as
     * well.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Group group;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView statusText;

    /**
     * This holds a binding object for an included layout, not a view. Its views are reached
     * through this binding's own fields.
     */
    @NonNull
    public final ImageButtonBinding includedOne;

    @NonNull
    public final ShimmerPlaceholderBinding2 includedTwo;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageTextBinding3 footer;

    @NonNull
    public final Button cancelButton;

    private DetailScreenBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
            @NonNull Group group, @NonNull Guideline guideline, @NonNull View divider,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView iconView, @NonNull TextView infoText, @NonNull TextView statusText,
            @NonNull ImageButtonBinding includedOne,
            @NonNull ShimmerPlaceholderBinding2 includedTwo, @NonNull ImageView imageView2,
            @NonNull TextView labelText, @NonNull View separator, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull Button actionButton,
            @NonNull Guideline endGuideline, @NonNull ImageTextBinding3 footer,
            @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.group = group;
        this.guideline = guideline;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.infoText = infoText;
        this.statusText = statusText;
        this.includedOne = includedOne;
        this.includedTwo = includedTwo;
        this.imageView2 = imageView2;
        this.labelText = labelText;
        this.separator = separator;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.endGuideline = endGuideline;
        this.footer = footer;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * This shorthand inflates without a parent and without attaching, so the root gets no
     * parent-supplied layout params.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent only for its layout params, and the view is added to
     * parent afterwards only when attachToParent is true. In that case parent must be non-null,
     * since addView is called on it. Either way, the result comes from bind.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id on the view
        // that was not found. For example, if detail_status is missing, the search stops there and
        // no included layout is bound.
        missingId: {
            // The cast comes before any lookup, so a root that is not a ScrollView throws
            // ClassCastException right away rather than a missing-view error.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.detail_group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.detail_guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.detail_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detail_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.detail_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.detail_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The include is found by its own id as a plain View. That view is then given to
            // ImageButtonBinding.bind, and the resulting binding, not the view, is what gets
            // stored.
            id = R.id.included_one;
            View includedOne = ViewBindings.findChildViewById(rootView, id);
            if (includedOne == null) {
                break missingId;
            }
            ImageButtonBinding binding2 = ImageButtonBinding.bind(includedOne);

            // This follows the same pattern as the first include: the view under included_two is
            // bound through ShimmerPlaceholderBinding2.bind before the lookup continues.
            id = R.id.included_two;
            View includedTwo = ViewBindings.findChildViewById(rootView, id);
            if (includedTwo == null) {
                break missingId;
            }
            ShimmerPlaceholderBinding2 binding3 = ShimmerPlaceholderBinding2.bind(includedTwo);

            id = R.id.detail_image;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.detail_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.detail_separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.detail_primary;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.detail_secondary;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.detail_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.detail_end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            // The footer is also an included layout. Its view is bound through
            // ImageTextBinding3.bind, so the footer field holds that binding.
            id = R.id.detail_footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            ImageTextBinding3 binding4 = ImageTextBinding3.bind(footer);

            id = R.id.detail_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and scrollView. binding2, binding3 and binding4
            // fill includedOne, includedTwo and footer, in the same order as the constructor's
            // parameters.
            return new DetailScreenBinding((ScrollView) rootView, scrollView, group, guideline,
                    divider, titleText, subtitleText, iconView, infoText, statusText, binding2,
                    binding3, imageView2, labelText, separator, primaryText, secondaryText,
                    actionButton, endGuideline, binding4, cancelButton);
        }
        // The reported name is for the top-level id that failed, including the id of an include
        // whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
