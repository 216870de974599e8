/*
 * Inflates or binds the calendar list layout: a ConstraintLayout root holding a child wrapped as
 * ShimmerCardBinding and a RecyclerView. Both inflate overloads end in bind, which looks up the
 * two ids in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class CalendarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerCardBinding calendarView;

  @NonNull
  public final RecyclerView recyclerView;

  private CalendarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerCardBinding calendarView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent and no attaching, so the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to addView so bind gets
    // the layout root, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(LayoutIds.calendarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = StringResourceIds.calendarView;
      View calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      // Wrapped before the RecyclerView lookup, so an exception from ShimmerCardBinding.bind
      // surfaces even when the RecyclerView is also absent.
      ShimmerCardBinding binding_calendarView = ShimmerCardBinding.bind(calendarView);

      id = StringResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CalendarListBinding((ConstraintLayout) rootView, binding_calendarView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
