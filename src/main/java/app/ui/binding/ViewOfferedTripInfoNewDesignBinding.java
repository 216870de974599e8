/*
 * Resolves the fourteen child views of the offered trip card under a view the caller has already
 * inflated, and keeps them as typed public fields for the code that fills the card. There is no
 * inflate method, so the caller inflates the layout and passes its root. bind is the only way in
 * because the constructor is private, so an instance always has every field set. getRoot hands
 * back the view given to bind, uncast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.TripInfoViewNewDesign;

import app.R;

/**
 * View binding for the view_offered_trip_info_new_design layout: the offered (dynamic) trip card
 * with its time window, price, demand labels, service and quality tags and announcements.
 */
public final class ViewOfferedTripInfoNewDesignBinding implements ViewBinding {
  /**
   * Kept as View with no cast, so the root may be any view type, unlike the bindings that cast
   * their root to a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * The view at announcements_container must be a RecyclerView or a subclass. The result of
   * findChildViewById is cast on assignment, so another class fails with ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final RecyclerView announcementsContainer;

  @NonNull
  public final TextView aroundTv;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final TextView destinationView;

  @NonNull
  public final FrameLayout dimmedContainer;

  @NonNull
  public final TextView footnoteView;

  /**
   * highDemandTv (high_demand_tv) and highDemandView (high_demand_view) are two separate views
   * from two IDs, and bind requires both.
   */
  @NonNull
  public final TextView highDemandTv;

  @NonNull
  public final TextView highDemandView;

  /**
   * Likewise, preMultiplierPriceTv and priceView come from the separate IDs
   * pre_multiplier_price_tv and price_view.
   */
  @NonNull
  public final TextView preMultiplierPriceTv;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RecyclerView qualityTagsList;

  /**
   * Typed as plain View, so separator1 accepts any view class at that ID.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final TextView serviceCategoryTag;

  /**
   * Only a TripInfoViewNewDesign or a subclass at trip_info_view passes the cast in bind.
   */
  @NonNull
  public final TripInfoViewNewDesign tripInfoView;

  /**
   * Private, so callers get instances only from bind, which passes every view already checked
   * non-null.
   */
  private ViewOfferedTripInfoNewDesignBinding(@NonNull View rootView,
      @NonNull RecyclerView announcementsContainer,
      @NonNull TextView aroundTv,
      @NonNull LinearLayout categoriesContainer,
      @NonNull TextView destinationView,
      @NonNull FrameLayout dimmedContainer,
      @NonNull TextView footnoteView,
      @NonNull TextView highDemandTv,
      @NonNull TextView highDemandView,
      @NonNull TextView preMultiplierPriceTv,
      @NonNull TextView priceView,
      @NonNull RecyclerView qualityTagsList,
      @NonNull View separator1,
      @NonNull TextView serviceCategoryTag,
      @NonNull TripInfoViewNewDesign tripInfoView) {
    this.rootView = rootView;
    this.announcementsContainer = announcementsContainer;
    this.aroundTv = aroundTv;
    this.categoriesContainer = categoriesContainer;
    this.destinationView = destinationView;
    this.dimmedContainer = dimmedContainer;
    this.footnoteView = footnoteView;
    this.highDemandTv = highDemandTv;
    this.highDemandView = highDemandView;
    this.preMultiplierPriceTv = preMultiplierPriceTv;
    this.priceView = priceView;
    this.qualityTagsList = qualityTagsList;
    this.separator1 = separator1;
    this.serviceCategoryTag = serviceCategoryTag;
    this.tripInfoView = tripInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated into its view, so rootView is that view; the first missing child ends
   * the lookups and is named in the exception.
   */
  @NonNull
  public static ViewOfferedTripInfoNewDesignBinding bind(@NonNull View rootView) {
    // Outlives the labelled block, so after a break it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so with both around_tv and price_view
      // absent, only around_tv is reported. Each call searches the root's subtree afresh and never
      // matches rootView itself.
      id = R.id.announcements_container;
      RecyclerView announcementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (announcementsContainer == null) {
        break missingId;
      }

      id = R.id.around_tv;
      TextView aroundTv = ViewBindings.findChildViewById(rootView, id);
      if (aroundTv == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.destination_view;
      TextView destinationView = ViewBindings.findChildViewById(rootView, id);
      if (destinationView == null) {
        break missingId;
      }

      id = R.id.dimmed_container;
      FrameLayout dimmedContainer = ViewBindings.findChildViewById(rootView, id);
      if (dimmedContainer == null) {
        break missingId;
      }

      id = R.id.footnote_view;
      TextView footnoteView = ViewBindings.findChildViewById(rootView, id);
      if (footnoteView == null) {
        break missingId;
      }

      id = R.id.high_demand_tv;
      TextView highDemandTv = ViewBindings.findChildViewById(rootView, id);
      if (highDemandTv == null) {
        break missingId;
      }

      id = R.id.high_demand_view;
      TextView highDemandView = ViewBindings.findChildViewById(rootView, id);
      if (highDemandView == null) {
        break missingId;
      }

      id = R.id.pre_multiplier_price_tv;
      TextView preMultiplierPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (preMultiplierPriceTv == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.quality_tags_list;
      RecyclerView qualityTagsList = ViewBindings.findChildViewById(rootView, id);
      if (qualityTagsList == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.service_category_tag;
      TextView serviceCategoryTag = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryTag == null) {
        break missingId;
      }

      id = R.id.trip_info_view;
      TripInfoViewNewDesign tripInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoView == null) {
        break missingId;
      }

      // Every local is non-null here, because each null check above breaks out of the block.
      return new ViewOfferedTripInfoNewDesignBinding(rootView, announcementsContainer, aroundTv, categoriesContainer, destinationView, dimmedContainer, footnoteView, highDemandTv, highDemandView, preMultiplierPriceTv, priceView, qualityTagsList, separator1, serviceCategoryTag, tripInfoView);
    }
    // getResourceName turns the failed ID into its full resource name, so the message reads as
    // text rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
