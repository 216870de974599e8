/*
 * Binds a list screen layout that holds an included shimmer header and a RecyclerView. inflate
 * inflates the layout and optionally attaches it before calling bind. bind finds the header
 * include, builds its ShimmerBinding3, then finds the list, and any missing id ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class ListContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShimmerBinding3 includeHeader;

  public final RecyclerView listView;

  private ListContainerBinding(ConstraintLayout rootView, ShimmerBinding3 includeHeader,
      RecyclerView listView) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.listView = listView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root itself, so bind gets the layout root and not
   * parent. attachToParent true with a null parent throws.
   */
  public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListContainerBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.listContainerHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Built before the list lookup, so a fault inside the header sub-layout is reported ahead of
      // a missing list.
      ShimmerBinding3 binding_includeHeader = ShimmerBinding3.bind(includeHeader);

      id = ViewIds.listContainerList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListContainerBinding((ConstraintLayout) rootView, binding_includeHeader,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
