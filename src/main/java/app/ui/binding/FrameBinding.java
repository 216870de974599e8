package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root is a {@link FrameLayout} with no bound children.
 */
public final class FrameBinding implements ViewBinding {

  /**
   * The root {@link FrameLayout} which this class represents.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Takes the root as its only view; there are no children to check.
   */
  private FrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Throws on a null root and fails the cast if it is not a FrameLayout.
   */
  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameBinding((FrameLayout) rootView);
  }
}
