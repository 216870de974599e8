package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * A layout containing a {@link RecyclerView} and a header.
 */
public final class ListSectionBinding implements ViewBinding {

  /**
   * The parent view containing the {@link RecyclerView} child.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The binding of the header.
   */
  @NonNull
  public final ShimmerPlaceholderBinding4 header;

  /**
   * The {@link RecyclerView} which may be used to display a list.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The header is the nested binding of the header child, not the view itself.
   */
  private ListSectionBinding(@NonNull ConstraintLayout root, @NonNull ShimmerPlaceholderBinding4 header,
      @NonNull RecyclerView list) {
    this.root = root;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only on request, so a true flag with a null
   * parent throws.
   */
  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.LIST_SECTION, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the header first, so an error inside its own binding appears before the list is checked.
   */
  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = ViewIds.SECTION_HEADER;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ShimmerPlaceholderBinding4.bind may throw for its own missing children.
      ShimmerPlaceholderBinding4 headerBinding = ShimmerPlaceholderBinding4.bind(header);

      id = ViewIds.SECTION_LIST;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListSectionBinding((ConstraintLayout) rootView, headerBinding, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
