/*
 * Wraps a layout whose root is a SquareSpace and exposes only that root; inflate creates it and
 * bind null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.galvito.customer.common.widget.SquareSpace;

import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;

public final class SquareSpaceBinding implements ViewBinding {
    /**
     * getRoot is the only access to the view, since this binding declares no public fields.
     */
    private final SquareSpace root;

    private SquareSpaceBinding(SquareSpace root) {
        this.root = root;
    }

    @Override
    public SquareSpace getRoot() {
        return root;
    }

    public static SquareSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.square_space, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SquareSpaceBinding.bind(view);
    }

    public static SquareSpaceBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than SquareSpace fails at this cast with ClassCastException.
        return new SquareSpaceBinding((SquareSpace) view);
    }
}
