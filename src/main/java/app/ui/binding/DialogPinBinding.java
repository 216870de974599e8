/*
 * Wraps the views of the dialog_pin layout in one object with a final typed field per child.
 * inflate builds the tree from LayoutIds.dialog_pin and passes its root to bind, which looks up
 * nine children by id, wraps the two included layouts in their own bindings, and calls the private
 * constructor. bind either returns a complete binding or throws a NullPointerException naming the
 * first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OmegaCenterIconButton continueButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final ProgressFrameBinding includedBlock;

  /**
   * Holds a nested binding rather than a view; the footer's images and texts are reached through
   * it.
   */
  @NonNull
  public final TwoImageTwoTextBinding includedFooter;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * Five parameters are TextView and are matched only by position, so a swap among them in the
   * call from bind would compile and bind the wrong views.
   */
  private DialogPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull OmegaCenterIconButton continueButton, @NonNull TextView firstText,
      @NonNull PinView pinView, @NonNull ProgressFrameBinding includedBlock,
      @NonNull TwoImageTwoTextBinding includedFooter, @NonNull TextView fourthText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstText = firstText;
    this.pinView = pinView;
    this.includedBlock = includedBlock;
    this.includedFooter = includedFooter;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from it
    // without adding the view; the view is added by hand only when asked, and then parent must not
    // be null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The block ends normally only through the return below; a break jumps to the error lines with
    // id still set to the failed lookup. If both pin_title and pin_view are absent, only pin_title
    // is named, because it is checked first.
    missingId: {
      id = StringResourceIds.pin_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.progress_frame;
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // Binding the include right away means any failure inside ProgressFrameBinding.bind surfaces
      // before the remaining ids are checked.
      ProgressFrameBinding binding_includedBlock = ProgressFrameBinding.bind(includedBlock);

      id = StringResourceIds.pin_continue_button;
      OmegaCenterIconButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = StringResourceIds.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = StringResourceIds.pin_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = StringResourceIds.pin_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = StringResourceIds.pin_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = StringResourceIds.pin_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = StringResourceIds.pin_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      TwoImageTwoTextBinding binding_includedFooter = TwoImageTwoTextBinding.bind(includedFooter);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // lookup has passed.
      return new DialogPinBinding((ConstraintLayout) rootView, continueButton, firstText, pinView,
          binding_includedBlock, binding_includedFooter, fourthText, secondText, thirdText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
