/*
 * Gives typed access to a ConstraintLayout tree that holds a label TextView and a
 * LinearLayoutCompat row. inflate builds the tree from LayoutIds.compat_label and passes it to
 * bind. bind looks up both children by id and wraps them in one immutable holder, or throws
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class CompatLabelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView labelText;

  public final LinearLayoutCompat buttonRow;

  private CompatLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull LinearLayoutCompat buttonRow) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.buttonRow = buttonRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompatLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view is added by hand
    // below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.compat_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompatLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the id tried last, so after a break the message names that view; for
    // example, if only button_row is absent, labelText resolves and the error names button_row.
    missingId: {
      id = StringResourceIds.compat_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = StringResourceIds.button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root that is not a ConstraintLayout fails
      // with ClassCastException only at this point.
      return new CompatLabelBinding((ConstraintLayout) rootView, labelText, buttonRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
