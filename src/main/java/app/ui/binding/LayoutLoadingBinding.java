/*
 * Wraps the loading layout, whose root is a FrameLayout that is also the loadingLayout field, so
 * both fields name one view. inflate builds the view and hands it to bind, and bind only casts it,
 * since there are no children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * View binding for the full-screen loading layout; its root is the loadingLayout view itself.
 */
public final class LayoutLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout loadingLayout;

    private LayoutLoadingBinding(FrameLayout rootView, FrameLayout loadingLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent. parent
        // must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout loadingLayout = (FrameLayout) rootView;
        return new LayoutLoadingBinding(loadingLayout, loadingLayout);
    }
}
