/*
 * Collects six views of the dialog_reservation_rescheduling_summary layout: four TextViews and two
 * Buttons under a LinearLayout root. inflate creates the tree and passes its root to bind, which
 * looks the views up in a fixed order and stops at the first one absent. The fields are final and
 * set once in the private constructor, so a binding keeps the same views for its whole life.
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

import io.galvito.customer.R;

/**
 * Binds the rescheduling summary sheet: the current shift's day and time, the new shift's day and
 * time, and the cancel and confirm buttons.
 */
public final class DialogReservationReschedulingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView label2;

  @NonNull
  public final Button iconButton2;

  @NonNull
  public final Button iconButton;

  private DialogReservationReschedulingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle,
      @NonNull TextView label3,
      @NonNull TextView title,
      @NonNull TextView label2,
      @NonNull Button iconButton2,
      @NonNull Button iconButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.label3 = label3;
    this.title = title;
    this.label2 = label2;
    this.iconButton2 = iconButton2;
    this.iconButton = iconButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReservationReschedulingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView so the inflater returns the new root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reservation_rescheduling_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReservationReschedulingSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order subtitle, label3, title, label2, iconButton2, iconButton. id is
    // overwritten before each one, so after a break it holds the id that failed. If subtitle and
    // label3 are found but title is not, the exception names title, and label2 and both buttons
    // are never searched.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.iconButton2;
      Button iconButton2 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton2 == null) {
        break missingId;
      }

      id = R.id.iconButton;
      Button iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      return new DialogReservationReschedulingSummaryBinding((LinearLayout) rootView, subtitle, label3, title, label2, iconButton2, iconButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
