/*
 * Inflates or binds the loading_row layout and gives typed access to an icon, a Material
 * CircularProgressIndicator and a message text under a ConstraintLayout root. inflate always hands
 * the new view to bind. bind looks up the three ids in order and builds the binding only when each
 * is found. Otherwise, it throws a NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.R;

public final class LoadingRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView messageText;

    private LoadingRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated against parent without attaching and is then added by addView only if
     * attachToParent is true. That requires parent to be non-null in that case.
     */
    @NonNull
    public static LoadingRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Every lookup sets id first, so breaking out of this block leaves id on the view that
        // returned null. For example, if loading_progress is missing, only the icon was found, and
        // loading_progress is reported.
        missingId: {
            id = R.id.loading_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The view under loading_progress must be a CircularProgressIndicator from the
            // Material library, as the typed local requires.
            id = R.id.loading_progress;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.loading_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingRowBinding((ConstraintLayout) rootView, iconView, progressIndicator,
                    messageText);
        }
        // getResourceName resolves the id to its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
