/*
 * Binds a ConstraintLayout form screen: an icon, a constraint Group, a nested ProgressFrameBinding
 * for the included details view, a LinearLayout that holds the form, its ScrollView, a submit
 * button and a label. The inflate overloads create the layout and pass its root to bind. bind
 * resolves the seven children in a fixed order and turns the details view into its own binding. It
 * either returns the finished binding or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to the views it references; it is
   * looked up like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ProgressFrameBinding details;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView label;

  private ScrollFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Group group, @NonNull ProgressFrameBinding details,
      @NonNull LinearLayout formContainer, @NonNull ScrollView scroll, @NonNull Button submitButton,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.group = group;
    this.details = details;
    this.formContainer = formContainer;
    this.scroll = scroll;
    this.submitButton = submitButton;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.SCROLLABLE_IMAGE_FORM, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; the root is added here rather than by the inflater, so
      // inflate still returns the root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    // Lookups stop at the first miss, so a layout lacking both the group and the submit button
    // reports only FORM_GROUP.
    missingId: {
      id = ViewIds.PRIMARY_ACTION;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.FORM_GROUP;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.FORM_DETAILS;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Reached only after the details view was found; errors raised inside
      // ProgressFrameBinding.bind propagate from here rather than through the missing-view path.
      ProgressFrameBinding detailsBinding = ProgressFrameBinding.bind(details);

      id = ViewIds.FORM_CONTAINER;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = ViewIds.FORM_SCROLL;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.SUBMIT_BUTTON;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.LABEL;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ScrollFormBinding((ConstraintLayout) rootView, icon, group, detailsBinding,
          formContainer, scroll, submitButton, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
