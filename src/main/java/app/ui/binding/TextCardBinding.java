/*
 * Binds the text card layout. inflate builds it from LayoutIds.textCard and optionally attaches
 * it. bind resolves the label, barrier, value, icon, three text views and two footer texts below
 * the root, stopping with an exception that names the first id not found. The root doubles as
 * footerLayout. The first and third text views use the ids ViewIds.subtitle and ViewIds.details,
 * which TripDetailsBinding7 also looks up, so renaming those ids touches both bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class TextCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView labelText;
    /**
     * A ConstraintLayout Barrier is a helper view, yet bind still requires it, so removing it from
     * the layout makes binding fail.
     */
    public final Barrier barrier;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Same object as root rather than a separate child.
     */
    public final ConstraintLayout footerLayout;
    public final TextView captionText;
    public final TextView hintText;

    private TextCardBinding(ConstraintLayout root,
                            TextView labelText,
                            Barrier barrier,
                            TextView valueText,
                            ImageView iconImage,
                            TextView firstText,
                            TextView secondText,
                            TextView thirdText,
                            ConstraintLayout footerLayout,
                            TextView captionText,
                            TextView hintText) {
        this.root = root;
        this.labelText = labelText;
        this.barrier = barrier;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.footerLayout = footerLayout;
        this.captionText = captionText;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and each sets id before searching, so on failure id identifies
     * the missing view. For example, with cardIcon absent the message names cardIcon, and later
     * ids are never checked.
     */
    public static TextCardBinding bind(View rootView) {
        int id = ViewIds.cardLabel;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = ViewIds.cardBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = ViewIds.cardValue;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = ViewIds.cardIcon;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = ViewIds.subtitle;
                        // firstText is found by the shared id ViewIds.subtitle, not a
                        // card-specific one.
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = ViewIds.cardSecondText;
                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = ViewIds.details;
                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    // The cast is made mid-chain: a root that is not a
                                    // ConstraintLayout throws ClassCastException here, before
                                    // cardCaption and cardHint are checked.
                                    ConstraintLayout footerLayout = (ConstraintLayout) rootView;
                                    id = ViewIds.cardCaption;
                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                    if (captionText != null) {
                                        id = ViewIds.cardHint;
                                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                        if (hintText != null) {
                                            // footerLayout fills both the root and the
                                            // footerLayout field.
                                            return new TextCardBinding(footerLayout, labelText, barrier, valueText, iconImage, firstText, secondText, thirdText, footerLayout, captionText, hintText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
