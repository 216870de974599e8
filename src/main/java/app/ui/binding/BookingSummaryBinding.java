/*
 * Inflates or binds the booking summary layout and exposes its views, two nested bindings and the
 * root as typed fields. Both inflate entry points go through inflateAndAttach, which always calls
 * bind on the new root; bind resolves thirteen ids one after another, wraps the header and footer
 * children in their own binding classes, and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BookingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView brandView;

  @NonNull
  public final ImageView badgeView;

  /**
   * Wraps the child found at the header id; TextViewBinding.bind builds it during this class's
   * bind, before the remaining lookups run.
   */
  @NonNull
  public final TextViewBinding headerBinding;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final TextView titleView;

  /**
   * Same object as rootView, cast from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final BodyPanelBinding footerBinding;

  private BookingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView brandView,
      @NonNull ImageView badgeView, @NonNull TextViewBinding headerBinding,
      @NonNull ImageView logoView, @NonNull ConstraintLayout middleContainer,
      @NonNull TextView primaryTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView secondaryTextView, @NonNull TextView titleView,
      @NonNull ConstraintLayout topContainer, @NonNull RecyclerView listView, @NonNull View dividerView,
      @NonNull BodyPanelBinding footerBinding) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.brandView = brandView;
    this.badgeView = badgeView;
    this.headerBinding = headerBinding;
    this.logoView = logoView;
    this.middleContainer = middleContainer;
    this.primaryTextView = primaryTextView;
    this.progressBar = progressBar;
    this.secondaryTextView = secondaryTextView;
    this.titleView = titleView;
    this.topContainer = topContainer;
    this.listView = listView;
    this.dividerView = dividerView;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached and its own layout attributes produce no
   * LayoutParams from a parent.
   */
  @NonNull
  public static BookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BookingSummaryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies layout
    // parameters, and attaching happens through addView below, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds.bookingSummary, parent, false);
    // When attachToParent is true the parent must be non-null or addView throws
    // NullPointerException; the view is added before bind runs, so if bind throws the view stays
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id at the failed lookup,
    // which the code after the block turns into a resource name.
    missingId: {
      id = StringResourceIds.bookingSummaryTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child view is found, so any exception it throws
      // propagates before the logo and later ids are checked.
      TextViewBinding binding_headerBinding = TextViewBinding.bind(headerBinding);

      id = StringResourceIds.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The root cast happens after the title, header and logo steps pass; a root that is not a
      // ConstraintLayout throws ClassCastException here, but an earlier missing child is reported
      // first.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      id = StringResourceIds.middleContainer;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = StringResourceIds.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = StringResourceIds.brandView;
      ImageView brandView = ViewBindings.findChildViewById(rootView, id);
      if (brandView == null) {
        break missingId;
      }

      id = StringResourceIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = StringResourceIds.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = StringResourceIds.bookingSummaryProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StringResourceIds.footerPanel;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      BodyPanelBinding binding_footerBinding = BodyPanelBinding.bind(footerBinding);

      id = StringResourceIds.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = StringResourceIds.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = StringResourceIds.bookingSummaryDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new BookingSummaryBinding((ConstraintLayout) rootView, bottomContainer, brandView, badgeView, binding_headerBinding, logoView, middleContainer, primaryTextView, progressBar, secondaryTextView, titleView, topContainer, listView, dividerView, binding_footerBinding);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; a
    // missing divider, for example, reports the name of the bookingSummaryDivider id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
