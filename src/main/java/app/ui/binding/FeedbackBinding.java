/*
 * Holds typed references to the views of the feedback layout, so callers reach them without
 * repeated lookups. inflate builds the layout from LayoutIds.feedback and hands its root to bind.
 * bind finds each required child by id, wraps the header and coordinator_screen children in their
 * own binding objects, and builds the instance only when every lookup succeeds. Every field is
 * final and set once in the private constructor, so a binding keeps pointing at the view tree it
 * was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.FullScreenFeedBackView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class FeedbackBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is exposed only through getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final FullScreenFeedBackView feedbackView;

    /**
     * Built by ProgressFrameBinding.bind from the child found under the header id, as soon as that
     * child is found in bind.
     */
    public final ProgressFrameBinding headerBinding;

    /**
     * Built by CoordinatorScreenBinding.bind from the child found under coordinator_screen, which
     * is the last lookup in bind.
     */
    public final CoordinatorScreenBinding footerBinding;

    public final ProgressBar progressBar;

    public final TextView messageText;

    public final ConstraintLayout contentLayout;

    private FeedbackBinding(ConstraintLayout root, ImageView imageView,
            FullScreenFeedBackView feedbackView, ProgressFrameBinding headerBinding,
            CoordinatorScreenBinding footerBinding, ProgressBar progressBar, TextView messageText,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.imageView = imageView;
        this.feedbackView = feedbackView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
    }

    /**
     * Looks up children in a fixed order: feedback_image, feedback_view, header, progress_bar,
     * status_text, main_layout, coordinator_screen. id is reassigned before each lookup, so when
     * one returns null the nested ifs fall through and the thrown NullPointerException names that
     * exact id. For example, if status_text is absent, the first four lookups succeed and the
     * message carries the resource name of status_text. The view must also be a ConstraintLayout,
     * or the cast in the constructor call throws ClassCastException.
     */
    public static FeedbackBinding bind(View view) {
        int id;
        missingId: {
            id = StringResourceIds.feedback_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = StringResourceIds.feedback_view;
                FullScreenFeedBackView feedbackView = (FullScreenFeedBackView) ViewBindings.findChildViewById(view, id);
                if (feedbackView != null) {
                    id = StringResourceIds.header;
                    // The header is an included layout, so its root is found as a plain View and
                    // bound right away, before the remaining lookups run.
                    View progressFrameRoot = ViewBindings.findChildViewById(view, id);
                    if (progressFrameRoot != null) {
                        ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(progressFrameRoot);
                        id = StringResourceIds.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = StringResourceIds.status_text;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (messageText != null) {
                                id = StringResourceIds.main_layout;
                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (contentLayout != null) {
                                    id = StringResourceIds.coordinator_screen;
                                    View coordinatorScreenRoot = ViewBindings.findChildViewById(view, id);
                                    if (coordinatorScreenRoot != null) {
                                        CoordinatorScreenBinding footerBinding = CoordinatorScreenBinding.bind(coordinatorScreenRoot);
                                        return new FeedbackBinding((ConstraintLayout) view, imageView, feedbackView, headerBinding, footerBinding, progressBar, messageText, contentLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, because the success path returns from inside the
            // nested ifs; id still holds the failed lookup.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, which is what bind
        // expects; parent, if given, still supplies layout params.
        View root = inflater.inflate(LayoutIds.feedback, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
