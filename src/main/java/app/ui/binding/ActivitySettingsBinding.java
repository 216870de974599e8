/*
 * Turns the inflated settings layout into twenty-two typed, final view references plus the root.
 * inflate builds the tree from LayoutIds.activitySettings, and bind resolves each R.id against it
 * in the order the fields are declared. Every view is required, so the first absent id stops
 * binding with an exception that names it, and a partly built binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import io.galvito.customer.R;

/**
 * Binds the settings screen: the user's name, phone, city, email and language rows, the business
 * profile and social entries, and the back and sign-out buttons.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView cityTitleTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView changeCityIv;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final TextView emailTitleTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languageTitle;

  /**
   * The only container among the fields; it is held as LinearLayout, so a different layout class
   * under this id fails in bind.
   */
  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageLabelTv;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final ImageView changeLanguageIcon;

  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final TextView businessProfileNavText;

  @NonNull
  public final ImageView businessProfileNavIcon;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references, so
   * the social entries show or hide together.
   */
  @NonNull
  public final Group socialGroup;

  /**
   * The last lookup in bind, so it is reported missing only when every view before it exists.
   */
  @NonNull
  public final Button signOutButton;

  /**
   * Twenty-three parameters, most of them ImageView or TextView: the call in bind must pass them
   * in exactly this order, since swapping two of the same type compiles but wires the wrong view.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView nameTv,
      @NonNull TextView phoneTv,
      @NonNull ImageView ivCity,
      @NonNull TextView cityTitleTv,
      @NonNull TextView cityTv,
      @NonNull ImageView changeCityIv,
      @NonNull ImageView ivMail,
      @NonNull TextView emailTitleTv,
      @NonNull TextView emailTv,
      @NonNull ImageView emailIv,
      @NonNull ImageView languageIcon,
      @NonNull TextView languageTitle,
      @NonNull LinearLayout languageLayout,
      @NonNull TextView languageLabelTv,
      @NonNull TextView languageTv,
      @NonNull ImageView changeLanguageIcon,
      @NonNull ImageView ivBusiness,
      @NonNull TextView businessProfileNavText,
      @NonNull ImageView businessProfileNavIcon,
      @NonNull Group socialGroup,
      @NonNull Button signOutButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.ivCity = ivCity;
    this.cityTitleTv = cityTitleTv;
    this.cityTv = cityTv;
    this.changeCityIv = changeCityIv;
    this.ivMail = ivMail;
    this.emailTitleTv = emailTitleTv;
    this.emailTv = emailTv;
    this.emailIv = emailIv;
    this.languageIcon = languageIcon;
    this.languageTitle = languageTitle;
    this.languageLayout = languageLayout;
    this.languageLabelTv = languageLabelTv;
    this.languageTv = languageTv;
    this.changeLanguageIcon = changeLanguageIcon;
    this.ivBusiness = ivBusiness;
    this.businessProfileNavText = businessProfileNavText;
    this.businessProfileNavIcon = businessProfileNavIcon;
    this.socialGroup = socialGroup;
    this.signOutButton = signOutButton;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root gets no parent-generated layout params, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the settings layout's own root instead of
    // parent; parent still supplies layout params, and the attach, when asked for, is a plain
    // addView.
    View root = inflater.inflate(LayoutIds.activitySettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of the labeled block while id still holds the failed lookup. For
    // example, if emailTv is absent, id is R.id.emailTv at the break, and the message ends with
    // that id's name in the package:id/emailTv form.
    missingId: {
      // Lookups run in field order; backButton is checked first, so it is the one reported when it
      // is missing, even if later views are missing too.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.ivCity;
      ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.cityTitleTv;
      TextView cityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleTv == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.changeCityIv;
      ImageView changeCityIv = ViewBindings.findChildViewById(rootView, id);
      if (changeCityIv == null) {
        break missingId;
      }

      id = R.id.ivMail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.emailTitleTv;
      TextView emailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleTv == null) {
        break missingId;
      }

      id = R.id.emailTv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.emailIv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.languageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      // Typed as LinearLayout to match the field, so a different class under this id throws
      // ClassCastException on assignment, not the missing-view exception.
      id = R.id.languageLayout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.languageLabelTv;
      TextView languageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (languageLabelTv == null) {
        break missingId;
      }

      id = R.id.languageTv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.changeLanguageIcon;
      ImageView changeLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageIcon == null) {
        break missingId;
      }

      id = R.id.ivBusiness;
      ImageView ivBusiness = ViewBindings.findChildViewById(rootView, id);
      if (ivBusiness == null) {
        break missingId;
      }

      id = R.id.businessProfileNavText;
      TextView businessProfileNavText = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileNavText == null) {
        break missingId;
      }

      id = R.id.businessProfileNavIcon;
      ImageView businessProfileNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileNavIcon == null) {
        break missingId;
      }

      // A Group is itself a View, so the same child lookup finds it like any other widget.
      id = R.id.socialGroup;
      Group socialGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialGroup == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded; the root is cast to
      // ConstraintLayout, which the layout's top element must be.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, backButton, nameTv, phoneTv, ivCity, cityTitleTv, cityTv, changeCityIv, ivMail, emailTitleTv, emailTv, emailIv, languageIcon, languageTitle, languageLayout, languageLabelTv, languageTv, changeLanguageIcon, ivBusiness, businessProfileNavText, businessProfileNavIcon, socialGroup, signOutButton);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
