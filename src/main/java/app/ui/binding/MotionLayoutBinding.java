/*
 * Wraps a MotionLayout-rooted view tree and exposes its nine required children as typed fields.
 * Only bind is offered, so the caller must supply a view that already exists. bind checks each
 * child in turn and builds the binding only when all of them are present. If any child is absent,
 * it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class MotionLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to MotionLayout; getRoot returns it with that type rather than
     * as a plain View.
     */
    private final MotionLayout root;

    public final ImageView actionImage;

    public final ConstraintLayout contentLayout;

    public final TextView footerText;

    public final ImageView leadingImage;

    public final TextView titleText;

    public final TextView captionText;

    /**
     * Held as a plain View because bind applies no cast to the separator lookup.
     */
    public final View separator;

    public final TextView subtitleText;

    public final ImageView trailingImage;

    private MotionLayoutBinding(MotionLayout root, ImageView actionImage,
            ConstraintLayout contentLayout, TextView footerText, ImageView leadingImage,
            TextView titleText, TextView captionText, View separator, TextView subtitleText,
            ImageView trailingImage) {
        this.root = root;
        this.actionImage = actionImage;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.leadingImage = leadingImage;
        this.titleText = titleText;
        this.captionText = captionText;
        this.separator = separator;
        this.subtitleText = subtitleText;
        this.trailingImage = trailingImage;
    }

    /**
     * Lookup order is action_image, trailing_image, separator, leading_image, title_text,
     * content_layout, subtitle_text, caption_text, footer_text, which differs from the
     * constructor's parameter order; the constructor call passes each local to its same-named
     * parameter. Because id is updated before every lookup, the first missing child decides the
     * message. For example, with action_image and trailing_image present but separator absent, the
     * message names separator, and the later children are never searched.
     */
    public static MotionLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.action_image;
            ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionImage != null) {
                id = StringResourceIds.trailing_image;
                ImageView trailingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (trailingImage != null) {
                    id = StringResourceIds.separator;
                    View separator = ViewBindings.findChildViewById(rootView, id);
                    if (separator != null) {
                        id = StringResourceIds.leading_image;
                        ImageView leadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (leadingImage != null) {
                            id = StringResourceIds.title_text;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = StringResourceIds.content_layout;
                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = StringResourceIds.subtitle_text;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = StringResourceIds.caption_text;
                                        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (captionText != null) {
                                            id = StringResourceIds.footer_text;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                // The root is cast only after all lookups succeed,
                                                // so a root that is not a MotionLayout but has every
                                                // child fails here with ClassCastException instead
                                                // of a missing-view error.
                                                return new MotionLayoutBinding((MotionLayout) rootView, actionImage, contentLayout, footerText, leadingImage, titleText, captionText, separator, subtitleText, trailingImage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name, which is the
        // readable part of the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public MotionLayout getRoot() {
        return root;
    }
}
