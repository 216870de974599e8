/*
 * Binds an already built header-row view, giving typed access to its image, title, subtitle and a
 * LinearLayout container under a ConstraintLayout root. bind looks up the four ids in a fixed
 * order and passes them to the private constructor once all are found. The first missing id ends
 * the lookup and is thrown by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class HeaderRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The container is taken last, matching the order in which bind finds it.
     */
    private HeaderRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This final field is assigned in the constructor, even though it is declared after the
     * methods. Java accepts any declaration order for a field that every constructor assigns.
     */
    @NonNull
    public final LinearLayout container;


    @NonNull
    public static HeaderRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each null result breaks out here with id still set to that view's id. For example, if
        // header_row_container is missing, the other three views were found and the container's id
        // is the one reported.
        missingId: {
            id = R.id.header_row_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.header_row_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.header_row_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The container must be a LinearLayout in the layout for the assignment to this typed
            // local to succeed.
            id = R.id.header_row_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new HeaderRowBinding((ConstraintLayout) rootView, imageView, titleText,
                    subtitleText, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
