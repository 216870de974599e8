/*
 * Binds the list layout to typed fields. inflate builds the tree from LayoutIds.list, and bind
 * resolves nine children in a fixed order. Two of them, the toolbar and the footer, are wrapped in
 * their own binding classes once their null checks pass. The first missing child stops binding
 * with a NullPointerException naming its resource; otherwise a holder rooted at a ConstraintLayout
 * is returned.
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

public final class ListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView itemList;

  public final TextView headerText;

  /**
   * Typed as plain View, so a view of any type with this id binds; the same holds for
   * bottomDivider.
   */
  public final View divider;

  public final View bottomDivider;

  public final ProgressFrameBinding toolbar;

  public final TextView subtitleText;

  public final RecyclerView secondList;

  public final TextView footerText;

  /**
   * Built from the view with the shared ViewIds.footer id, not a list-specific one, and wrapped in
   * ImageTextBinding3.
   */
  public final ImageTextBinding3 actionBar;

  private ListBinding(ConstraintLayout rootView, RecyclerView itemList,
      TextView headerText, View divider, View bottomDivider,
      ProgressFrameBinding toolbar, TextView subtitleText,
      RecyclerView secondList, TextView footerText,
      ImageTextBinding3 actionBar) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.headerText = headerText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.secondList = secondList;
    this.footerText = footerText;
    this.actionBar = actionBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent layout
   * params.
   */
  public static ListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it only supplies layout params during inflation. Attaching is done by
   * addView, so attachToParent set to true needs a non-null parent.
   */
  public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.listItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.listHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.listDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.listBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // ViewIds.toolbar is also looked up by ActionsBinding and SearchBinding, and each of them
      // wraps it in ProgressFrameBinding.
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ProgressFrameBinding binding_toolbar = ProgressFrameBinding.bind(toolbar);

      id = ViewIds.listSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.listSecondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // footerText is found by the shared ViewIds.messageText id.
      id = ViewIds.messageText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The include under ViewIds.footer is checked for null before ImageTextBinding3.bind is
      // given it.
      id = ViewIds.footer;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ImageTextBinding3 binding_actionBar = ImageTextBinding3.bind(actionBar);

      return new ListBinding((ConstraintLayout) rootView, itemList, headerText, divider,
          bottomDivider, binding_toolbar, subtitleText, secondList, footerText, binding_actionBar);
    }
    // id holds the id of the failed lookup. For example, if every view through secondList is found
    // but messageText is not, the message names that shared resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
