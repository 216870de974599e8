/*
 * Binds the switch_row layout, a LinearLayout holding a SwitchCompat toggle and a label text.
 * inflate builds the layout and passes it to bind, which finds both views in order and throws an
 * exception naming the first missing one before building the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class SwitchRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView labelText;

  private SwitchRowBinding2(@NonNull LinearLayout rootView, @NonNull SwitchCompat toggleSwitch,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching with addView keeps bind on the row itself; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that failed. With the switch
    // present but the label absent, the message names switch_label_text.
    missingId: {
      id = ViewIds.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new SwitchRowBinding2((LinearLayout) rootView, toggleSwitch, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
