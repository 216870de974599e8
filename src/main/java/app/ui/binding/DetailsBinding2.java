/*
 * Binds the details screen layout: inflate creates the tree from LayoutIds.details, and bind
 * resolves eleven children by id, in a fixed order, into public final fields. Two of those
 * children, banner and summary, are wrapped by their own binding classes' bind methods, so the
 * result nests ShimmerLayoutBinding and ImageTextTripleBinding. footerLayout is not looked up; it
 * is the root ConstraintLayout itself. The first id that finds no view aborts the chain and is
 * reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class DetailsBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mainList;

  public final ConstraintLayout headerLayout;

  public final TextView headerTitle;

  public final Guideline guideline;

  /**
   * A nested binding built from the view found under the banner id, not a plain view.
   */
  public final ShimmerLayoutBinding banner;

  public final TextView firstText;

  public final TextView secondText;

  public final RecyclerView secondaryList;

  public final ImageTextTripleBinding summary;

  public final TextView footerText;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  public final ConstraintLayout footerLayout;

  public final TextView footerNote;

  private DetailsBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mainList,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView headerTitle,
      @NonNull Guideline guideline, @NonNull ShimmerLayoutBinding banner,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull RecyclerView secondaryList,
      @NonNull ImageTextTripleBinding summary, @NonNull TextView footerText,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerNote) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.guideline = guideline;
    this.banner = banner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondaryList = secondaryList;
    this.summary = summary;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerNote = footerNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding is done below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run top to bottom and stop at the first null. With main_list present but
    // header_layout absent, id is header_layout at the break and the message names it, even if
    // later views are missing too.
    missingId: {
      id = StringResourceIds.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = StringResourceIds.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = StringResourceIds.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = StringResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = StringResourceIds.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Runs only once banner is known to exist; any exception from ShimmerLayoutBinding.bind
      // propagates out of this method before later ids are checked.
      ShimmerLayoutBinding bannerBinding = ShimmerLayoutBinding.bind(banner);

      id = StringResourceIds.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = StringResourceIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = StringResourceIds.details_secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = StringResourceIds.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      ImageTextTripleBinding summaryBinding = ImageTextTripleBinding.bind(summary);

      // The field name differs from the resource id: footerText comes from info_text.
      id = StringResourceIds.info_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // No lookup happens here, because the root is reused as footerLayout; id still holds
      // info_text, and this step can never cause a break.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = StringResourceIds.footer_note;
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      // A typed lookup whose view has another class throws ClassCastException at its assignment
      // above, and the root cast here throws it if the root is not a ConstraintLayout.
      return new DetailsBinding2((ConstraintLayout) rootView, mainList, headerLayout, headerTitle,
          guideline, bannerBinding, firstText, secondText, secondaryList, summaryBinding,
          footerText, footerLayout, footerNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
