/*
 * Holds typed references to a row layout's root LinearLayout, two buttons and two text views, so
 * callers reach them without repeated lookups. inflate builds the layout from LayoutIds.buttonRow
 * and hands the new root to bind. bind finds each child by id and either returns a filled binding
 * or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ButtonRowBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can take layout params from it
    // without adding the view. Any add happens on the next lines, which means bind always receives
    // the inflated root itself.
    View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Example: if firstButton resolves but secondButton is null, id still holds rowSecondButton at
    // the break, so the exception names that id and the two text views are never looked up.
    missingId: {
      id = StringResourceIds.rowFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = StringResourceIds.rowSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = StringResourceIds.rowFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = StringResourceIds.rowSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast comes here, so a wrong
      // root type surfaces only after every child has been found.
      return new ButtonRowBinding((LinearLayout) rootView, firstButton, secondButton, firstText,
          secondText);
    }
    // This line runs only after a break. id holds the missing view's id, and it is turned into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
