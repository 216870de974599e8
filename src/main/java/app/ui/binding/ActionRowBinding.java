/*
 * Gives typed access to the five child views of an action-row layout whose root view already
 * exists. bind looks up each child id in a fixed order under the root. If all are found, it passes
 * them and the root, cast to ConstraintLayout, to the private constructor. The first id that is
 * not found ends the search and becomes a NullPointerException that names that id, so callers
 * either get a complete binding or an exception.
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

import app.R;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ActionRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull Button actionButton,
            @NonNull ImageView badgeView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout that contains all five ids. A missing id throws
     * NullPointerException, and a root of another type makes the final cast throw
     * ClassCastException.
     */
    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, with id
        // still set to the id that failed. For example, if the badge is missing, the search stops
        // after the image and button were found, and action_row_badge is reported.
        missingId: {
            id = R.id.action_row_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.action_row_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_row_badge;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.action_row_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.action_row_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ActionRowBinding((ConstraintLayout) rootView, imageView, actionButton,
                    badgeView, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
