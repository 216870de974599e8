/*
 * Binds the details layout. inflate builds the tree from LayoutIds.details and passes the root to
 * bind, which checks four required children in order. If one is missing, it fails with a
 * NullPointerException naming the first one not found. The root also serves as footerLayout, so
 * both fields refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final ConstraintLayout footerLayout;

  private DetailsBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TextView titleText,
      RecyclerView recyclerView, TextView emptyText,
      ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived layout params and stays
   * detached until a caller adds it.
   */
  public static DetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailsBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.detailsContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view exposed as emptyText is found by the shared ViewIds.messageText id, which
      // ActionsBinding and ListBinding also use, not by a details-specific id.
      id = ViewIds.messageText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as footerLayout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DetailsBinding((ConstraintLayout) rootView, contentLayout, titleText, recyclerView,
          emptyText, (ConstraintLayout) rootView);
    }
    // Reached only through a break. At that point id holds the first view that was not found, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
