/*
 * Binds a card layout whose root is a CardView, exposing a barrier, a flow helper, a divider, an
 * inner ConstraintLayout, two images and eight text views. inflate builds the layout from
 * LayoutIds.cardItem2 and passes the root to bind. bind looks up fourteen children in a fixed
 * order, stops at the first one that is missing, and throws with its resource name. The root is
 * kept twice: as the private rootView returned by getRoot and as the public rootCard field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class CardItemBinding2 implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as rootCard, both taken from the view passed
   * to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * This is the same CardView instance as rootView, exposed as a public field, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final CardView rootCard;

  private CardItemBinding2(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull Flow flow,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull CardView rootCard) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.divider = divider;
    this.flow = flow;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is marked non-null here. It always supplies layout params to the inflater, but it
    // receives the view only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cardItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Only the first miss is reported. For example, a layout lacking both the barrier and
    // eighthText reports the barrier id, because the check for eighthText is never reached.
    missingId: {
      id = StringResourceIds.cardFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = StringResourceIds.cardBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This uses the same divider id constant as FullyBookedCardBinding, so both layouts must
      // give their divider that id.
      id = StringResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = StringResourceIds.cardSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = StringResourceIds.cardFlow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = StringResourceIds.cardFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = StringResourceIds.cardThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = StringResourceIds.cardSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = StringResourceIds.cardFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = StringResourceIds.cardFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = StringResourceIds.cardSixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // The contentContainer id is shared with FullyBookedCardBinding, where it also resolves to a
      // ConstraintLayout.
      id = StringResourceIds.contentContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = StringResourceIds.cardSeventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = StringResourceIds.cardEighthText;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all fourteen children
      // have already been found.
      CardView rootCard = (CardView) rootView;

      // Arguments follow the constructor's parameter order, not the lookup order above. Swapping
      // two views of the same type, such as thirdText and fourthText, would still compile but
      // would bind the wrong views.
      return new CardItemBinding2((CardView) rootView, barrier, container, divider, flow,
          firstImage, secondImage, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText, seventhText, eighthText, rootCard);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
