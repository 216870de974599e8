/*
 * Binds the passenger_actions layout to typed fields: four OmegaCenterIconButton buttons, texts,
 * an image, dividers, two guidelines, a barrier and two included sub-layouts exposed through their
 * own binding classes. inflate creates the root and always delegates to bind, which looks up each
 * child by resource ID and stops at the first one absent with a NullPointerException naming it.
 * Several fields are named differently from the IDs they are bound to, so the lookups in bind are
 * the reference for which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import resources.R;

public final class PassengerActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the outermost edge of its referenced views, so views
   * constrained to it shift when those views resize.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final OmegaCenterIconButton actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final OmegaCenterIconButton primaryButton;

  @NonNull
  public final OmegaCenterIconButton secondaryButton;

  @NonNull
  public final View secondDivider;

  /**
   * A binding built by ItemHeaderBinding2.bind over the child with ID footerLayout.
   */
  @NonNull
  public final ItemHeaderBinding2 footerBinding;

  /**
   * A binding built by ProgressFrameBinding.bind over the child with ID contentFrame.
   */
  @NonNull
  public final ProgressFrameBinding contentBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OmegaCenterIconButton tertiaryButton;

  /**
   * The parameter order differs from the lookup order in bind, and the call at the end of bind
   * must follow this order. Several parameters share a type (four buttons, two guidelines, two
   * dividers, three TextViews), so a reordered argument would still compile but silently swap
   * views.
   */
  private PassengerActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline bottomGuideline,
      @NonNull OmegaCenterIconButton actionButton, @NonNull TextView captionText,
      @NonNull View firstDivider, @NonNull Guideline guideline, @NonNull ImageView image,
      @NonNull OmegaCenterIconButton primaryButton, @NonNull OmegaCenterIconButton secondaryButton,
      @NonNull View secondDivider, @NonNull ItemHeaderBinding2 footerBinding,
      @NonNull ProgressFrameBinding contentBinding, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull OmegaCenterIconButton tertiaryButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomGuideline = bottomGuideline;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.firstDivider = firstDivider;
    this.guideline = guideline;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secondDivider = secondDivider;
    this.footerBinding = footerBinding;
    this.contentBinding = contentBinding;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tertiaryButton = tertiaryButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static PassengerActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated view itself for bind;
    // the parent, when given, is used only to build matching layout params.
    View root = inflater.inflate(R.layout.passenger_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerActionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id holds the ID currently being looked up, so a break leaves it naming the absent view. The
    // lookup order sets which ID is reported: primaryButton is checked first, so a layout lacking
    // both primaryButton and captionText fails with primaryButton's name.
    missingId: {
      id = R.id.primaryButton;
      OmegaCenterIconButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      OmegaCenterIconButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      OmegaCenterIconButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.actionsImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The included layout is found as a plain View and wrapped only after the null check, so
      // ProgressFrameBinding.bind never receives null.
      id = R.id.contentFrame;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_contentBinding = ProgressFrameBinding.bind(contentBinding);

      id = R.id.actionsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.bottomStartGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.actionsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ItemHeaderBinding2 binding_footerBinding = ItemHeaderBinding2.bind(footerBinding);

      // The root is cast to ConstraintLayout only here, after every lookup has passed; a root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new PassengerActionsBinding((ConstraintLayout) rootView, barrier, bottomGuideline,
          actionButton, captionText, firstDivider, guideline, image, primaryButton, secondaryButton,
          secondDivider, binding_footerBinding, binding_contentBinding, subtitleText, titleText,
          tertiaryButton);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
