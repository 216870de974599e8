/*
 * Binds a phone input form under a LinearLayout root, with a ConstraintLayout content area,
 * titles, a logo, an edit field, a phone number input view, error, hint, footer and link texts, a
 * divider and a submit button. Two children are included layouts: the header is wrapped in a
 * ProgressFrameBinding and the footer in a TwoImageTwoTextBinding, each built by that class's bind
 * on the view found. inflate creates the tree from LayoutIds.phone_input_form and passes it to
 * bind, which runs fourteen lookups in a fixed order and throws on the first one that returns
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.omega_r.libs.OmegaCenterIconButton;

import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView;

public final class PhoneInputFormBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, unlike most of the other bindings here, so getRoot returns that
     * type and bind casts to it.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView logoImage;

    /**
     * Nested binding for the header include; its own fields are resolved by
     * ProgressFrameBinding.bind, not by this class.
     */
    public final ProgressFrameBinding includedHeader;

    public final OmegaCenterIconButton submitButton;

    public final AppCompatEditText inputField;

    public final PhoneNumberInputView phoneInput;

    public final TextView errorText;

    public final View dividerView;

    public final TextView hintText;

    /**
     * Nested binding for the footer include, built by TwoImageTwoTextBinding.bind from the view
     * found under includedFooter.
     */
    public final TwoImageTwoTextBinding includedFooter;

    public final TextView footerText;

    public final TextView linkText;

    private PhoneInputFormBinding(LinearLayout rootView, ConstraintLayout contentLayout,
            TextView titleText, TextView subtitleText, ImageView logoImage,
            ProgressFrameBinding includedHeader, OmegaCenterIconButton submitButton,
            AppCompatEditText inputField, PhoneNumberInputView phoneInput, TextView errorText,
            View dividerView, TextView hintText, TwoImageTwoTextBinding includedFooter,
            TextView footerText, TextView linkText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.includedHeader = includedHeader;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
        this.dividerView = dividerView;
        this.hintText = hintText;
        this.includedFooter = includedFooter;
        this.footerText = footerText;
        this.linkText = linkText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneInputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only contributes layout parameters; attaching is done separately so that bind
        // always gets the form's own LinearLayout root.
        View root = inflater.inflate(LayoutIds.phone_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneInputFormBinding bind(View rootView) {
        // Holds the ID of the current lookup; the final throw uses it to name the view that was
        // not found.
        int id;
        missingId: {
            id = StringResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                // Title, subtitle, divider and footer are looked up through phone-prefixed ID
                // constants while their fields drop the prefix; only the lookup ID has to match
                // the layout.
                id = StringResourceIds.phoneTitleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = StringResourceIds.phoneSubtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = StringResourceIds.logoImage;
                        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                        if (logoImage != null) {
                            id = StringResourceIds.includedHeader;
                            View includedHeader = ViewBindings.findChildViewById(rootView, id);
                            if (includedHeader != null) {
                                // The nested bind runs as soon as the header is found, before the
                                // remaining lookups, so any failure inside that call surfaces
                                // before submitButton is checked.
                                ProgressFrameBinding includedHeaderBinding = ProgressFrameBinding.bind(includedHeader);
                                id = StringResourceIds.submitButton;
                                OmegaCenterIconButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    id = StringResourceIds.inputField;
                                    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
                                    if (inputField != null) {
                                        // inputField and phoneInput are separate required views,
                                        // an AppCompatEditText and a PhoneNumberInputView, each
                                        // found under its own ID.
                                        id = StringResourceIds.phoneInput;
                                        PhoneNumberInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
                                        if (phoneInput != null) {
                                            id = StringResourceIds.errorText;
                                            TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                            if (errorText != null) {
                                                id = StringResourceIds.phoneDividerView;
                                                View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                if (dividerView != null) {
                                                    id = StringResourceIds.hintText;
                                                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                    if (hintText != null) {
                                                        id = StringResourceIds.includedFooter;
                                                        View includedFooter = ViewBindings.findChildViewById(rootView, id);
                                                        if (includedFooter != null) {
                                                            // As with the header, the footer's own children are
                                                            // resolved here, between the hint lookup and the
                                                            // footer-text lookup.
                                                            TwoImageTwoTextBinding includedFooterBinding = TwoImageTwoTextBinding.bind(includedFooter);
                                                            id = StringResourceIds.phoneFooterText;
                                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerText != null) {
                                                                id = StringResourceIds.linkText;
                                                                TextView linkText = ViewBindings.findChildViewById(rootView, id);
                                                                if (linkText != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null; the cast throws ClassCastException if
                                                                    // the root is not a LinearLayout.
                                                                    return new PhoneInputFormBinding((LinearLayout) rootView, contentLayout, titleText, subtitleText, logoImage, includedHeaderBinding, submitButton, inputField, phoneInput, errorText, dividerView, hintText, includedFooterBinding, footerText, linkText);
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
            }
        }
        // For example, if errorText is absent, the chain stops after phoneInput, id holds
        // errorText, and the message is the prefix plus that resource name; the header binding
        // already built is discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
