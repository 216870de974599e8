/*
 * Binds a status card layout rooted in a ConstraintLayout, exposing a divider, five text views,
 * two progress bars and an included progress summary as fields. Only bind is offered, so the tree
 * is inflated elsewhere. bind resolves each id in a fixed order, builds the SummaryBinding2 as
 * soon as its include is found, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class StatusCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView statusText;

  /**
   * Nested binding for the view found under statusProgressInclude; the children inside it are
   * resolved by SummaryBinding2.bind.
   */
  public final SummaryBinding2 includeProgress;

  public final TextView percentText;

  public final ProgressBar progressBar;

  public final TextView labelText;

  public final TextView countText;

  public final ProgressBar secondaryProgress;

  public final TextView detailText;

  private StatusCardBinding(ConstraintLayout rootView, View divider,
      TextView statusText, SummaryBinding2 includeProgress,
      TextView percentText, ProgressBar progressBar, TextView labelText,
      TextView countText, ProgressBar secondaryProgress,
      TextView detailText) {
    this.rootView = rootView;
    this.divider = divider;
    this.statusText = statusText;
    this.includeProgress = includeProgress;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.countText = countText;
    this.secondaryProgress = secondaryProgress;
    this.detailText = detailText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs nine lookups and returns only if all of them succeed. The root is cast to
   * ConstraintLayout last, so a root of another type is reported only after every child has been
   * found.
   */
  public static StatusCardBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.statusDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.statusProgressInclude;
      View includeProgress = ViewBindings.findChildViewById(rootView, id);
      if (includeProgress == null) {
        break missingId;
      }
      // A missing view inside the summary sub-layout throws from SummaryBinding2.bind with that
      // sub-layout's id, before percentText and the later views are checked.
      SummaryBinding2 binding_includeProgress = SummaryBinding2.bind(includeProgress);

      id = ViewIds.statusPercent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = ViewIds.statusProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.statusLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.statusCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.statusSecondaryProgress;
      ProgressBar secondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgress == null) {
        break missingId;
      }

      id = ViewIds.statusDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Every local is non-null at this point, so every field of the result is set.
      return new StatusCardBinding((ConstraintLayout) rootView, divider, statusText,
          binding_includeProgress, percentText, progressBar, labelText, countText,
          secondaryProgress, detailText);
    }
    // If statusCount is absent, for example, the block exits right after labelText succeeds, id
    // equals ViewIds.statusCount, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
