/*
 * Binds a notification row rooted in a ConstraintLayout to its title, subtitle and two icons. Only
 * a bind method is provided, so the row must be created elsewhere and passed in already inflated.
 * bind looks up the four children in order and throws NullPointerException naming the first
 * missing one, so no field is ever null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class NotificationItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView leftIcon;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView rightIcon;

    /**
     * Constructor arguments follow the lookup order in bind, not the field declaration order.
     */
    private NotificationItemBinding(ConstraintLayout root, TextView titleText, ImageView leftIcon,
            ImageView rightIcon, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static NotificationItemBinding bind(View view) {
        int id;
        // Order of lookups is title, left icon, right icon, subtitle; id tracks the current one so
        // a failure can name it.
        id = StringResourceIds.notification_title_text;
        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = StringResourceIds.left_icon;
            ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (leftIcon != null) {
                id = StringResourceIds.right_icon;
                ImageView rightIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                if (rightIcon != null) {
                    id = StringResourceIds.notification_subtitle_text;
                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found.
                        return new NotificationItemBinding((ConstraintLayout) view, titleText, leftIcon,
                            rightIcon, subtitleText);
                    }
                }
            }
        }
        // If, say, only the subtitle is missing, id still equals notification_subtitle_text and
        // the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
