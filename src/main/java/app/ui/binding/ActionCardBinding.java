/*
 * Wraps an inflated action-card layout, giving typed access to its button, its icon and its two
 * text views. Only the static bind can create it. It resolves the four children by id in a fixed
 * order, throws naming the first missing one, and casts the root itself to ConstraintLayout for
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.StringResourceIds;

public final class ActionCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final OmegaCenterIconButton actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private constructor. Every argument that reaches it was checked non-null by bind.
     */
    private ActionCardBinding(@NonNull ConstraintLayout root,
            @NonNull OmegaCenterIconButton actionButton, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump with break to one shared error path,
        // instead of repeating the throw after every check.
        missingId: {
            id = StringResourceIds.actionCardButton;
            OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = StringResourceIds.actionCardIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = StringResourceIds.actionCardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.actionCardSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of another type therefore throws
            // ClassCastException here, after all four children were found.
            return new ActionCardBinding((ConstraintLayout) rootView, actionButton, icon,
                    titleText, subtitleText);
        }
        // id keeps the value from the last assignment before the break. For example, if titleText
        // is absent, the subtitle id was never assigned, so the message names the title resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
