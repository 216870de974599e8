/*
 * Wraps an already inflated toolbar view: bind looks up the back button and then the title under
 * the given root, and either returns a binding holding both or throws naming the first id it could
 * not find. There is no inflate here, so the caller always supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * Binds an included screen toolbar: its back button and its title.
 */
public final class BackToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleTv;

  private BackToolbarBinding(@NonNull View rootView, @NonNull ImageView backButton,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight to the throw below and leaves id set to the lookup that failed;
    // reaching the return means both views exist.
    missingId: {
      id = StringResourceIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = StringResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new BackToolbarBinding(rootView, backButton, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
