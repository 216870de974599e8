/*
 * Bundles the ten required views of the list_state layout, with a ConstraintLayout root, into one
 * immutable binding. It has two entry points that inflate. inflate takes only an inflater and
 * forwards to inflateWithParent with no parent and no attaching. inflateWithParent uses the given
 * parent for layout params and attaches on request. Both hand the new root to bind, which finds
 * each child by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ListStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    /**
     * Looked up under ViewIds.badge_image, the same constant ScrollContentBinding uses for
     * badgeImage, so changing that constant affects both bindings.
     */
    public final ImageView emptyImage;

    public final TextView subtitleText;

    public final TextView messageText;

    public final Button retryButton;

    public final ProgressBar progressBar;

    public final Button cancelButton;

    private ListStateBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            RecyclerView recyclerView,
            TextView titleText,
            ConstraintLayout contentLayout,
            ImageView emptyImage,
            TextView subtitleText,
            TextView messageText,
            Button retryButton,
            ProgressBar progressBar,
            Button cancelButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.emptyImage = emptyImage;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflated root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static ListStateBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     * false leaves the root detached while still using parent for layout params.
     */
    public static ListStateBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.list_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. The cast sits in the constructor call after all ten
     * lookups, so a missing child is reported before a wrong root type.
     */
    public static ListStateBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookup order is image, list, title, content layout, badge image, subtitle, message,
        // retry, progress, cancel. For example, with the retry and cancel buttons both absent, the
        // break happens at list_retry_button and the message names only that id.
        missingId: {
            id = ViewIds.list_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.list_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.list_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.badge_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = ViewIds.list_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.list_message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.list_retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = ViewIds.list_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.list_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            return new ListStateBinding(
                    (ConstraintLayout) rootView,
                    imageView,
                    recyclerView,
                    titleText,
                    contentLayout,
                    emptyImage,
                    subtitleText,
                    messageText,
                    retryButton,
                    progressBar,
                    cancelButton);
        }
        // The failing id is turned into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
