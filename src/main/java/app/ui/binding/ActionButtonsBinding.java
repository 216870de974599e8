/*
 * Wraps an already inflated button-bar layout so callers reach its children through typed final
 * fields instead of repeated lookups. The static bind method is the only way to build an instance.
 * It searches the given root for each required child, throws at the first one that is absent, and
 * otherwise passes the found views to the private constructor. The root view is used twice, as the
 * value getRoot returns and as the buttonBar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ActionButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * Refers to the same object as root, because bind casts rootView once for each field.
     */
    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View space;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * against null.
     */
    private ActionButtonsBinding(@NonNull LinearLayoutCompat root,
            @NonNull LinearLayoutCompat buttonBar, @NonNull Button button,
            @NonNull ConstraintLayout layout, @NonNull ImageView icon, @NonNull View space) {
        this.root = root;
        this.buttonBar = buttonBar;
        this.button = button;
        this.layout = layout;
        this.icon = icon;
        this.space = space;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = StringResourceIds.actionButtonsButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = StringResourceIds.actionButtonsIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = StringResourceIds.actionButtonsLayout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // No lookup is needed here. If the bound view is not a LinearLayoutCompat, the cast
            // throws ClassCastException before the space lookup runs.
            LinearLayoutCompat buttonBar = (LinearLayoutCompat) rootView;

            id = StringResourceIds.actionButtonsSpace;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            return new ActionButtonsBinding((LinearLayoutCompat) rootView, buttonBar, button, layout,
                    icon, space);
        }
        // Reached only through a break, so id still holds the identifier whose lookup returned
        // null. getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
