/*
 * Binds a trip layout whose root is a ConstraintLayout holding a trip info view, a fully-booked
 * view, an image and two included sub-layouts, each wrapped in its own binding. bind finds each
 * child by id. For the two sub-layouts it passes the found view to TwoTextBinding3.bind and
 * TwoLabelRowBinding.bind, so their own checks run at those points in the order. Only bind is
 * offered, so the caller supplies an already built view. The root is kept both as the private
 * rootView and as the public container2 field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.FixedTripInfoWithDateView;
import io.galvito.customer.common.widget.FullyBookedView;

import app.resources.StringResourceIds;

public final class FixedTripBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as container2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding wraps the view found under fixedTripTwoLabelRow. It is created last, after the
   * image lookup succeeds.
   */
  @NonNull
  public final TwoLabelRowBinding twoLabelRow;

  @NonNull
  public final TwoTextBinding3 twoText;

  /**
   * This field is the root itself, cast from the view passed to bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final FixedTripInfoWithDateView tripInfo;

  @NonNull
  public final FullyBookedView fullyBooked;

  @NonNull
  public final ImageView image;

  private FixedTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoLabelRowBinding twoLabelRow, @NonNull TwoTextBinding3 twoText,
      @NonNull ConstraintLayout container2, @NonNull FixedTripInfoWithDateView tripInfo,
      @NonNull FullyBookedView fullyBooked, @NonNull ImageView image) {
    this.rootView = rootView;
    this.twoLabelRow = twoLabelRow;
    this.twoText = twoText;
    this.container2 = container2;
    this.tripInfo = tripInfo;
    this.fullyBooked = fullyBooked;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedTripBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = StringResourceIds.fixedTripTwoText;
      View twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }
      // The found view is wrapped at once, before tripInfo is looked up. Any exception from
      // TwoTextBinding3.bind therefore propagates ahead of the later lookups here.
      TwoTextBinding3 binding_twoText = TwoTextBinding3.bind(twoText);

      id = StringResourceIds.fixedTripInfo;
      FixedTripInfoWithDateView tripInfo = ViewBindings.findChildViewById(rootView, id);
      if (tripInfo == null) {
        break missingId;
      }

      id = StringResourceIds.fixedTripFullyBooked;
      FullyBookedView fullyBooked = ViewBindings.findChildViewById(rootView, id);
      if (fullyBooked == null) {
        break missingId;
      }

      id = StringResourceIds.fixedTripImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing both the image and this row reports the image
      // id, because the image check comes first.
      id = StringResourceIds.fixedTripTwoLabelRow;
      View twoLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (twoLabelRow == null) {
        break missingId;
      }
      TwoLabelRowBinding binding_twoLabelRow = TwoLabelRowBinding.bind(twoLabelRow);

      // A root that is not a ConstraintLayout throws ClassCastException here, only after every
      // lookup and both nested binds have succeeded.
      ConstraintLayout container2 = (ConstraintLayout) rootView;

      return new FixedTripBinding((ConstraintLayout) rootView, binding_twoLabelRow,
          binding_twoText, container2, tripInfo, fullyBooked, image);
    }
    // id holds the id of the lookup that broke out of the block. It is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
