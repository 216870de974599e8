/*
 * Binds an existing trip-detail view and exposes its twenty-one child views, including two lists,
 * two barriers, three dividers and two custom trip widgets, as typed fields. There is no inflate
 * method and the root is kept as a plain View without a cast. bind looks the children up one by
 * one in an order unrelated to the constructor's parameter order and throws with the resource name
 * of the first id it cannot find; otherwise all twenty-one views and the root go to the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

import io.galvito.customer.common.widget.FullyBookedViewNewDesign;
import io.galvito.customer.common.widget.TripInfoViewNewDesign;

public final class TripDetailsBinding4 implements ViewBinding {
  /**
   * Declared as View and never cast, so bind accepts a root of any view type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView arrivalView;

  /**
   * A ConstraintLayout Barrier; it is found like any other child and must be present, or bind
   * throws.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView departureView;

  @NonNull
  public final TextView destinationView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView footnoteView;

  @NonNull
  public final FullyBookedViewNewDesign fullyBookedView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView originView;

  /**
   * tripsList and stopsList are both RecyclerViews, so only the id each was found with tells them
   * apart.
   */
  @NonNull
  public final RecyclerView tripsList;

  @NonNull
  public final TextView seatsView;

  @NonNull
  public final LinearLayout seatsContainer;

  @NonNull
  public final RecyclerView stopsList;

  @NonNull
  public final TripInfoViewNewDesign tripInfoView;

  @NonNull
  public final TextView noteView;

  /**
   * Twenty-two parameters in field declaration order, not lookup order; because several share a
   * type, such as the nine TextViews, swapping two arguments in bind would still compile but bind
   * the wrong views.
   */
  private TripDetailsBinding4(@NonNull View rootView, @NonNull TextView arrivalView,
      @NonNull Barrier contentBarrier, @NonNull TextView departureView,
      @NonNull TextView destinationView, @NonNull TextView durationView,
      @NonNull TextView footnoteView, @NonNull FullyBookedViewNewDesign fullyBookedView,
      @NonNull FrameLayout mapContainer, @NonNull LinearLayout priceContainer,
      @NonNull Barrier priceBarrier, @NonNull TextView priceView, @NonNull View bottomDivider,
      @NonNull View middleDivider, @NonNull View topDivider, @NonNull TextView originView,
      @NonNull RecyclerView tripsList, @NonNull TextView seatsView,
      @NonNull LinearLayout seatsContainer, @NonNull RecyclerView stopsList,
      @NonNull TripInfoViewNewDesign tripInfoView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.arrivalView = arrivalView;
    this.contentBarrier = contentBarrier;
    this.departureView = departureView;
    this.destinationView = destinationView;
    this.durationView = durationView;
    this.footnoteView = footnoteView;
    this.fullyBookedView = fullyBookedView;
    this.mapContainer = mapContainer;
    this.priceContainer = priceContainer;
    this.priceBarrier = priceBarrier;
    this.priceView = priceView;
    this.bottomDivider = bottomDivider;
    this.middleDivider = middleDivider;
    this.topDivider = topDivider;
    this.originView = originView;
    this.tripsList = tripsList;
    this.seatsView = seatsView;
    this.seatsContainer = seatsContainer;
    this.stopsList = stopsList;
    this.tripInfoView = tripInfoView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsBinding4 bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the twenty-one lookups, so a break from any step leaves id
    // at the one that failed.
    missingId: {
      // tripsList is checked first, so a root missing every child reports the tripsList id.
      id = StringResourceIds.tripsList;
      RecyclerView tripsList = ViewBindings.findChildViewById(rootView, id);
      if (tripsList == null) {
        break missingId;
      }

      id = StringResourceIds.originView;
      TextView originView = ViewBindings.findChildViewById(rootView, id);
      if (originView == null) {
        break missingId;
      }

      id = StringResourceIds.destinationView;
      TextView destinationView = ViewBindings.findChildViewById(rootView, id);
      if (destinationView == null) {
        break missingId;
      }

      id = StringResourceIds.priceBarrier;
      // A Barrier is assigned from the generic lookup here; a view with this id of another class
      // throws ClassCastException.
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = StringResourceIds.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = StringResourceIds.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = StringResourceIds.seatsContainer;
      LinearLayout seatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatsContainer == null) {
        break missingId;
      }

      id = StringResourceIds.seatsView;
      TextView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = StringResourceIds.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = StringResourceIds.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = StringResourceIds.fullyBookedView;
      // Cast to the custom fully-booked widget type at this assignment; a view of another class
      // with this id would throw ClassCastException.
      FullyBookedViewNewDesign fullyBookedView = ViewBindings.findChildViewById(rootView, id);
      if (fullyBookedView == null) {
        break missingId;
      }

      id = StringResourceIds.departureView;
      TextView departureView = ViewBindings.findChildViewById(rootView, id);
      if (departureView == null) {
        break missingId;
      }

      id = StringResourceIds.arrivalView;
      TextView arrivalView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalView == null) {
        break missingId;
      }

      id = StringResourceIds.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = StringResourceIds.stopsList;
      RecyclerView stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      // The three dividers are looked up top, middle, bottom and typed as View, so any view class
      // is accepted for these ids.
      id = StringResourceIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = StringResourceIds.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = StringResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = StringResourceIds.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The note is checked before the footnote; when both are absent the message names the note
      // id.
      id = StringResourceIds.footnoteView;
      TextView footnoteView = ViewBindings.findChildViewById(rootView, id);
      if (footnoteView == null) {
        break missingId;
      }

      id = StringResourceIds.tripInfoView;
      TripInfoViewNewDesign tripInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoView == null) {
        break missingId;
      }

      // rootView is passed uncast, matching its View field type; the other arguments follow the
      // constructor's order, not the order the lookups ran in.
      return new TripDetailsBinding4(rootView, arrivalView, contentBarrier, departureView, destinationView, durationView, footnoteView, fullyBookedView, mapContainer, priceContainer, priceBarrier, priceView, bottomDivider, middleDivider, topDivider, originView, tripsList, seatsView, seatsContainer, stopsList, tripInfoView, noteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the id's package:type/entry name from
    // getResourceName, for example the tripInfoView id when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
