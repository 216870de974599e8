/*
 * Wraps an already inflated new_badge view by finding the badge label under it. There is no
 * inflate, so the caller passes the included root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * Binds an included "new" badge (layout new_badge): the badge label.
 */
public final class NewBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView newBadge;

  private NewBadgeBinding(@NonNull View rootView, @NonNull TextView newBadge) {
    this.rootView = rootView;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBadgeBinding bind(@NonNull View rootView) {
    // The label is found under the ID StringResourceIds.newBadge. With only one lookup no labelled
    // block is needed, and a miss throws at once.
    int id = StringResourceIds.newBadge;
    TextView newBadge = ViewBindings.findChildViewById(rootView, id);
    if (newBadge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new NewBadgeBinding(rootView, newBadge);
  }
}
