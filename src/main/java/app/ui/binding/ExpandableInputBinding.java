/*
 * Binds the expandable_input layout, whose root is itself an ExpandableInputView, to a typed
 * object holding that root and its one ExpandableEditText child. inflate creates the tree from
 * LayoutIds.expandable_input and calls bind, which casts the root and then looks up the edit text
 * by id below it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.inputviews.ExpandableEditText;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ExpandableInputBinding implements ViewBinding {
  @NonNull
  private final ExpandableInputView rootView;

  @NonNull
  public final ExpandableEditText expandableEditText;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ExpandableInputView expandableInput;

  private ExpandableInputBinding(@NonNull ExpandableInputView rootView,
      @NonNull ExpandableEditText expandableEditText,
      @NonNull ExpandableInputView expandableInput) {
    this.rootView = rootView;
    this.expandableEditText = expandableEditText;
    this.expandableInput = expandableInput;
  }

  @Override
  @NonNull
  public ExpandableInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.expandable_input, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableInputBinding bind(@NonNull View rootView) {
    // The root view itself is the expandable input; its edit text is looked up by id.
    ExpandableInputView expandableInput = (ExpandableInputView) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException rather than with a missing-id message.
    int id;
    missingId: {
      id = StringResourceIds.expandable_edit_text;
      ExpandableEditText expandableEditText = ViewBindings.findChildViewById(rootView, id);
      if (expandableEditText == null) {
        break missingId;
      }

      return new ExpandableInputBinding((ExpandableInputView) rootView, expandableEditText,
          expandableInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
