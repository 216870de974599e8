/*
 * Binds an existing ConstraintLayout that holds a title and a subtitle TextView. There is no
 * inflate method, so callers pass a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class TwoTextBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    private TwoTextBinding3(ConstraintLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TwoTextBinding3 bind(View rootView) {
        // id tracks the view being searched, so a missing title is reported before the subtitle is
        // ever checked.
        int id = StringResourceIds.two_text_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = StringResourceIds.two_text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new TwoTextBinding3((ConstraintLayout) rootView, titleText, subtitleText);
            }
        }
        // Both lookup failures end here; the message carries the resource name of whichever id was
        // searched last.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
