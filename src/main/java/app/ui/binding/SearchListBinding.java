/*
 * Collects typed references to the search_list layout: a list, its search and filter controls,
 * text views and four included sub-layouts held as their own bindings. inflate creates the layout
 * under an optional parent and passes the root to bind. bind treats the root itself as
 * contentLayout, then looks up ten children in a fixed order. As it goes, it converts the included
 * ones through TitleIconTextBinding, ProgressFrameBinding, ShimmerLoadingBinding2 and
 * TwoImageTwoTextBinding. Any missing child ends binding with a NullPointerException naming that
 * id, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import resources.R;

public final class SearchListBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind casts the one root view for both.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * A ConstraintLayout Group used as found; bind only checks that it exists.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final OmegaCenterIconButton filterButton;

  @NonNull
  public final SearchView searchView;

  /**
   * Bound from the view with id empty_state_layout through ShimmerLoadingBinding2.
   */
  @NonNull
  public final ShimmerLoadingBinding2 emptyStateBinding;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TitleIconTextBinding listHeaderBinding;

  /**
   * Bound from the view with id progress_layout through ProgressFrameBinding.
   */
  @NonNull
  public final ProgressFrameBinding toolbarBinding;

  @NonNull
  public final TwoImageTwoTextBinding listFooterBinding;

  private SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull Group groupView, @NonNull OmegaCenterIconButton filterButton,
      @NonNull SearchView searchView, @NonNull ShimmerLoadingBinding2 emptyStateBinding,
      @NonNull TextView countView, @NonNull TextView statusView,
      @NonNull TitleIconTextBinding listHeaderBinding,
      @NonNull ProgressFrameBinding toolbarBinding, @NonNull TwoImageTwoTextBinding listFooterBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.groupView = groupView;
    this.filterButton = filterButton;
    this.searchView = searchView;
    this.emptyStateBinding = emptyStateBinding;
    this.countView = countView;
    this.statusView = statusView;
    this.listHeaderBinding = listHeaderBinding;
    this.toolbarBinding = toolbarBinding;
    this.listFooterBinding = listFooterBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The inflater itself never attaches,
    // because false is passed.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if children are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here, each id is stored before its lookup, so a break leaves the failing id in place.
      // Lookup order, not field order, decides which id is reported: with list_view and
      // status_view both absent, list_view is named.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_group;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.list_header_layout;
      View listHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderBinding == null) {
        break missingId;
      }
      // Each sub-binding is built right after its view is found, before later lookups. If a later
      // id fails, the sub-bindings already built are simply dropped.
      TitleIconTextBinding binding_listHeaderBinding = TitleIconTextBinding.bind(listHeaderBinding);

      id = R.id.progress_layout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_toolbarBinding = ProgressFrameBinding.bind(toolbarBinding);

      id = R.id.filter_button;
      OmegaCenterIconButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      View emptyStateBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBinding == null) {
        break missingId;
      }
      ShimmerLoadingBinding2 binding_emptyStateBinding = ShimmerLoadingBinding2.bind(emptyStateBinding);

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.list_footer_layout;
      View listFooterBinding = ViewBindings.findChildViewById(rootView, id);
      if (listFooterBinding == null) {
        break missingId;
      }
      TwoImageTwoTextBinding binding_listFooterBinding = TwoImageTwoTextBinding.bind(listFooterBinding);

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast again here for rootView, and it is the same object already held as
      // contentLayout.
      return new SearchListBinding((ConstraintLayout) rootView, contentLayout, listView, groupView,
          filterButton, searchView, binding_emptyStateBinding, countView, statusView,
          binding_listHeaderBinding, binding_toolbarBinding, binding_listFooterBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
