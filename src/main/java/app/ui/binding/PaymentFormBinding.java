/*
 * Binds a payment form rooted in a ConstraintLayout to its avatar, icon button, search input,
 * seven text views and two nested bindings for an included header and an included footer. inflate
 * creates the form from its layout and passes it to bind. bind walks twelve id lookups in a fixed
 * order, handing each include's root to that include's own bind method as soon as it is found, and
 * builds the form binding only when every lookup succeeds. The first missing child stops the walk
 * and raises NullPointerException naming that child's resource. Any nested binding already built
 * by then is discarded with the failed attempt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.omega_r.libs.OmegaCenterIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class PaymentFormBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatEditText searchInput;

    public final ImageView avatarImage;

    public final OmegaCenterIconButton actionButton;

    /**
     * Built by ProgressFrameBinding.bind from the view found under the header id.
     */
    public final ProgressFrameBinding headerBinding;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView priceText;

    public final TextView quantityText;

    public final TextView totalText;

    public final TextView dateText;

    public final TextView statusText;

    /**
     * Built by TwoImageTwoTextBinding.bind from the view found under the payment_footer id.
     */
    public final TwoImageTwoTextBinding footerBinding;

    /**
     * Arguments follow the order of the lookups in bind, which differs from the field declaration
     * order.
     */
    private PaymentFormBinding(ConstraintLayout root, ImageView avatarImage,
            ProgressFrameBinding headerBinding, OmegaCenterIconButton actionButton,
            AppCompatEditText searchInput, TextView titleText, TwoImageTwoTextBinding footerBinding,
            TextView subtitleText, TextView detailText, TextView priceText, TextView quantityText,
            TextView totalText, TextView dateText, TextView statusText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.headerBinding = headerBinding;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.footerBinding = footerBinding;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching, when requested, happens next
        // via addView and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.payment_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return PaymentFormBinding.bind(view);
    }

    public static PaymentFormBinding bind(View view) {
        // id always holds the resource of the latest lookup so the message after the nesting can
        // name the one that failed.
        int id;
        id = StringResourceIds.payment_avatar_image;
        ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = StringResourceIds.header;
            // The header include root is found as a plain View and wrapped by its own binding
            // before the next lookup starts.
            View viewheaderBinding = ViewBindings.findChildViewById(view, id);
            if (viewheaderBinding != null) {
                ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(viewheaderBinding);
                id = StringResourceIds.payment_action_button;
                // The action button is cast to the icon button type; a view of another type under
                // this id fails with ClassCastException rather than the missing-view message.
                OmegaCenterIconButton actionButton = (OmegaCenterIconButton)ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = StringResourceIds.search_input;
                    AppCompatEditText searchInput = (AppCompatEditText)ViewBindings.findChildViewById(view, id);
                    if (searchInput != null) {
                        id = StringResourceIds.payment_title_text;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = StringResourceIds.payment_footer;
                            // As with the header, the footer include's root is wrapped
                            // immediately, so its bind runs before any of the later text views are
                            // checked.
                            View viewfooterBinding = ViewBindings.findChildViewById(view, id);
                            if (viewfooterBinding != null) {
                                TwoImageTwoTextBinding footerBinding = TwoImageTwoTextBinding.bind(viewfooterBinding);
                                id = StringResourceIds.payment_subtitle_text;
                                TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    // The remaining text lookups run detail, price, quantity,
                                    // total, date, status; each failure leaves id at that step.
                                    id = StringResourceIds.detail_text;
                                    TextView detailText = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (detailText != null) {
                                        id = StringResourceIds.price_text;
                                        TextView priceText = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (priceText != null) {
                                            id = StringResourceIds.quantity_text;
                                            TextView quantityText = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (quantityText != null) {
                                                id = StringResourceIds.total_text;
                                                TextView totalText = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (totalText != null) {
                                                    id = StringResourceIds.date_text;
                                                    TextView dateText = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if (dateText != null) {
                                                        id = StringResourceIds.status_text;
                                                        TextView statusText = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if (statusText != null) {
                                                            // Reached only when all twelve lookups succeed; the
                                                            // root is cast last, so a wrong root type is seen
                                                            // only for a complete layout.
                                                            return new PaymentFormBinding((ConstraintLayout) view, avatarImage,
                                                                headerBinding, actionButton, searchInput, titleText,
                                                                footerBinding, subtitleText, detailText, priceText,
                                                                quantityText, totalText, dateText, statusText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to quantity_text is found but total_text is not, both
        // nested bindings have been built, id equals total_text and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
