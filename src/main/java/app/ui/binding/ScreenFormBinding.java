/*
 * Binds the screen_form layout, a ConstraintLayout holding texts, inputs, dividers, an image, a
 * continue button and an included progress frame, to one object with a final typed field for each.
 * Either inflate overload builds the tree from LayoutIds.screen_form and passes the root to bind,
 * which looks up twenty-two children by id in a fixed order, wraps the progress frame in
 * ProgressFrameBinding, and hands them all to the private constructor. bind either returns a
 * complete binding or throws a NullPointerException on the first child it cannot find, so a
 * binding is never returned with a view left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import io.galvito.customer.common.widget.inputviews.ExpandableEditText;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ScreenFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView captionText;

  /**
   * Dividers and the separator are held as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final OmegaCenterIconButton continueButton;

  @NonNull
  public final AppCompatEditText inputEditText;

  /**
   * expandableEditText and secondExpandableEditText are found by their own ids, independently of
   * the two ExpandableInputView fields; bind does not pair an edit text with an input view.
   */
  @NonNull
  public final ExpandableEditText expandableEditText;

  @NonNull
  public final ExpandableEditText secondExpandableEditText;

  @NonNull
  public final ExpandableInputView firstExpandableInput;

  @NonNull
  public final ExpandableInputView secondExpandableInput;

  @NonNull
  public final TextView footerSubtext;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View firstDivider;

  /**
   * A nested binding rather than a view; the progress frame's own children are reached through it.
   */
  @NonNull
  public final ProgressFrameBinding includedBlock;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Takes twenty-three positional arguments, among them eleven TextView, three View, and two each
   * of ExpandableEditText and ExpandableInputView. The call in bind lists them in a different
   * order from the lookups, so a swap among same-typed arguments compiles and binds the wrong
   * view.
   */
  private ScreenFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
      @NonNull TextView captionText, @NonNull View bottomDivider,
      @NonNull OmegaCenterIconButton continueButton, @NonNull ImageView imageView,
      @NonNull AppCompatEditText inputEditText, @NonNull ExpandableEditText expandableEditText,
      @NonNull ExpandableEditText secondExpandableEditText,
      @NonNull ExpandableInputView firstExpandableInput,
      @NonNull ExpandableInputView secondExpandableInput, @NonNull TextView footerSubtext,
      @NonNull TextView footerText, @NonNull TextView hintText, @NonNull View firstDivider,
      @NonNull ProgressFrameBinding includedBlock, @NonNull TextView infoText,
      @NonNull TextView labelText, @NonNull TextView priceText, @NonNull View separatorView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.captionText = captionText;
    this.bottomDivider = bottomDivider;
    this.continueButton = continueButton;
    this.inputEditText = inputEditText;
    this.expandableEditText = expandableEditText;
    this.secondExpandableEditText = secondExpandableEditText;
    this.firstExpandableInput = firstExpandableInput;
    this.secondExpandableInput = secondExpandableInput;
    this.footerSubtext = footerSubtext;
    this.footerText = footerText;
    this.hintText = hintText;
    this.firstDivider = firstDivider;
    this.includedBlock = includedBlock;
    this.infoText = infoText;
    this.labelText = labelText;
    this.imageView = imageView;
    this.priceText = priceText;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view; addView happens by hand only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(LayoutIds.screen_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Control leaves this block only by the return at its end or by a break, which skips to the
    // error lines with id left at the failed lookup. Order decides the message: if both form_title
    // and form_continue_button are missing, form_title is reported, because it is checked fourth
    // and the button last.
    missingId: {
      id = StringResourceIds.form_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = StringResourceIds.form_input;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = StringResourceIds.form_expandable_edit;
      ExpandableEditText expandableEditText = ViewBindings.findChildViewById(rootView, id);
      if (expandableEditText == null) {
        break missingId;
      }

      id = StringResourceIds.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.form_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = StringResourceIds.form_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = StringResourceIds.form_first_expandable_input;
      ExpandableInputView firstExpandableInput = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandableInput == null) {
        break missingId;
      }

      id = StringResourceIds.form_second_expandable_input;
      ExpandableInputView secondExpandableInput = ViewBindings.findChildViewById(rootView, id);
      if (secondExpandableInput == null) {
        break missingId;
      }

      id = StringResourceIds.form_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = StringResourceIds.form_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = StringResourceIds.form_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = StringResourceIds.form_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = StringResourceIds.form_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = StringResourceIds.form_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = StringResourceIds.form_footer_subtext;
      TextView footerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtext == null) {
        break missingId;
      }

      id = StringResourceIds.form_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = StringResourceIds.progress_frame;
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // The progress frame is bound as soon as it is found, so any failure inside
      // ProgressFrameBinding.bind surfaces before form_price and the later ids are checked.
      ProgressFrameBinding binding_includedBlock = ProgressFrameBinding.bind(includedBlock);

      id = StringResourceIds.form_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = StringResourceIds.form_second_expandable_edit;
      ExpandableEditText secondExpandableEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondExpandableEditText == null) {
        break missingId;
      }

      id = StringResourceIds.form_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = StringResourceIds.form_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = StringResourceIds.form_continue_button;
      OmegaCenterIconButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The argument list follows the constructor, not the lookup order; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ScreenFormBinding((ConstraintLayout) rootView, actionText, captionText,
          bottomDivider, continueButton, imageView, inputEditText, expandableEditText,
          secondExpandableEditText, firstExpandableInput, secondExpandableInput, footerSubtext,
          footerText, hintText, firstDivider, binding_includedBlock, infoText, labelText, priceText,
          separatorView, subtitleText, titleText, valueText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
