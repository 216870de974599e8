/*
 * Binds an already inflated card hierarchy. bind looks up an image, a title, a subtitle and an
 * action button under the given root, in that order, and wraps them with the root in a holder of
 * final fields. No inflate method is offered, so the caller must supply a view whose root is a
 * ConstraintLayout containing all four ids. The first id not found is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * titleView and subtitleView share a type, so swapping them here or in the call from bind
     * would still compile and silently exchange the texts.
     */
    private CardInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
            @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Button actionButton) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id is reassigned before every lookup, and a break carries the failing id past the return
        // to the throw below.
        missingId: {
            id = StringResourceIds.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = StringResourceIds.cardTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.cardSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = StringResourceIds.cardActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups succeed, so a missing child is
            // reported before a wrong root type can raise ClassCastException.
            return new CardInfoBinding((ConstraintLayout) rootView, imageView, titleView, subtitleView, actionButton);
        }
        // Example: if the title and button are both absent, lookups stop at the title, and only
        // the title's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
