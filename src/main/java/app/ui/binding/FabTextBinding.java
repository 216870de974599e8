/*
 * Holds typed references to a title text, a floating action button and a subtitle text found
 * inside a ConstraintLayout root. Both inflate overloads create the fabText layout and end in
 * bind, and bind can also take a view inflated elsewhere. bind looks up each required id under the
 * root in a fixed order. It either builds the binding with every reference non-null or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FloatingActionButton fab;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the public fields can
     * hold null.
     */
    private FabTextBinding(ConstraintLayout rootView, TextView titleView,
            FloatingActionButton fab, TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.fab = fab;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FabTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FabTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while the inflate flag is false lets the inflater build layout params
        // from the parent without adding the view; the optional addView below then attaches it, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fabText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FabTextBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = StringResourceIds.fabTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = StringResourceIds.fabSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups succeed, so a root that is not a
            // ConstraintLayout raises ClassCastException rather than the missing-view exception.
            return new FabTextBinding((ConstraintLayout) rootView, titleView, fab, subtitleView);
        }
        // Reached only by a break, with id still holding the constant assigned just before the
        // failed lookup; if both the title and the button are absent, the message names the title
        // id because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
