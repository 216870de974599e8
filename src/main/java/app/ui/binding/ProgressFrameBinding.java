package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * Binds a FrameLayout root and its progress bar.
 */
public final class ProgressFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding bind(@NonNull View rootView) {
    // layout and rootView are the same object; the cast fails at once if the root is not a
    // FrameLayout.
    FrameLayout layout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = StringResourceIds.progressFrameProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressFrameBinding((FrameLayout) rootView, layout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
