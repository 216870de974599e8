/*
 * Binds a title text, an icon and a subtitle text inside an already inflated ConstraintLayout
 * root. There is no inflate method, so callers always pass the root to bind. bind checks
 * titleText, titleIcon and subtitleText in order and either returns a binding with all three set
 * or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.StringResourceIds;

public final class TitleIconTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The title, icon, subtitle parameter order matches the lookup order in bind; the two TextView
     * parameters could be swapped without a compile error.
     */
    private TitleIconTextBinding(ConstraintLayout rootView, TextView titleView, ImageView iconView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TitleIconTextBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = StringResourceIds.titleText;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.titleIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = StringResourceIds.subtitleText;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new TitleIconTextBinding((ConstraintLayout) rootView, titleView, iconView,
                    subtitleView);
        }
        // Only reached via break, with id left at the failed constant; if the icon and the
        // subtitle are both missing, titleIcon is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
