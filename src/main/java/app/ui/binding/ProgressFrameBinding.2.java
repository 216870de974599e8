package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.StringResourceIds;

/**
 * The root is kept as a plain View, so no cast is made and any root type is accepted.
 */
public final class ProgressFrameBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final OmegaCenterIconButton actionButton;

    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView caption;

    /**
     * Despite its name this field is a TextView; the ConstraintLayout child is layout2.
     */
    @NonNull
    public final TextView layout;

    @NonNull
    public final TextView subtitle;

    private ProgressFrameBinding(@NonNull View rootView,
            @NonNull OmegaCenterIconButton actionButton, @NonNull ConstraintLayout layout2,
            @NonNull ProgressBar progressBar, @NonNull TextView caption, @NonNull TextView layout,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.layout2 = layout2;
        this.progressBar = progressBar;
        this.caption = caption;
        this.layout = layout;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressFrameBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Lookups run in this fixed order; only the first missing child is named in the error.
        missingId: {
            id = StringResourceIds.progressFrameCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = StringResourceIds.progressFrameProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = StringResourceIds.progressFrameActionButton;
            OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = StringResourceIds.progressFrameLayout;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = StringResourceIds.progressFrameText;
            // The text view bound here is the one stored as layout.
            TextView layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = StringResourceIds.progressFrameSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // No cast of rootView is needed because the root field is typed View.
            return new ProgressFrameBinding(rootView, actionButton, layout2, progressBar, caption,
                    layout, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
