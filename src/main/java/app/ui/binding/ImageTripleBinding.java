/*
 * Binds a layout with three images and a caption under a ConstraintLayout root. inflate creates it
 * from LayoutIds.image_triple and calls bind, which checks the four children in order and builds
 * the binding only when each one is found. The first missing child is reported through a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ImageTripleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final TextView captionText;

    private ImageTripleBinding(ConstraintLayout rootView, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, TextView captionText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTripleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's top view, which bind then casts; when
        // attachToParent is true that view is added to parent afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(LayoutIds.image_triple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTripleBinding bind(View rootView) {
        int id;
        // Control leaves this block only when a lookup returns null; a successful chain returns
        // from inside it, so the throw below does not run in that case.
        missingId: {
            id = StringResourceIds.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = StringResourceIds.secondImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = StringResourceIds.thirdImage;
                    ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                    if (thirdImage != null) {
                        id = StringResourceIds.captionText;
                        TextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            // Casting to ConstraintLayout throws ClassCastException for any other
                            // root type.
                            return new ImageTripleBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage, captionText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
