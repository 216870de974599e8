/*
 * Binds the empty-state fragment layout: a title, an image, a progress bar, a list, a plain view,
 * two buttons and an included icon-row section. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates LayoutIds.fragment_empty_state and passes the
 * tree to bind. bind resolves the eight children one after another and constructs the binding only
 * once all are present. Otherwise it throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the single tree it was bound against.
 */
public final class FragmentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IconButtonBinding2 includeSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final TextView titleView;

  private FragmentEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull View emptyView, @NonNull ImageView imageView,
      @NonNull IconButtonBinding2 includeSection, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button secondaryActionButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyView = emptyView;
    this.imageView = imageView;
    this.includeSection = includeSection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.secondaryActionButton = secondaryActionButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The addView below is the only place attachment
    // happens, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a failure can name the missing view.
    int id;
    // Lookup order decides which id is reported when several views are absent: the earliest one in
    // this block wins.
    missingId: {
      // The field each id fills is fixed by these pairings, not by matching names: action_button
      // fills imageView and empty_action_button fills actionButton.
      id = StringResourceIds.action_button;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = StringResourceIds.empty_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = StringResourceIds.icon_button_row;
      // The included row is fetched as a plain View and wrapped by IconButtonBinding2.bind before
      // the remaining lookups run.
      View includeSection = ViewBindings.findChildViewById(rootView, id);
      if (includeSection == null) {
        break missingId;
      }
      IconButtonBinding2 binding_includeSection = IconButtonBinding2.bind(includeSection);

      id = StringResourceIds.empty_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = StringResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The label_text id fills the titleView field.
      id = StringResourceIds.label_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.secondary_action_button;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      // The constructor takes its arguments in a different order from the lookups, so adding a
      // view means updating both this call and the constructor signature.
      return new FragmentEmptyStateBinding((ConstraintLayout) rootView, actionButton, emptyView,
          imageView, binding_includeSection, progressBar, recyclerView, secondaryActionButton,
          titleView);
    }
    // Reached only after a break; the message carries the resource name of the id that was being
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
