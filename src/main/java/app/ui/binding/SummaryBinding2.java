/*
 * Binds a summary layout made of three nested TextImageItemBinding rows, an icon and five text
 * views under a ConstraintLayout root. There is no inflate method, so callers pass an existing
 * root to bind. bind works through the lookups in declared order, wraps each item view in its own
 * binding as it is found, and throws on the first missing id. The constructor runs only once all
 * nine children are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class SummaryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three item fields hold nested bindings, so their inner views are reached through each item
   * rather than through this class.
   */
  @NonNull
  public final TextImageItemBinding firstItem;

  @NonNull
  public final TextImageItemBinding secondItem;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextImageItemBinding thirdItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  private SummaryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextImageItemBinding firstItem, @NonNull TextImageItemBinding secondItem,
      @NonNull ImageView iconImage, @NonNull TextImageItemBinding thirdItem,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.iconImage = iconImage;
    this.thirdItem = thirdItem;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding2 bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view not found. Because the third item is sought after the icon, a
    // layout missing both the icon and the third item reports summary_icon_image.
    missingId: {
      id = ViewIds.summary_first_item;
      // Declared as a plain View because only its presence is checked before it is handed to the
      // nested bind.
      View firstItem;
      firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The item is bound immediately, so any exception from TextImageItemBinding.bind comes
      // before the second item is searched.
      TextImageItemBinding binding_firstItem = TextImageItemBinding.bind(firstItem);

      id = ViewIds.summary_second_item;
      View secondItem;
      secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      TextImageItemBinding binding_secondItem = TextImageItemBinding.bind(secondItem);

      id = ViewIds.summary_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.summary_third_item;
      View thirdItem;
      thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      TextImageItemBinding binding_thirdItem = TextImageItemBinding.bind(thirdItem);

      id = ViewIds.summary_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.summary_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.summary_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.summary_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.summary_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of another class throws
      // ClassCastException even when all lookups succeed.
      return new SummaryBinding2((ConstraintLayout) rootView, binding_firstItem, binding_secondItem,
          iconImage, binding_thirdItem, titleText, subtitleText, amountText, dateText, statusText);
    }
    // Only the break path reaches here; getResourceName gives the readable name of the id left by
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
