/*
 * Binds an image view and a text view inside an already inflated ConstraintLayout root. There is
 * no inflate method, so callers pass the root to bind. bind looks up the primaryAction id as an
 * ImageView, then messageText, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.StringResourceIds;

public final class ImageTextBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView messageView;

    private ImageTextBinding2(ConstraintLayout rootView, ImageView iconImage, TextView messageView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding2 bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The view under primaryAction is cast to ImageView, so the layout given to bind must
            // hold an ImageView under that id or the cast fails with ClassCastException.
            id = StringResourceIds.primaryAction;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = StringResourceIds.messageText;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            return new ImageTextBinding2((ConstraintLayout) rootView, iconImage, messageView);
        }
        // id still names whichever lookup failed: primaryAction if the image is absent, otherwise
        // messageText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
