/*
 * Binds the profile layout to typed fields, including a custom AutoCompleteEditText and a
 * CardView. inflate builds the tree from LayoutIds.profile, and bind resolves thirteen children in
 * order. Two includes, header and searchBar, are wrapped in their own binding classes once their
 * null checks pass. The first missing child ends binding with a NullPointerException that names
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import io.galvito.customer.common.widget.AutoCompleteEditText;

public final class ProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * This field and bottomDivider are plain Views, so a view of any type with their ids binds.
   */
  public final View topDivider;

  public final View bottomDivider;

  /**
   * Built by ActionPanelBinding.bind from the include under ViewIds.profileHeader.
   */
  public final ActionPanelBinding header;

  public final ConstraintLayout bodyLayout;

  public final AutoCompleteEditText searchInput;

  public final ImageView imageView;

  public final FrameLayout frameLayout;

  public final RecyclerView itemList;

  public final ProgressBar progressBar;

  /**
   * A Space draws nothing, but it is still required, and binding fails without it.
   */
  public final Space spacer;

  /**
   * Built from the view under the shared ViewIds.footer id, which ListBinding and SearchBinding
   * also look up, and wrapped in ItemImageTextBinding.
   */
  public final ItemImageTextBinding searchBar;

  public final CardView cardView;

  private ProfileBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View topDivider,
      View bottomDivider, ActionPanelBinding header,
      ConstraintLayout bodyLayout, AutoCompleteEditText searchInput,
      ImageView imageView, FrameLayout frameLayout,
      RecyclerView itemList, ProgressBar progressBar, Space spacer,
      ItemImageTextBinding searchBar, CardView cardView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.header = header;
    this.bodyLayout = bodyLayout;
    this.searchInput = searchInput;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.itemList = itemList;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.searchBar = searchBar;
    this.cardView = cardView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is returned detached and without parent layout params.
   */
  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root afterwards, so a non-null parent is
   * required only when attachToParent is true.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.profileContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.profileTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.profileBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.profileHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ActionPanelBinding.bind never receives null.
      ActionPanelBinding binding_header = ActionPanelBinding.bind(header);

      id = ViewIds.profileBodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.profileSearchInput;
      AutoCompleteEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.profileImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.profileFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.profileItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Shares the ViewIds.progressBar id with OrderBinding.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.profileSpacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // ItemImageTextBinding.bind gets the footer view only once it is known to exist.
      ItemImageTextBinding binding_searchBar = ItemImageTextBinding.bind(searchBar);

      id = ViewIds.profileCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all thirteen lookups, so a root of another type
      // passes every check and then throws ClassCastException.
      return new ProfileBinding((ConstraintLayout) rootView, contentLayout, topDivider,
          bottomDivider, binding_header, bodyLayout, searchInput, imageView, frameLayout, itemList,
          progressBar, spacer, binding_searchBar, cardView);
    }
    // id holds the id of the failed lookup. For example, if every view through frameLayout is
    // found but itemList is not, the message names the resource behind ViewIds.profileItemList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
