/*
 * Inflates or binds one option row and exposes its label and tick image. inflate adds the detached
 * root to parent when asked and passes it to bind. bind finds both views by ID under the root and
 * casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * Binds one selectable option row: its label and the tick shown when it is selected.
 */
public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView tickIv;

  private OptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView tickIv) {
    this.rootView = rootView;
    this.label = label;
    this.tickIv = tickIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as addView is then called on it.
    View root = inflater.inflate(LayoutIds.optionItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so if optionItemTick is missing after the label was found, the
    // exception names optionItemTick.
    int id;
    missingId: {
      id = ViewIds.optionItemLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.optionItemTick;
      ImageView tickIv = ViewBindings.findChildViewById(rootView, id);
      if (tickIv == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a LinearLayout or the cast throws.
      return new OptionItemBinding((LinearLayout) rootView, label, tickIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
