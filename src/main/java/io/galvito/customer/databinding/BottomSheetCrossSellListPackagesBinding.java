package io.galvito.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.LayoutLoadingBinding;
import io.galvito.customer.R;

/**
 * Binds the commuter-package sheet of the booking confirmation: the package options, their
 * loading row, and the two buttons (take the recommended package, see them all).
 */
public final class BottomSheetCrossSellListPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout llBothButtons;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnDigital;

  private BottomSheetCrossSellListPackagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.packagesRecyclerView = rootView.findViewById(R.id.packagesRecyclerView);
    this.loadingView = LayoutLoadingBinding.bind(rootView.findViewById(R.id.loadingView));
    this.llBothButtons = rootView.findViewById(R.id.llBothButtons);
    this.btnCard = rootView.findViewById(R.id.btnCard);
    this.btnDigital = rootView.findViewById(R.id.btnDigital);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCrossSellListPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_cross_sell_list_packages, parent, false);
    if (attachToParent) parent.addView(root);
    return new BottomSheetCrossSellListPackagesBinding((LinearLayout) root);
  }
}
