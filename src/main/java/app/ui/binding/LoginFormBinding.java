/*
 * Exposes the login_form layout's logo, title, email input, next button, password input and error
 * text as typed fields. inflate or inflateDefault builds the tree and passes it to bind. bind
 * resolves each child in order, throws a NullPointerException naming the first id that is absent,
 * and then casts the root to ConstraintLayout. The references are resolved once for each binding.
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

import io.galvito.customer.common.widget.NextButton;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;
import io.galvito.customer.common.widget.inputviews.PasswordExpandableEditText;

import resources.R;

/**
 * Binder class for login form view with logo, title, inputs, and next button.
 */
public final class LoginFormBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView logoImage;
    public final TextView titleText;
    public final ExpandableInputView emailField;
    public final NextButton nextButton;
    public final PasswordExpandableEditText passwordField;
    public final TextView errorTv;

    private LoginFormBinding(ConstraintLayout root,
                             ImageView logoImage,
                             TextView titleText,
                             ExpandableInputView emailField,
                             NextButton nextButton,
                             PasswordExpandableEditText passwordField,
                             TextView errorTv) {
        this.root = root;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.emailField = emailField;
        this.nextButton = nextButton;
        this.passwordField = passwordField;
        this.errorTv = errorTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order matches the constructor's parameter order. The first missing id stops
     * binding, so views later in the order are not checked.
     */
    public static LoginFormBinding bind(View view) {
        // logoImage is resolved from the header_image id, and the error message reports that
        // resource name.
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.header_image);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header_image));
        }
        TextView titleText = ViewBindings.findChildViewById(view, R.id.login_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.login_title_text));
        }
        ExpandableInputView emailField = ViewBindings.findChildViewById(view, R.id.email_field);
        if (emailField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.email_field));
        }
        NextButton nextButton = ViewBindings.findChildViewById(view, R.id.next_button);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.next_button));
        }
        // Typed as PasswordExpandableEditText, so a different view class under password_field
        // throws ClassCastException here rather than failing the null check.
        PasswordExpandableEditText passwordField = ViewBindings.findChildViewById(view, R.id.password_field);
        if (passwordField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.password_field));
        }
        TextView errorTv = ViewBindings.findChildViewById(view, R.id.error_tv);
        if (errorTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.error_tv));
        }
        return new LoginFormBinding(
                (ConstraintLayout) view,
                logoImage,
                titleText,
                emailField,
                nextButton,
                passwordField,
                errorTv
        );
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the root goes;
     * layout params declared on the root are not applied without a parent.
     */
    public static LoginFormBinding inflateDefault(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The view is added before bind, so a bind
     * failure still leaves it attached.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
