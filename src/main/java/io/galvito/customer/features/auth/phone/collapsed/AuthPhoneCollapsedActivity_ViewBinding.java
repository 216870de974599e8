/*
 * Fills eight view fields of an AuthPhoneCollapsedActivity from a source view when constructed,
 * then clears them in unbind. The constructor and unbind must pair once per binding, since unbind
 * nulls the held target and rejects any repeat call.
 */
package io.galvito.customer.features.auth.phone.collapsed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import io.galvito.customer.R;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;

public final class AuthPhoneCollapsedActivity_ViewBinding implements Unbinder {
    private AuthPhoneCollapsedActivity target;

    public AuthPhoneCollapsedActivity_ViewBinding(AuthPhoneCollapsedActivity target, View source) {
        this.target = target;

        // Each field gets the result of a call given the source view, a layout id and a text
        // naming the field; the last two calls also pass the expected class.
        target.bannerView = butterknife.b.a.b(source, R.id.banner_iv, "field 'bannerView'");
        target.logoView = butterknife.b.a.b(source, R.id.logo_iv, "field 'logoView'");
        target.authLabelTv = butterknife.b.a.b(source, R.id.auth_label_tv, "field 'authLabelTv'");
        target.facebookTv = butterknife.b.a.b(source, R.id.facebook_tv, "field 'facebookTv'");
        target.googleTv = butterknife.b.a.b(source, R.id.google_tv, "field 'googleTv'");
        target.socialLabelTv = butterknife.b.a.b(source, R.id.social_label_tv, "field 'socialLabelTv'");
        target.expandablePhoneInputView = butterknife.b.a.c(source, R.id.expandable_input_view, "field 'expandablePhoneInputView'", ExpandableInputView.class);
        target.containerConstraintLayout = butterknife.b.a.c(source, R.id.auth_constraint_layout, "field 'containerConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local then nulling this.target makes a second unbind reach the null check
        // and throw IllegalStateException.
        AuthPhoneCollapsedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to these views once unbound.
        target.bannerView = null;
        target.logoView = null;
        target.authLabelTv = null;
        target.facebookTv = null;
        target.googleTv = null;
        target.socialLabelTv = null;
        target.expandablePhoneInputView = null;
        target.containerConstraintLayout = null;
    }
}
