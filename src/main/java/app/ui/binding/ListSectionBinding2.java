/*
 * Binds a list section laid out in a ConstraintLayout: a toolbar and a status bar, each wrapped by
 * its own binding class, around a RecyclerView and a TextView. inflate builds
 * LayoutIds.list_section and calls bind. bind looks up toolbar, item_list, info_text and
 * status_bar in that order, wrapping the toolbar and status bar views as soon as each is found.
 * The first id that resolves to no view stops the chain and is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ListSectionBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding made by ProgressFrameBinding.bind from the view under the toolbar id.
   */
  public final ProgressFrameBinding toolbar;

  public final RecyclerView itemList;

  /**
   * Comes from the info_text id; the field name does not match the id.
   */
  public final TextView emptyText;

  public final ImageTextBinding3 statusBar;

  private ListSectionBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ProgressFrameBinding toolbar, @NonNull RecyclerView itemList,
      @NonNull TextView emptyText, @NonNull ImageTextBinding3 statusBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If toolbar and item_list exist but info_text does not, ProgressFrameBinding.bind has already
    // run for the toolbar before the throw names info_text.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from this nested bind propagates uncaught, before item_list is checked.
      ProgressFrameBinding toolbarBinding = ProgressFrameBinding.bind(toolbar);

      id = StringResourceIds.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = StringResourceIds.info_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = StringResourceIds.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      ImageTextBinding3 statusBarBinding = ImageTextBinding3.bind(statusBar);

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ListSectionBinding2((ConstraintLayout) rootView, toolbarBinding, itemList,
          emptyText, statusBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
