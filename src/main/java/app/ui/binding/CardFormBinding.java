/*
 * Gives typed access to the card-form layout: a FrameLayout root holding a card, a next button, a
 * footer container and a toolbar. Both inflate methods end in bind, and callers that already hold
 * an inflated view may call bind directly. bind looks the children up in a fixed order and throws
 * a NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. contentLayout is the root itself, cast rather than searched for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.AuthToolbar;
import io.galvito.customer.common.widget.NextButton;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class CardFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as the root; bind casts rootView instead of looking up a child.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final NextButton buttonView;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final AuthToolbar toolbarView;

  private CardFormBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout contentLayout, @NonNull NextButton buttonView,
      @NonNull FrameLayout footerLayout, @NonNull AuthToolbar toolbarView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.buttonView = buttonView;
    this.footerLayout = footerLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root view rather than the
    // parent, which bind needs; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.cardForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Example: if the card and next button are found but the footer is not, id still holds
    // StringResourceIds.footerContainer when control leaves the block.
    missingId: {
      id = StringResourceIds.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      FrameLayout contentLayout = (FrameLayout) rootView;

      id = StringResourceIds.nextButton;
      NextButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = StringResourceIds.footerContainer;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = StringResourceIds.toolbar;
      AuthToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new CardFormBinding((FrameLayout) rootView, cardView, contentLayout, buttonView,
          footerLayout, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
