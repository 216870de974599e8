/*
 * Holds the views of the omegaButtonItem layout: two icons, an OmegaCenterIconButton and two
 * labels under a ConstraintLayout root. inflate builds the tree detached, attaches it only when
 * asked, and hands it to bind. bind looks up the five children by id and throws for the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.omega_r.libs.OmegaCenterIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class OmegaButtonItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found under the iconPrimary id, and iconEnd under iconSecondary; labelOne and labelTwo
     * likewise come from titleText and subtitleText, so renaming these fields does not change the
     * lookups.
     */
    public final ImageView iconStart;

    public final ImageView iconEnd;

    /**
     * Declared as OmegaCenterIconButton; a view of another type under actionButton would fail the
     * implicit cast in bind.
     */
    public final OmegaCenterIconButton actionButton;

    public final TextView labelOne;

    public final TextView labelTwo;

    private OmegaButtonItemBinding(ConstraintLayout rootView, ImageView iconStart, ImageView iconEnd,
            OmegaCenterIconButton actionButton, TextView labelOne, TextView labelTwo) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.actionButton = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OmegaButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Same contract as the other inflate methods: parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(LayoutIds.omegaButtonItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OmegaButtonItemBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.iconPrimary;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = StringResourceIds.iconSecondary;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            // Checked after both icons, so a layout missing an icon reports that icon even if the
            // button is also absent.
            id = StringResourceIds.actionButton;
            OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = StringResourceIds.titleText;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = StringResourceIds.subtitleText;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            return new OmegaButtonItemBinding((ConstraintLayout) rootView, iconStart, iconEnd,
                    actionButton, labelOne, labelTwo);
        }
        // Reached only through a break; for example, a layout lacking subtitleText reports that id
        // after the first four lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
