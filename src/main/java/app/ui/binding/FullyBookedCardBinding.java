/*
 * Binds a layout whose ConstraintLayout root holds a CardView, an inner ConstraintLayout, a
 * divider, an image and three text views. bind looks up the seven children in a fixed order. It
 * either returns a binding holding all of them or throws with the resource name of the first one
 * missing. Only bind is offered, so the view must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class FullyBookedCardBinding implements ViewBinding {
  /**
   * getRoot returns this view. Unlike CardItemBinding2, the CardView here is a child found by id,
   * not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  private FullyBookedCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull ImageView image,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullyBookedCardBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if the card is found but the divider is not, the exception names the divider id,
      // and image and the three texts are never looked up.
      id = StringResourceIds.bookedCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This is the same divider id constant used by CardItemBinding2.
      id = StringResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = StringResourceIds.bookedImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = StringResourceIds.bookedFirstText;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = StringResourceIds.bookedSecondText;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // This is the same contentContainer id used by CardItemBinding2. It is looked up sixth,
      // between textTwo and textThree.
      id = StringResourceIds.contentContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = StringResourceIds.bookedThirdText;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FullyBookedCardBinding((ConstraintLayout) rootView, card, container, divider,
          image, textOne, textTwo, textThree);
    }
    // This is reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
