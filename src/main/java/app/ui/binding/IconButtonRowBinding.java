/*
 * Binds the icon-button-row layout: three icon buttons, a Flow helper, three image views and two
 * text views, all under a ConstraintLayout root. inflate creates the tree from
 * LayoutIds.icon_button_row and passes its top view to bind. bind resolves nine children one after
 * another and builds the binding only if each one is present. The first absent child stops the
 * chain and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class IconButtonRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final OmegaCenterIconButton firstButton;

    public final OmegaCenterIconButton secondButton;

    public final OmegaCenterIconButton thirdButton;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references; here it is bound
     * like any other child and must exist for binding to succeed.
     */
    public final Flow buttonFlow;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    private IconButtonRowBinding(ConstraintLayout rootView, OmegaCenterIconButton firstButton,
            OmegaCenterIconButton secondButton, OmegaCenterIconButton thirdButton, Flow buttonFlow,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonFlow = buttonFlow;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IconButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the layout's own root as the result; attaching,
        // when requested, is done separately below, so bind always gets that root.
        View root = inflater.inflate(LayoutIds.icon_button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconButtonRowBinding bind(View rootView) {
        // Records the most recent ID tried; the throw at the end reads it to report which view was
        // not found.
        int id;
        missingId: {
            id = StringResourceIds.firstButton;
            OmegaCenterIconButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = StringResourceIds.secondButton;
                OmegaCenterIconButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = StringResourceIds.thirdButton;
                    OmegaCenterIconButton thirdButton = ViewBindings.findChildViewById(rootView, id);
                    if (thirdButton != null) {
                        id = StringResourceIds.buttonFlow;
                        Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
                        if (buttonFlow != null) {
                            // Field names and ID constants differ here: firstIcon is looked up
                            // under leadingImage and thirdIcon under trailingImage, so renaming an
                            // ID in the layout means changing these constants, not the field
                            // names.
                            id = StringResourceIds.leadingImage;
                            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                            if (firstIcon != null) {
                                id = StringResourceIds.secondIcon;
                                ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                                if (secondIcon != null) {
                                    id = StringResourceIds.trailingImage;
                                    ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdIcon != null) {
                                        id = StringResourceIds.iconRowTitleText;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            // Uses the same subtitleText ID constant as
                                            // ImageActionBinding, so each of the two layouts needs
                                            // a view with that ID to bind.
                                            id = StringResourceIds.subtitleText;
                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                // All nine lookups succeeded; the root cast fails
                                                // with ClassCastException if the layout's top view
                                                // is not a ConstraintLayout.
                                                return new IconButtonRowBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, buttonFlow, firstIcon, secondIcon, thirdIcon, titleText, subtitleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if buttonFlow is absent, the lookups stop there, id still holds buttonFlow,
        // and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
