/*
 * Inflates or binds the card_item layout and gives typed access to its fifteen views: a title, the
 * card itself, three sections, a divider, texts, icons and an action area. inflate builds the view
 * tree and always finishes by calling bind. bind looks up each child id in order and, once all are
 * found, stores them with the root in the private constructor. The first missing id stops the
 * lookup, and its resource name is thrown in a NullPointerException. The root must be a CardView,
 * because bind casts it both for the card field and for the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView titleText;

    /**
     * This is the same object as the root, since bind casts the root instead of searching for a
     * child.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    private CardItemBinding(@NonNull CardView rootView, @NonNull TextView titleText,
            @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull View divider, @NonNull TextView labelText, @NonNull TextView valueText,
            @NonNull ImageView iconView, @NonNull ImageView badgeView,
            @NonNull TextView captionText, @NonNull TextView detailText,
            @NonNull ConstraintLayout actionLayout, @NonNull TextView leftText,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.captionText = captionText;
        this.detailText = detailText;
        this.actionLayout = actionLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with parent but with attach set to false, so the parent can supply
     * layout params without adding the view. The view is then added by hand only when
     * attachToParent is true, and in that case parent must not be null because addView is called
     * on it.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Any null lookup breaks to the code after this block, where id is still the id that
        // failed. For example, if card_value is missing, the search stops after the title, the
        // cast and the five earlier lookups have succeeded, and card_value is named in the
        // exception.
        missingId: {
            id = R.id.card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the card that is the root
            // itself is taken by a cast. The title lookup runs first, so a missing title is
            // reported before a wrong root type could throw ClassCastException.
            CardView cardView = (CardView) rootView;

            id = R.id.card_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.card_header;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.card_footer;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.card_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.card_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.card_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.card_badge;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.card_caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.card_detail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.card_action;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.card_left_text;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.card_right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // The root is passed both as rootView and, through cardView, as a public field, so
            // getRoot and cardView return the same CardView.
            return new CardItemBinding((CardView) rootView, titleText, cardView, contentLayout,
                    headerLayout, footerLayout, divider, labelText, valueText, iconView, badgeView,
                    captionText, detailText, actionLayout, leftText, rightText);
        }
        // The id holds the last id tried, which is the one that returned null, so the message
        // names exactly the view that is missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
