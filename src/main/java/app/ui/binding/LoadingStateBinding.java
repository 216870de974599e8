/*
 * Looks up the four children of an already inflated loading_state view and holds them as typed
 * fields. bind is the only factory and the constructor is private, so every instance has all four
 * views non-null. getRoot returns the view that was passed in, whatever its type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding for the loading_state layout of the fully booked card: the notify-me request
 * container with its button, the progress indicator and the response text. The layout is
 * inflated into its view, so the root is that view.
 */
public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout fullyBookedRequestContainer;

    @NonNull
    public final TextView fullyBookedResponseTv;

    @NonNull
    public final ProgressBar progress;

    private LoadingStateBinding(@NonNull View rootView, @NonNull Button actionButton,
            @NonNull ConstraintLayout fullyBookedRequestContainer,
            @NonNull TextView fullyBookedResponseTv, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.fullyBookedRequestContainer = fullyBookedRequestContainer;
        this.fullyBookedResponseTv = fullyBookedResponseTv;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches below rootView, never rootView itself, in the order action_button,
     * fully_booked_request_container, fully_booked_response_tv, progress. Only the first missing
     * one is reported.
     */
    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID that
        // failed. For example, with the button present but the container absent, id is
        // fully_booked_request_container when the block ends.
        int id;
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.fully_booked_request_container;
            ConstraintLayout fullyBookedRequestContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullyBookedRequestContainer == null) {
                break missingId;
            }

            id = R.id.fully_booked_response_tv;
            TextView fullyBookedResponseTv = ViewBindings.findChildViewById(rootView, id);
            if (fullyBookedResponseTv == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new LoadingStateBinding(rootView, actionButton, fullyBookedRequestContainer,
                    fullyBookedResponseTv, progress);
        }
        // The message ends with the full resource name of that ID, so a crash log names the view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
