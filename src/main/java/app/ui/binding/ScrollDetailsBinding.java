/*
 * Binds the scrollDetails layout, whose ConstraintLayout root holds a header image, an icon
 * button, a ScrollView, a badge image and eight text views. Both inflate overloads produce the
 * view tree and end in bind, and bind can also be called on a view inflated elsewhere. bind checks
 * twelve ids in a fixed order and keeps the id of each lookup in a local. On the first null it
 * reports that id by resource name; otherwise it passes all twelve views to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class ScrollDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView badgeImage;

    public final TextView addressView;

    public final TextView dateView;

    public final TextView descriptionView;

    public final TextView footerView;

    /**
     * Looked up under detailsIconButton, a different id from the one MainScreenBinding uses for
     * its own icon button of the same type.
     */
    public final OmegaCenterIconButton iconButton;

    /**
     * Looked up under the headerImage constant, which MainScreenBinding also uses; each lookup
     * searches only below the root passed to bind.
     */
    public final ImageView imageView;

    public final TextView nameView;

    public final TextView phoneView;

    public final TextView priceView;

    /**
     * The ScrollView found by id below the root; the root itself stays the ConstraintLayout
     * returned by getRoot.
     */
    public final ScrollView scrollView;

    public final TextView statusView;

    /**
     * Parameter order matches the lookup order in bind. Many parameters are TextView, so a swapped
     * argument would still compile and bind the wrong text to a field.
     */
    private ScrollDetailsBinding(ConstraintLayout rootView, ImageView imageView,
            OmegaCenterIconButton iconButton, ScrollView scrollView, ImageView badgeImage,
            TextView nameView, TextView priceView, TextView dateView, TextView statusView,
            TextView descriptionView, TextView addressView, TextView phoneView,
            TextView footerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.iconButton = iconButton;
        this.scrollView = scrollView;
        this.badgeImage = badgeImage;
        this.nameView = nameView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.descriptionView = descriptionView;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScrollDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a parent;
        // attaching it is left to the caller.
        return inflate(inflater, null, false);
    }

    public static ScrollDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only informs layout params here; attachToParent true triggers the addView below
        // and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.scrollDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollDetailsBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup lets the code after the block report the failing
            // view's name.
            id = StringResourceIds.headerImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = StringResourceIds.detailsIconButton;
            OmegaCenterIconButton iconButton = (OmegaCenterIconButton) ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = StringResourceIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = StringResourceIds.badgeImage;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = StringResourceIds.nameText;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = StringResourceIds.priceText;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = StringResourceIds.dateText;
            TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = StringResourceIds.statusText;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = StringResourceIds.descriptionText;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = StringResourceIds.addressText;
            TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = StringResourceIds.phoneText;
            TextView phoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            id = StringResourceIds.footerText;
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all twelve views are found, so a wrong
            // root type surfaces as ClassCastException rather than as a missing-view message.
            return new ScrollDetailsBinding((ConstraintLayout) rootView, imageView, iconButton,
                    scrollView, badgeImage, nameView, priceView, dateView, statusView,
                    descriptionView, addressView, phoneView, footerView);
        }
        // If both priceText and phoneText are missing, the break from the priceText check leaves
        // id at priceText, so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
