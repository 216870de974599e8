/*
 * Binds a progress list layout rooted in a ConstraintLayout that contains three included
 * sub-layouts, a ProgressBar, a FrameLayout and a RecyclerView. inflate inflates the layout and
 * optionally attaches it, then bind resolves the children in order. For each include, bind finds
 * the include's view and immediately builds that sub-layout's binding, whose own failures abort
 * this one. The first missing id at this level ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class ProgressListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressFrameBinding includeHeader;

  public final CardInfoBinding includeFooter;

  public final ProgressBar progressBar;

  public final FrameLayout contentFrame;

  /**
   * Holds the ShimmerBinding2 built over the view found under progressListSection.
   */
  public final ShimmerBinding2 sectionBinding;

  public final RecyclerView recyclerView;

  private ProgressListBinding(ConstraintLayout rootView,
      ProgressFrameBinding includeHeader, CardInfoBinding includeFooter,
      ProgressBar progressBar, FrameLayout contentFrame,
      ShimmerBinding2 sectionBinding, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.includeFooter = includeFooter;
    this.progressBar = progressBar;
    this.contentFrame = contentFrame;
    this.sectionBinding = sectionBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container layout params are applied and nothing is attached.
   */
  public static ProgressListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the returned view is the layout root. Adding it
   * afterwards keeps parent's layout params while bind still sees that root. A null parent with
   * attachToParent true throws.
   */
  public static ProgressListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.progressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressListBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.progressListHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Nested binds run in lookup order: header, then footer, then section. An error inside the
      // header sub-layout therefore hides any fault further down.
      ProgressFrameBinding binding_includeHeader = ProgressFrameBinding.bind(includeHeader);

      id = ViewIds.progressListFooter;
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      CardInfoBinding binding_includeFooter = CardInfoBinding.bind(includeFooter);

      id = ViewIds.progressListBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.progressListContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.progressListSection;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      ShimmerBinding2 binding_sectionBinding = ShimmerBinding2.bind(sectionBinding);

      id = ViewIds.progressListRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProgressListBinding((ConstraintLayout) rootView, binding_includeHeader,
          binding_includeFooter, progressBar, contentFrame, binding_sectionBinding, recyclerView);
    }
    // For example, a missing progressListContent leaves id at that value, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
