/*
 * Gives callers typed access to the views of one details layout. Both inflate overloads inflate it
 * with the given inflater and pass the root to bind. bind looks up each required child in order,
 * binds the progress_frame child through ProgressFrameBinding, and builds the instance only when
 * every lookup succeeds. Otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class WalletDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final OmegaCenterIconButton iconButton;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the object returned by ProgressFrameBinding.bind for the child whose id is
   * progress_frame.
   */
  @NonNull
  public final ProgressFrameBinding sectionBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the child whose id is details_text_one, and textTwo from details_text_two.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private WalletDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull OmegaCenterIconButton iconButton,
      @NonNull TextView titleText, @NonNull ProgressFrameBinding sectionBinding,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.iconButton = iconButton;
    this.titleText = titleText;
    this.sectionBinding = sectionBinding;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.wallet_details, parent, false);
    // A null parent together with attachToParent set to true throws NullPointerException here,
    // after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = StringResourceIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = StringResourceIds.icon_button;
      // The inferred cast requires this child to be an OmegaCenterIconButton or a subclass of it,
      // or ClassCastException is thrown here.
      OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = StringResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.progress_frame;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_sectionBinding = ProgressFrameBinding.bind(sectionBinding);

      id = StringResourceIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = StringResourceIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = StringResourceIds.details_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = StringResourceIds.details_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout fails with
      // ClassCastException after every child lookup has passed.
      return new WalletDetailsBinding((ConstraintLayout) rootView, iconImage, iconButton, titleText,
          binding_sectionBinding, subtitleText, contentLayout, textOne, textTwo);
    }
    // Runs only after a break, naming the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
