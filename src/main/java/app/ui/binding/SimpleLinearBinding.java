/*
 * Wraps a bare LinearLayout root that has no child views to resolve, so bind only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
    private final LinearLayout rootView;

    private SimpleLinearBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null rootView throws NullPointerException with the message rootView. A root that is not a
     * LinearLayout throws ClassCastException.
     */
    public static SimpleLinearBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
