/*
 * Gives typed access to a frame and an image button inside the ConstraintLayout root of
 * LayoutIds.utility_frame_button_image. inflate builds the hierarchy and passes its root to bind.
 * bind finds the frame first and the button second, then returns a holder or throws with the name
 * of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class FrameImageButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageButton button;

    private FrameImageButtonBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout,
            @NonNull ImageButton button) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root, not parent, so bind
        // searches the right tree.
        View root = inflater.inflate(LayoutIds.utility_frame_button_image, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageButtonBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id is set before each lookup, so after a break it holds the id of the view that was not
        // found.
        missingId: {
            id = StringResourceIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = StringResourceIds.imageButton;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed; a root of another type then
            // throws ClassCastException instead of the missing-view error.
            return new FrameImageButtonBinding((ConstraintLayout) rootView, frameLayout, button);
        }
        // If both the frame and the button are missing, only the frame is named, because its
        // lookup comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
