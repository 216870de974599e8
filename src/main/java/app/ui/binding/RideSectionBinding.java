/*
 * Binds an already inflated section layout. bind finds three TextViews, a divider View and an
 * included view wrapped by SummaryBinding2, then stores them with the root cast to
 * ConstraintLayout. Lookups run in a fixed order, and the first missing id ends bind with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * View binding for a section with a title, a divider, a nested
 * {@code SummaryBinding2} and start/end labels.
 */
public final class RideSectionBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView sectionTitle;
  public final View sectionDivider;
  /**
   * This is a nested binding, not a view. bind finds the section_details view and passes it to
   * SummaryBinding2.bind, so its fields reach into that subtree.
   */
  public final SummaryBinding2 sectionDetails;
  public final TextView sectionStart;
  public final TextView sectionEnd;

  private RideSectionBinding(ConstraintLayout root, TextView sectionTitle, View sectionDivider,
      SummaryBinding2 sectionDetails, TextView sectionStart, TextView sectionEnd) {
    this.root = root;
    this.sectionTitle = sectionTitle;
    this.sectionDivider = sectionDivider;
    this.sectionDetails = sectionDetails;
    this.sectionStart = sectionStart;
    this.sectionEnd = sectionEnd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RideSectionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = StringResourceIds.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = StringResourceIds.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      // The included view is first checked as a plain View under section_details, so a missing
      // include is reported with this id. SummaryBinding2.bind runs only once the view exists.
      id = StringResourceIds.section_details;
      View sectionDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDetailsView == null) {
        break missingId;
      }
      SummaryBinding2 sectionDetails = SummaryBinding2.bind(sectionDetailsView);

      id = StringResourceIds.section_start;
      TextView sectionStart = ViewBindings.findChildViewById(rootView, id);
      if (sectionStart == null) {
        break missingId;
      }

      id = StringResourceIds.section_end;
      TextView sectionEnd = ViewBindings.findChildViewById(rootView, id);
      if (sectionEnd == null) {
        break missingId;
      }

      return new RideSectionBinding((ConstraintLayout) rootView, sectionTitle, sectionDivider,
          sectionDetails, sectionStart, sectionEnd);
    }
    // id still holds the last lookup's id, so the message names the first child not found. For
    // example, it names section_divider if only the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
