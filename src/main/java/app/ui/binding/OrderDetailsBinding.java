/*
 * Binds an order details layout rooted in a ConstraintLayout to an avatar image and four text
 * views for name, email, phone and address. inflate creates the layout and passes it to bind,
 * which looks up the five children in a fixed order. The object is built only when all are
 * present; otherwise bind throws NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class OrderDetailsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView avatarImage;

    public final TextView addressText;

    public final TextView emailText;

    public final TextView nameText;

    public final TextView phoneText;

    private OrderDetailsBinding(ConstraintLayout root, TextView nameText, TextView emailText,
            ImageView avatarImage, TextView phoneText, TextView addressText) {
        this.root = root;
        this.nameText = nameText;
        this.emailText = emailText;
        this.avatarImage = avatarImage;
        this.phoneText = phoneText;
        this.addressText = addressText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout parameters only; the view is attached afterwards when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(LayoutIds.order_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return OrderDetailsBinding.bind(view);
    }

    public static OrderDetailsBinding bind(View view) {
        // id is reassigned before every lookup so that, after any null result, it holds the
        // resource that was not found.
        int id;
        id = StringResourceIds.name_text;
        TextView nameText = (TextView)ViewBindings.findChildViewById(view, id);
        if (nameText != null) {
            id = StringResourceIds.email_text;
            TextView emailText = (TextView)ViewBindings.findChildViewById(view, id);
            if (emailText != null) {
                // The avatar is looked up under order_avatar_image, distinct from the
                // payment_avatar_image id PaymentFormBinding uses.
                id = StringResourceIds.order_avatar_image;
                ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = StringResourceIds.phone_text;
                    TextView phoneText = (TextView)ViewBindings.findChildViewById(view, id);
                    if (phoneText != null) {
                        id = StringResourceIds.address_text;
                        TextView addressText = (TextView)ViewBindings.findChildViewById(view, id);
                        if (addressText != null) {
                            // Reached only when all five children are present; the root cast comes
                            // last.
                            return new OrderDetailsBinding((ConstraintLayout) view, nameText, emailText,
                                avatarImage, phoneText, addressText);
                        }
                    }
                }
            }
        }
        // With name and email found but the avatar missing, control falls through here with id
        // equal to order_avatar_image and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
