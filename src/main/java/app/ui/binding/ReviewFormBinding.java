/*
 * Typed holder for a review form. The form holds an image, a rating bar, title and subtitle texts,
 * an expandable input with its edit text, a list, a button, a group, two guidelines and an
 * included loading layout. Both inflate overloads inflate the form layout and delegate to bind,
 * which resolves twelve children in a fixed order and throws at the first missing one. The
 * included child is not stored as a raw view but wrapped in its own LayoutLoadingBinding, so
 * callers reach its children through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.inputviews.ExpandableEditText;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ReviewFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    /**
     * A Guideline is a ConstraintLayout positioning helper that is not drawn, so this field
     * matters for constraints, not for display.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ExpandableEditText editText;

    /**
     * A ConstraintLayout Group applies visibility and elevation to every view it references, so
     * changing it affects several children at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ExpandableInputView inputView;

    @NonNull
    public final RecyclerView list;

    /**
     * A nested binding rather than a view. Its root is the included child that bind found.
     */
    @NonNull
    public final LayoutLoadingBinding included;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Guideline topGuideline;

    private ReviewFormBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull Guideline bottomGuideline, @NonNull ExpandableEditText editText,
            @NonNull Group group, @NonNull ExpandableInputView inputView, @NonNull RecyclerView list,
            @NonNull LayoutLoadingBinding included, @NonNull RatingBar ratingBar,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull Guideline topGuideline) {
        this.root = root;
        this.button = button;
        this.bottomGuideline = bottomGuideline;
        this.editText = editText;
        this.group = group;
        this.inputView = inputView;
        this.list = list;
        this.included = included;
        this.ratingBar = ratingBar;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReviewFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Form without a parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, the view is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.reviewForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewFormBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Lookups follow their own order rather than field or constructor order, and this order
        // decides which id is reported. With both title and button absent, the title id is named.
        missingId: {
            id = StringResourceIds.reviewFormImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormTopGuideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormInput;
            ExpandableInputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormEditText;
            ExpandableEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormIncluded;
            // Looked up as a plain View, because only the nested binding built from it next knows
            // its concrete children.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The nested binding is built as soon as the included view is found, before the
            // remaining lookups. Any exception from it propagates directly and skips the shared
            // error path below.
            LayoutLoadingBinding binding_included = LayoutLoadingBinding.bind(included);

            id = StringResourceIds.reviewFormRatingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormBottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = StringResourceIds.reviewFormButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The constructor takes the converted binding_included, not the raw included view.
            // Argument order must match its parameters, and several share a type (two guidelines,
            // two text views), so a swap would still compile.
            return new ReviewFormBinding((ConstraintLayout) rootView, button, bottomGuideline,
                    editText, group, inputView, list, binding_included, ratingBar, image, title,
                    subtitle, topGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
