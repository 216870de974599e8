/*
 * Typed holder for a profile header made of an avatar, a badge, name and date texts, a divider and
 * a footer. Callers either inflate the header layout through one of the two inflate overloads or
 * pass an existing view to bind. Both paths end in bind, which resolves the six children in order
 * and throws at the first missing one. The ConstraintLayout root is kept private and exposed
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ProfileHeaderBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    /**
     * Typed only as View, as is divider, so callers get the generic View API on both and nothing
     * more specific.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View footer;

    private ProfileHeaderBinding2(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
            @NonNull ImageView badge, @NonNull TextView nameText, @NonNull TextView dateText,
            @NonNull View divider, @NonNull View footer) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.dateText = dateText;
        this.divider = divider;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the inflated view is neither attached nor given
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The view is added with addView instead,
        // which requires a non-null parent when the flag is true.
        View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The lookup order decides which id is reported when several are absent. With both badge
        // and footer missing, the badge id is the one named.
        missingId: {
            id = StringResourceIds.profileHeaderAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = StringResourceIds.profileHeaderBadge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = StringResourceIds.profileHeaderName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = StringResourceIds.profileHeaderDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = StringResourceIds.profileHeaderDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = StringResourceIds.profileHeaderFooter;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // avatar and badge share a type, as do nameText and dateText, so swapped arguments
            // would still compile. The order must match the constructor parameters.
            return new ProfileHeaderBinding2((ConstraintLayout) rootView, avatar, badge, nameText,
                    dateText, divider, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
