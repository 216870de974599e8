/*
 * Gives typed access to the payment_methods layout: four buttons, two nested ConstraintLayouts,
 * two images, three LinearLayout rows, a progress frame wrapped in its own binding, and two text
 * views. inflate builds the layout and hands the root to bind. bind looks each view up in a fixed
 * order, stops at the first missing one, and builds the object only when all fourteen are present.
 * The footer field is a ProgressFrameBinding rather than a raw view, so callers reach the frame's
 * children through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final OmegaCenterIconButton shareButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final OmegaCenterIconButton helpButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Wraps the view found under progress_frame. PhoneLoginBinding binds the same id as its header.
   */
  @NonNull
  public final ProgressFrameBinding footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private PaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull OmegaCenterIconButton shareButton,
      @NonNull ImageButton menuButton, @NonNull OmegaCenterIconButton helpButton,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView logoImage, @NonNull ImageView iconImage, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull ProgressFrameBinding footer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.menuButton = menuButton;
    this.helpButton = helpButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root the inflated layout; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls to the error path, with id still
    // holding the view that was not found. The lookups run top to bottom, so with both the back
    // and share buttons absent the message names payment_back_button.
    missingId: {
      id = ViewIds.payment_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.payment_share_button;
      // findChildViewById is generic, so the result is cast to OmegaCenterIconButton on
      // assignment. A view of another class under this id throws ClassCastException and never
      // reaches the null check.
      OmegaCenterIconButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.payment_menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.payment_help_button;
      OmegaCenterIconButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.payment_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.payment_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.payment_logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.payment_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.payment_first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ViewIds.payment_second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ViewIds.payment_third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = ViewIds.progress_frame;
      // Kept as a plain View because it is only checked for null here and then passed on to the
      // nested bind.
      View footer;
      footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested bind runs before the title and subtitle lookups, so any exception it throws
      // surfaces ahead of a missing title.
      ProgressFrameBinding binding_footer = ProgressFrameBinding.bind(footer);

      id = ViewIds.payment_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.payment_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes a ConstraintLayout root.
      return new PaymentMethodsBinding((ConstraintLayout) rootView, backButton, shareButton,
          menuButton, helpButton, headerLayout, contentLayout, logoImage, iconImage, firstRow,
          secondRow, thirdRow, binding_footer, titleText, subtitleText);
    }
    // Only the break path reaches here, with id set by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
