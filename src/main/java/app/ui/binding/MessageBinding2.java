/*
 * Wraps the secondary_message layout, whose only required child is message_view, in a typed
 * holder. inflate builds the layout and hands its root to bind, which throws naming message_view
 * if that view is absent. There is no single-argument inflate, so callers always give a parent and
 * an attach flag.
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

import resources.R;

public final class MessageBinding2 implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout, so bind requires that root type.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageView;

  private MessageBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because it receives the root via
    // addView.
    View root = inflater.inflate(R.layout.secondary_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new MessageBinding2((ConstraintLayout) rootView, messageView);
    }
    // message_view is the only id that can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
