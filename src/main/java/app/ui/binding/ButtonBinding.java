/*
 * Wraps a layout made of a single Button, exposed both as the root and as the button field;
 * inflate creates the view and bind only null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;

public final class ButtonBinding implements ViewBinding {
    private final Button root;

    public final Button button;

    private ButtonBinding(Button root, Button button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return root;
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters, and attaching is done by
        // addView, so attachToParent true with a null parent fails there.
        View view = inflater.inflate(LayoutIds.button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ButtonBinding.bind(view);
    }

    public static ButtonBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        Button button = (Button) view;
        return new ButtonBinding((Button) view, button);
    }
}
