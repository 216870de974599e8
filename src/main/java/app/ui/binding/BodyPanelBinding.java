/*
 * Wraps a given view as a binding without looking up any children, so bind succeeds for any
 * non-null view and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of an included body panel; its parents read nothing inside it.
 */
public final class BodyPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BodyPanelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyPanelBinding bind(@NonNull View rootView) {
    return new BodyPanelBinding(rootView);
  }
}
