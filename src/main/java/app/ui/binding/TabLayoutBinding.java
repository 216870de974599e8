/*
 * Holds typed references to the tab_layout layout: tabs, a list, guidelines, an image, header,
 * divider and separator views, plus two included sub-layouts held as bindings. inflate creates the
 * layout and passes the root to bind, or callers bind an existing root. bind looks up eleven
 * children in a fixed order, wrapping progress_layout in a ProgressFrameBinding and tabs_layout in
 * a ButtonTextBinding. It builds the instance only if all are found, and otherwise names the first
 * missing id in a NullPointerException. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import resources.R;

public final class TabLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so any widget with the header_view id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final Group group;

  /**
   * Looked up by progress_layout and wrapped in a ProgressFrameBinding.
   */
  @NonNull
  public final ProgressFrameBinding footerBinding;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View footerSeparator;

  /**
   * Looked up by tabs_layout, which is a different id from the tab_layout id used for tabLayout.
   */
  @NonNull
  public final ButtonTextBinding tabsBinding;

  /**
   * The Material TabLayout found under the tab_layout id.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Guidelines are required like any other child, so a layout without them fails binding even
   * though they only position other views.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  private TabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull View headerView, @NonNull Group group, @NonNull ProgressFrameBinding footerBinding,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView, @NonNull View footerSeparator,
      @NonNull ButtonTextBinding tabsBinding, @NonNull TabLayout tabLayout,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerView = headerView;
    this.group = group;
    this.footerBinding = footerBinding;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.footerSeparator = footerSeparator;
    this.tabsBinding = tabsBinding;
    this.tabLayout = tabLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it receives the root via
    // addView. The inflater itself never attaches.
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message. Checks run
    // in this order: with tab_layout and end_guideline both missing, tab_layout is reported.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tab_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found, and it is discarded if a later
      // lookup fails.
      ProgressFrameBinding binding_footerBinding = ProgressFrameBinding.bind(footerBinding);

      id = R.id.footer_separator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      View tabsBinding = ViewBindings.findChildViewById(rootView, id);
      if (tabsBinding == null) {
        break missingId;
      }
      ButtonTextBinding binding_tabsBinding = ButtonTextBinding.bind(tabsBinding);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass, so a wrong root type with a missing
      // child reports the missing id first.
      return new TabLayoutBinding((ConstraintLayout) rootView, imageView, headerView, group,
          binding_footerBinding, dividerView, recyclerView, footerSeparator, binding_tabsBinding,
          tabLayout, startGuideline, endGuideline);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
