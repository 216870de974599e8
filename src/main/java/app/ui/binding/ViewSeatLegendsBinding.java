/*
 * Binds a seat-legend view made of four SeatLegendView markers, four text labels and a Group. Only
 * bind is provided, so the caller supplies an already inflated view. bind finds the group, then
 * the four markers, then the four labels, and builds the binding only when all nine are present. A
 * missing child stops the lookup, and the exception names its resource. The root is kept as a
 * plain View and never cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.SeatLegendView;

import app.resources.StringResourceIds;

public final class ViewSeatLegendsBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, looked up like any other child.
   */
  @NonNull
  public final Group legendGroup;

  @NonNull
  public final TextView legendLabel1;

  @NonNull
  public final TextView legendLabel2;

  @NonNull
  public final TextView legendLabel3;

  @NonNull
  public final TextView legendLabel4;

  /**
   * Markers and labels share the suffixes 1 to 4; this class stores them side by side and adds no
   * link between them.
   */
  @NonNull
  public final SeatLegendView seatLegend1;

  @NonNull
  public final SeatLegendView seatLegend2;

  @NonNull
  public final SeatLegendView seatLegend3;

  @NonNull
  public final SeatLegendView seatLegend4;

  /**
   * The parameter order is the group, the four markers, then the four labels, matching the lookup
   * order in bind.
   */
  private ViewSeatLegendsBinding(@NonNull View rootView, @NonNull Group legendGroup,
      @NonNull SeatLegendView seatLegend1, @NonNull SeatLegendView seatLegend2,
      @NonNull SeatLegendView seatLegend3, @NonNull SeatLegendView seatLegend4,
      @NonNull TextView legendLabel1, @NonNull TextView legendLabel2,
      @NonNull TextView legendLabel3, @NonNull TextView legendLabel4) {
    this.rootView = rootView;
    this.legendGroup = legendGroup;
    this.seatLegend1 = seatLegend1;
    this.seatLegend2 = seatLegend2;
    this.seatLegend3 = seatLegend3;
    this.seatLegend4 = seatLegend4;
    this.legendLabel1 = legendLabel1;
    this.legendLabel2 = legendLabel2;
    this.legendLabel3 = legendLabel3;
    this.legendLabel4 = legendLabel4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatLegendsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a failure can name the missing view.
    int id;
    // findChildViewById searches only inside a ViewGroup. So for a root that is a plain View,
    // legend_group comes back null and the error names that id.
    missingId: {
      id = StringResourceIds.legend_group;
      Group legendGroup = ViewBindings.findChildViewById(rootView, id);
      if (legendGroup == null) {
        break missingId;
      }

      id = StringResourceIds.seat_legend1;
      SeatLegendView seatLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (seatLegend1 == null) {
        break missingId;
      }

      id = StringResourceIds.seat_legend2;
      SeatLegendView seatLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (seatLegend2 == null) {
        break missingId;
      }

      id = StringResourceIds.seat_legend3;
      SeatLegendView seatLegend3 = ViewBindings.findChildViewById(rootView, id);
      if (seatLegend3 == null) {
        break missingId;
      }

      id = StringResourceIds.seat_legend4;
      SeatLegendView seatLegend4 = ViewBindings.findChildViewById(rootView, id);
      if (seatLegend4 == null) {
        break missingId;
      }

      id = StringResourceIds.legend_label1;
      TextView legendLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (legendLabel1 == null) {
        break missingId;
      }

      id = StringResourceIds.legend_label2;
      TextView legendLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (legendLabel2 == null) {
        break missingId;
      }

      id = StringResourceIds.legend_label3;
      TextView legendLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (legendLabel3 == null) {
        break missingId;
      }

      id = StringResourceIds.legend_label4;
      TextView legendLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (legendLabel4 == null) {
        break missingId;
      }

      // rootView is passed as given, so getRoot returns exactly the view that was bound.
      return new ViewSeatLegendsBinding(rootView, legendGroup, seatLegend1, seatLegend2,
          seatLegend3, seatLegend4, legendLabel1, legendLabel2, legendLabel3, legendLabel4);
    }
    // Reached only after a break, with id set to the first of the nine lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
