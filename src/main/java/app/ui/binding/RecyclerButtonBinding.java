/*
 * Binds a ConstraintLayout root to a RecyclerView, a nested ScrollPairBinding for the included
 * details view, two TextViews and an action button. Either inflate overload ends in bind, which
 * can also be called directly on an existing view. bind fetches children in a fixed order and
 * converts the details view into its own binding. If any lookup fails, it throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollPairBinding details;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  private RecyclerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ScrollPairBinding details, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.list = list;
    this.details = details;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent; attaching, when
    // asked, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.SCROLLABLE_FRAME_LIST_TITLE_SUBTITLE_BUTTON, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    // If list and titleText were both absent, only ITEM_LIST would be reported, because lookups
    // stop at the first miss.
    missingId: {
      id = ViewIds.ITEM_LIST;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.DETAILS;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Runs only after the details view is known to exist; failures inside ScrollPairBinding.bind
      // come out of this call, not through the message below.
      ScrollPairBinding detailsBinding = ScrollPairBinding.bind(details);

      id = ViewIds.TITLE_TEXT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.LABEL;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.ACTION_BUTTON;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new RecyclerButtonBinding((ConstraintLayout) rootView, list, detailsBinding, titleText,
          subtitleText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
