/*
 * Wraps an image view, a RecyclerView and a text view inside the ConstraintLayout root of the
 * imageRecycler layout. inflate creates the tree and delegates to bind. bind checks the listImage,
 * listView and emptyText ids in that order and either returns a binding with all three views set
 * or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ImageRecyclerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView emptyView;

    public final ImageView imageView;

    public final RecyclerView listView;

    private ImageRecyclerBinding(ConstraintLayout rootView, ImageView imageView,
            RecyclerView listView, TextView emptyView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only to supply layout params; attaching happens through the explicit
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.imageRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageRecyclerBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = StringResourceIds.listImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = StringResourceIds.listView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = StringResourceIds.emptyText;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // All three checks have passed here; the root cast comes last, so a
            // non-ConstraintLayout root throws ClassCastException instead of the missing-view
            // message.
            return new ImageRecyclerBinding((ConstraintLayout) rootView, imageView, listView,
                    emptyView);
        }
        // Reached only by break, with id naming the failed lookup; if both the image and the list
        // are absent, listImage is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
