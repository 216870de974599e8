/*
 * Holds only the root view passed to bind: no child lookup happens, nothing is cast, and no
 * missing-view exception can arise, so getRoot returns exactly what bind received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of an included bottom section; its parents read nothing inside it.
 */
public final class BottomSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSectionBinding bind(@NonNull View rootView) {
    return new BottomSectionBinding(rootView);
  }
}
