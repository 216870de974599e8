/*
 * Binds an existing LinearLayout that holds two OmegaCenterIconButton children and exposes them as
 * typed fields. There is no inflate method, so the caller must supply a view that has already been
 * created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.omega_r.libs.OmegaCenterIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binder class for a linear layout containing icon buttons.
 */
public final class IconButtonsBinding implements ViewBinding {
    private final LinearLayout root;
    public final OmegaCenterIconButton firstButton;
    public final OmegaCenterIconButton secondButton;

    private IconButtonsBinding(LinearLayout root,
                           OmegaCenterIconButton firstButton,
                           OmegaCenterIconButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * firstButton is looked up before secondButton, so when both are absent the error names
     * first_button. A child of another type makes the implicit cast throw ClassCastException, and
     * a root that is not a LinearLayout fails at the final cast.
     */
    public static IconButtonsBinding bind(View view) {
        OmegaCenterIconButton firstButton = ViewBindings.findChildViewById(view, R.id.first_button);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.first_button));
        }
        OmegaCenterIconButton secondButton = ViewBindings.findChildViewById(view, R.id.second_button);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.second_button));
        }
        return new IconButtonsBinding((LinearLayout) view, firstButton, secondButton);
    }
}
