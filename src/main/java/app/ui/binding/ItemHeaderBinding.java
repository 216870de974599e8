/*
 * Inflates or binds the item header layout: a ConstraintLayout root with a Group, a title, a
 * divider, an icon and a child wrapped as BodyPanelBinding. inflate delegates to inflateAndAttach,
 * which passes the new root to bind; bind checks five ids in order, building the footer's nested
 * binding last, and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BodyPanelBinding footerBinding;

  /**
   * Non-null in every instance even without the annotation: the private constructor is only called
   * from bind, and bind breaks out before construction when the Group lookup returns null.
   */
  public final Group contentGroup;

  /**
   * Parameter order differs from field declaration order, with contentGroup second, so the call in
   * bind must follow this signature rather than the field list.
   */
  private ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
      @NonNull TextView titleView, @NonNull View dividerView, @NonNull ImageView iconView,
      @NonNull BodyPanelBinding footerBinding) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; when attachToParent is true the
    // parent must be non-null, and the view is added before bind, so it stays added if bind
    // throws.
    View root = inflater.inflate(LayoutIds.itemHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = StringResourceIds.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = StringResourceIds.itemHeaderTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.itemHeaderDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = StringResourceIds.itemHeaderIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = StringResourceIds.footerPanel;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Built only after the four plain lookups succeed; any exception from BodyPanelBinding.bind
      // propagates unchanged instead of the missing-view message.
      BodyPanelBinding binding_footerBinding = BodyPanelBinding.bind(footerBinding);

      return new ItemHeaderBinding((ConstraintLayout) rootView, contentGroup, titleView, dividerView, iconView, binding_footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
