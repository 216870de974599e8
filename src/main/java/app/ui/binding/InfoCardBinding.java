/*
 * Binds an already inflated card whose ConstraintLayout root holds two labels, an icon and three
 * value texts. The root is cast and reused as contentLayout, so that field and getRoot return the
 * same object. bind then looks up the six children in order and throws for the first missing one.
 * A root of the wrong type fails with ClassCastException before any lookup runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class InfoCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView; bind sets it from the cast root rather than finding it by id.
     */
    public final ConstraintLayout contentLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final ImageView iconView;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    private InfoCardBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            TextView labelOne, TextView labelTwo, ImageView iconView, TextView valueOne,
            TextView valueTwo, TextView valueThree) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.iconView = iconView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InfoCardBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        // Cast done before the labelled block, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all children exist, and no missing-id message is built.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        missingId: {
            id = StringResourceIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = StringResourceIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = StringResourceIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = StringResourceIds.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = StringResourceIds.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = StringResourceIds.valueThree;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as the private root and once as the public
            // field.
            return new InfoCardBinding(contentLayout, contentLayout, labelOne, labelTwo, iconView, valueOne, valueTwo, valueThree);
        }
        // id holds whichever of the six ids was being looked up at the break; with valueTwo
        // absent, labelOne, labelTwo, iconView and valueOne were found and valueThree was never
        // searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
