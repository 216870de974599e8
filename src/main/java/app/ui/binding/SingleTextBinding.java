/*
 * Binds a ConstraintLayout that holds one TextView, found under message_text. inflate builds
 * LayoutIds.single_text and calls bind. bind throws NullPointerException naming message_text when
 * that child is absent, and otherwise returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  private SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // With a single lookup there is no chain to break out of, so the check and the throw sit
    // inline.
    int id = StringResourceIds.message_text;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after the lookup
    // has succeeded.
    return new SingleTextBinding((ConstraintLayout) rootView, messageText);
  }
}
