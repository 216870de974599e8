/*
 * Binds one row of the language_selection_item layout, under a LinearLayout root: the language's
 * name and its tick. inflate creates the row and hands the root to bind, which requires both
 * children and throws on the first one missing.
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
import app.resources.StringResourceIds;

/**
 * Binds one language row: its name and the tick shown on the selected language.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView ivTick;

  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView ivTick) {
    this.rootView = rootView;
    this.label = label;
    this.ivTick = ivTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row itself because it is told not to attach. addView attaches it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.language_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the ids: label is found under language_name and ivTick under
      // selected_button, both taken from StringResourceIds.
      id = StringResourceIds.language_name;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = StringResourceIds.selected_button;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      return new LanguageItemBinding((LinearLayout) rootView, label, ivTick);
    }
    // If language_name is present but selected_button is not, id holds selected_button here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
