/*
 * Holds direct references to the promo code screen's views, looked up once when the binding is
 * built. inflate creates the layout detached, and the private constructor resolves each view by
 * id. The toolbar and the loading overlay are wrapped in their own bindings. Callers show getRoot
 * and then work through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.BackToolbarBinding;
import app.ui.binding.LayoutLoadingBinding;
import io.galvito.customer.R;

/**
 * Binds the promo code screen: toolbar, the code input with its Apply button and error line, the
 * list of offered codes (shown only when the trip has some) and the loading overlay.
 */
public final class ActivityAddPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Button applyPromoCode;

  @NonNull
  public final TextView manualPromoCodeError;

  @NonNull
  public final LinearLayout promoListGroup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * Private, so inflate is the only way to get an instance.
   */
  private ActivityAddPromoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.toolbar = BackToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.searchInput = rootView.findViewById(R.id.searchInput);
    this.applyPromoCode = rootView.findViewById(R.id.applyPromoCode);
    this.manualPromoCodeError = rootView.findViewById(R.id.manualPromoCodeError);
    this.promoListGroup = rootView.findViewById(R.id.promoListGroup);
    this.list = rootView.findViewById(R.id.list);
    this.loadingLayout = LayoutLoadingBinding.bind(rootView.findViewById(R.id.loadingLayout));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. The cast
    // needs the layout's root to be a FrameLayout, or it throws ClassCastException.
    return new ActivityAddPromoBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_add_promo, null, false));
  }
}
