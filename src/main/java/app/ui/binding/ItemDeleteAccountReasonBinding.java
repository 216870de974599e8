/*
 * Binds a delete-account reason row built from the itemDeleteAccountReason layout: a TextView for
 * the reason and an ImageView tick. The root is kept as a plain View, so any root type is accepted
 * and no cast can fail. inflate creates the row and passes its root to bind, which requires both
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Binds a delete-account reason row: the reason text and the tick shown when it is selected.
 */
public final class ItemDeleteAccountReasonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView ivTick;

  private ItemDeleteAccountReasonBinding(@NonNull View rootView, @NonNull TextView nameText,
      @NonNull ImageView ivTick) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ivTick = ivTick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row's root. Attaching, when
    // requested, goes through addView on a parent that must be non-null.
    View root = inflater.inflate(LayoutIds.itemDeleteAccountReason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteAccountReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are taken from StringResourceIds and passed unchanged to findChildViewById and
      // getResourceName. They must match the ids of the views in this layout, or the lookup misses
      // and bind throws.
      id = StringResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = StringResourceIds.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      return new ItemDeleteAccountReasonBinding(rootView, nameText, ivTick);
    }
    // With nameText found and ivTick absent, id still holds StringResourceIds.ivTick, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
