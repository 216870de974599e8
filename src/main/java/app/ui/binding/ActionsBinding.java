/*
 * Binds the views of the actions layout to typed fields, so callers need no repeated findViewById
 * calls. inflate builds the view tree from LayoutIds.actions, optionally attaches it, and passes
 * the root to bind. bind looks up each required child in a fixed order and wraps the toolbar and
 * bottom-bar includes in their own binding classes. It returns a holder whose fields cannot be
 * reassigned. The first missing child stops binding with a NullPointerException that names that
 * view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActionsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout. bind casts the root to that type,
   * so a root of any other type throws ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final Button primaryButton;

  public final Group group;

  public final Button secondaryButton;

  public final Barrier barrier;

  /**
   * Holds a ProgressFrameBinding built from the view with ViewIds.toolbar, not the raw view.
   */
  public final ProgressFrameBinding toolbar;

  public final TextView titleText;

  public final Button tertiaryButton;

  public final TextView messageText;

  public final ItemHeaderBinding2 bottomBar;

  private ActionsBinding(ConstraintLayout rootView, Button primaryButton,
      Group group, Button secondaryButton, Barrier barrier,
      ProgressFrameBinding toolbar, TextView titleText,
      Button tertiaryButton, TextView messageText,
      ItemHeaderBinding2 bottomBar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.group = group;
    this.secondaryButton = secondaryButton;
    this.barrier = barrier;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tertiaryButton = tertiaryButton;
    this.messageText = messageText;
    this.bottomBar = bottomBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. The root is then added explicitly. When attachToParent is true, parent must be
   * non-null or addView fails.
   */
  public static ActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionsBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error code below. The
    // success path returns from inside it, so the lines after the block run only after a break.
    missingId: {
      id = ViewIds.actionsPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.actionsGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.actionsSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.actionsBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so ProgressFrameBinding.bind never receives null.
      ProgressFrameBinding binding_toolbar = ProgressFrameBinding.bind(toolbar);

      id = ViewIds.actionsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionsTertiaryButton;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.actionsBottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ItemHeaderBinding2 binding_bottomBar = ItemHeaderBinding2.bind(bottomBar);

      return new ActionsBinding((ConstraintLayout) rootView, primaryButton, group, secondaryButton,
          barrier, binding_toolbar, titleText, tertiaryButton, messageText, binding_bottomBar);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in lookup order. For example, if primaryButton and group are found but
    // secondaryButton is not, it names the resource behind ViewIds.actionsSecondaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
