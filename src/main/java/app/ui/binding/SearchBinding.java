/*
 * Binds the search layout, which has a RelativeLayout root. inflate builds the tree from
 * LayoutIds.search, and bind resolves nine children in order. It wraps the toolbar include in
 * ProgressFrameBinding and the footer include in ImageTextCardBinding. The root also fills the
 * container field. The first missing child ends binding with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class SearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final OmegaCenterIconButton iconButton;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final RelativeLayout container;

  public final ProgressFrameBinding toolbar;

  public final TextView titleText;

  public final AppCompatEditText searchInput;

  public final TextView emptyText;

  public final RecyclerView list;

  public final TextView countText;

  public final Group group;

  public final ImageTextCardBinding footer;

  private SearchBinding(RelativeLayout rootView,
      OmegaCenterIconButton iconButton, RelativeLayout container,
      ProgressFrameBinding toolbar, TextView titleText,
      AppCompatEditText searchInput, TextView emptyText,
      RecyclerView list, TextView countText, Group group,
      ImageTextCardBinding footer) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
    this.list = list;
    this.countText = countText;
    this.group = group;
    this.footer = footer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root comes back detached and without parent layout params.
   */
  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView after inflating, so attachToParent set to true needs a non-null
   * parent.
   */
  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one casts the root early. A root that is not a RelativeLayout
   * throws ClassCastException after only the icon-button check, not after all lookups.
   */
  public static SearchBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.searchIconButton;
      OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // Cast once here and reused for both rootView and container in the constructor call.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ProgressFrameBinding.bind runs only after the toolbar null check.
      ProgressFrameBinding binding_toolbar = ProgressFrameBinding.bind(toolbar);

      id = ViewIds.searchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.searchEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.searchList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.searchCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.searchGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The shared ViewIds.footer id is used here, as in ListBinding and ProfileBinding, and each
      // of them wraps it in a different binding class.
      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ImageTextCardBinding binding_footer = ImageTextCardBinding.bind(footer);

      // container is passed twice, as the root and as the container field.
      return new SearchBinding(container, iconButton, container,
          binding_toolbar, titleText, searchInput, emptyText, list, countText, group,
          binding_footer);
    }
    // For example, if the icon button, toolbar and titleText are found but searchInput is not, id
    // equals ViewIds.searchInput and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
