/*
 * Inflates the sheet and resolves its title, its two buttons and its included loading layout in
 * the constructor. There is no bind(View), so inflate is the only way to obtain an instance, and
 * getRoot returns the inflated FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galvito.customer.R;

/**
 * Binds the package-cancel sheet: the question (with the discount the rider would lose), cancel
 * and keep buttons, and the loading overlay while the cancel runs.
 */
public final class BottomSheetEvlaVioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LayoutLoadingBinding includeLoadingLayout;

  private BottomSheetEvlaVioBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.titleView = rootView.findViewById(R.id.titleView);
    this.primaryButton = rootView.findViewById(R.id.primaryButton);
    this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
    // The included layout's root, found by its include id, is passed on to
    // LayoutLoadingBinding.bind, which returns the nested binding.
    this.includeLoadingLayout = LayoutLoadingBinding.bind(rootView.findViewById(R.id.includeLoadingLayout));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEvlaVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_evla_vio, parent, false);
    if (attachToParent) parent.addView(root);
    // The root must be a FrameLayout, or this cast throws ClassCastException before any lookup
    // runs.
    return new BottomSheetEvlaVioBinding((FrameLayout) root);
  }
}
