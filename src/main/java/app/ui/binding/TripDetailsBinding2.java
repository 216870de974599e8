/*
 * Binds a layout whose root is a NestedScrollView, exposing guidelines, icon buttons, dividers,
 * two groups, inner layouts, images, text views, linear layouts, a detail view and five included
 * sub-layouts, each wrapped in its own binding. bind runs twenty-nine lookups in a fixed order and
 * stops at the first view that is missing. It throws with that view's resource name and otherwise
 * builds the binding in one constructor call. For each included sub-layout, the found view is
 * passed to that sub-layout's bind at once, so those nested checks run at their place in the
 * order. Only bind is offered, so the view must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import io.galvito.customer.common.widget.FullTripDetailsView;

import app.resources.StringResourceIds;

public final class TripDetailsBinding2 implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final ImageTextItemBinding imageTextItem;

  /**
   * This binding wraps the view found under tripLocationState, created by LocationState.bind in
   * the same way as the other nested bindings.
   */
  @NonNull
  public final LocationState locationState;

  @NonNull
  public final ActionButtonsBinding actionButtons;

  @NonNull
  public final ProductBinding product;

  @NonNull
  public final ProfileHeaderBinding profileHeader;

  @NonNull
  public final OmegaCenterIconButton firstIconButton;

  @NonNull
  public final OmegaCenterIconButton secondIconButton;

  @NonNull
  public final View dividerA;

  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerC;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView guidelineImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final FullTripDetailsView fullTripDetails;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  /**
   * This field is the root itself, cast in bind, and not a child found by id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private TripDetailsBinding2(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull Guideline guidelineTwo, @NonNull ImageTextItemBinding imageTextItem,
      @NonNull LocationState locationState, @NonNull ActionButtonsBinding actionButtons,
      @NonNull ProductBinding product, @NonNull ProfileHeaderBinding profileHeader,
      @NonNull OmegaCenterIconButton firstIconButton,
      @NonNull OmegaCenterIconButton secondIconButton, @NonNull View dividerA,
      @NonNull View dividerB, @NonNull View dividerC, @NonNull Group group,
      @NonNull Group group2, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView guidelineImage, @NonNull TextView detailText,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView textTwo, @NonNull FullTripDetailsView fullTripDetails,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guidelineTwo = guidelineTwo;
    this.imageTextItem = imageTextItem;
    this.locationState = locationState;
    this.actionButtons = actionButtons;
    this.product = product;
    this.profileHeader = profileHeader;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.dividerA = dividerA;
    this.dividerB = dividerB;
    this.dividerC = dividerC;
    this.group = group;
    this.group2 = group2;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.guidelineImage = guidelineImage;
    this.detailText = detailText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.textTwo = textTwo;
    this.fullTripDetails = fullTripDetails;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsBinding2 bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if contentLayout is found but firstIconButton is not, the exception names
      // tripFirstIconButton and none of the later lookups or nested binds run.
      id = StringResourceIds.tripContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast happens after a single lookup. A root that is not a NestedScrollView throws
      // ClassCastException here, before the other twenty-eight lookups, even if some views are
      // missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = StringResourceIds.tripFirstIconButton;
      OmegaCenterIconButton firstIconButton = ViewBindings.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = StringResourceIds.tripFirstLinearLayout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = StringResourceIds.tripFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = StringResourceIds.tripFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = StringResourceIds.tripImageTextItem;
      View imageTextItem = ViewBindings.findChildViewById(rootView, id);
      if (imageTextItem == null) {
        break missingId;
      }
      // The included view is wrapped before the profile header is looked up. Any exception from
      // ImageTextItemBinding.bind propagates from here ahead of the later checks.
      ImageTextItemBinding binding_imageTextItem = ImageTextItemBinding.bind(imageTextItem);

      id = StringResourceIds.tripProfileHeader;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      // The profile header binding is built at this point, in the middle of the order. A failure
      // inside it is raised before secondIconButton is checked.
      ProfileHeaderBinding binding_profileHeader = ProfileHeaderBinding.bind(profileHeader);

      id = StringResourceIds.tripSecondIconButton;
      OmegaCenterIconButton secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = StringResourceIds.tripInnerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // This id constant is shared with RecyclerBinding. Here it fills the guideline field.
      id = StringResourceIds.firstGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = StringResourceIds.tripGuidelineImage;
      ImageView guidelineImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImage == null) {
        break missingId;
      }

      // Both groups are ConstraintLayout Group helpers, looked up by id like ordinary children.
      id = StringResourceIds.tripGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = StringResourceIds.tripDividerA;
      View dividerA = ViewBindings.findChildViewById(rootView, id);
      if (dividerA == null) {
        break missingId;
      }

      id = StringResourceIds.tripDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = StringResourceIds.tripActionButtons;
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // The action buttons are wrapped immediately after their view is found, before the location
      // state lookup.
      ActionButtonsBinding binding_actionButtons = ActionButtonsBinding.bind(actionButtons);

      id = StringResourceIds.tripLocationState;
      View locationState = ViewBindings.findChildViewById(rootView, id);
      if (locationState == null) {
        break missingId;
      }
      // LocationState.bind receives the found view the same way as the Binding classes above.
      LocationState binding_locationState = LocationState.bind(locationState);

      id = StringResourceIds.tripSecondGroup;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = StringResourceIds.tripDividerB;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = StringResourceIds.tripProduct;
      View product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }
      // The product sub-layout is the last nested binding created. All five are built before the
      // remaining plain views are checked.
      ProductBinding binding_product = ProductBinding.bind(product);

      id = StringResourceIds.tripDividerC;
      View dividerC = ViewBindings.findChildViewById(rootView, id);
      if (dividerC == null) {
        break missingId;
      }

      id = StringResourceIds.tripFullDetails;
      FullTripDetailsView fullTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (fullTripDetails == null) {
        break missingId;
      }

      id = StringResourceIds.tripSecondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = StringResourceIds.tripSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = StringResourceIds.tripSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This is the shared secondGuideline id, stored in the field named guidelineTwo.
      id = StringResourceIds.secondGuideline;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = StringResourceIds.tripTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = StringResourceIds.tripThirdLinearLayout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = StringResourceIds.tripThirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = StringResourceIds.tripThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order.
      // Several types repeat, such as ImageView, TextView, View and Group, so swapping two of the
      // same type would compile but bind the wrong views.
      return new TripDetailsBinding2((NestedScrollView) rootView, guideline, guidelineTwo,
          binding_imageTextItem, binding_locationState, binding_actionButtons, binding_product,
          binding_profileHeader, firstIconButton, secondIconButton, dividerA, dividerB, dividerC,
          group, group2, contentLayout, innerLayout, firstImage, secondImage, thirdImage,
          guidelineImage, detailText, firstText, secondText, thirdText, textTwo, fullTripDetails,
          firstLinearLayout, secondLinearLayout, thirdLinearLayout, scrollView);
    }
    // id holds the id of the lookup that broke out of the block. It is never the id of a failure
    // inside a nested bind, because those throw from their own calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
