/*
 * Binds the package subscription screen: a FreezableConstraintLayout root, title and subtitle
 * texts, two RecyclerViews, and nested bindings for the included details and footer views. The
 * no-argument inflate delegates to the full inflate with no parent; that inflate creates the
 * layout and passes its root to bind. bind resolves each child in a fixed order and wraps the two
 * included views in their own binding classes. It returns the finished binding only when every
 * lookup succeeds; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

import io.galvito.customer.features.packages.subscribe.FreezableConstraintLayout;

/**
 * A view binding class for the package subscription layout.
 */
public final class PackageSubscribeBinding implements ViewBinding {

  /**
   * The root layout of this binding.
   */
  @NonNull
  private final FreezableConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressFrameBinding details;

  @NonNull
  public final TextView subtitle;

  /**
   * The same view as the root layout.
   */
  @NonNull
  public final FreezableConstraintLayout container;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ImageTextCardBinding footer;

  private PackageSubscribeBinding(@NonNull FreezableConstraintLayout root, @NonNull TextView title,
      @NonNull ProgressFrameBinding details, @NonNull TextView subtitle,
      @NonNull FreezableConstraintLayout container, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull ImageTextCardBinding footer) {
    this.root = root;
    this.title = title;
    this.details = details;
    this.subtitle = subtitle;
    this.container = container;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FreezableConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PackageSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_PACKAGE_SUBSCRIBE, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSubscribeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = ViewIds.PACKAGE_TITLE;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.PACKAGE_DETAILS;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Reached only once the details view exists; any exception inside ProgressFrameBinding.bind
      // propagates from this call directly, not through the missing-view message below.
      ProgressFrameBinding detailsBinding = ProgressFrameBinding.bind(details);

      id = ViewIds.PACKAGE_SUBTITLE;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out; it is the root cast to its own type, so container
      // and root are the same object.
      FreezableConstraintLayout container = (FreezableConstraintLayout) rootView;

      id = ViewIds.PRIMARY_LIST;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ViewIds.SECONDARY_LIST;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ViewIds.FOOTER;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // As with details, the found footer is handed to ImageTextCardBinding.bind, and exceptions
      // from that call pass straight through.
      ImageTextCardBinding footerBinding = ImageTextCardBinding.bind(footer);

      return new PackageSubscribeBinding((FreezableConstraintLayout) rootView, title, detailsBinding,
          subtitle, container, primaryList, secondaryList, footerBinding);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
