/*
 * Inflates or wraps the cancel-booking sheet and gathers its views, including a nested BottomBar,
 * into final fields. bind looks up seven ids under the sheet root, then two more under the bottom
 * bar view it just found, and builds the BottomBar before the outer binding. Any id not found
 * sends control to one shared throw that names it. BottomBar has a private constructor, so only
 * this bind creates it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds the views of the cancel-booking sheet: the texts, the cancellable pair of buttons, the
 * single ok button and the bottom bar with the hint and the policy link.
 */
public final class CancelTalreTraDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final LinearLayout cancellableActionButtons;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button okBtn;

  public final BottomBar bottomBar;

  private CancelTalreTraDialogBinding(LinearLayout rootView, TextView titleText,
      TextView messageText, LinearLayout cancellableActionButtons, Button primaryButton,
      Button secondaryButton, Button okBtn, BottomBar bottomBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancellableActionButtons = cancellableActionButtons;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.okBtn = okBtn;
    this.bottomBar = bottomBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CancelTalreTraDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cancelTalreTraDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelTalreTraDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup; a break jumps to the throw at the end with id still
    // naming the view not found.
    missingId: {
      id = ViewIds.cancelDialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogActionButtons;
      LinearLayout cancellableActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (cancellableActionButtons == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogOkBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogBottomBar;
      // Looked up as a plain View because it is searched again below and only cast to LinearLayout
      // when BottomBar is built.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogHintText;
      // Searched under bottomBar rather than the sheet root, so the hint must sit inside the bar;
      // a view with this id elsewhere in the sheet does not count.
      TextView hintText = ViewBindings.findChildViewById(bottomBar, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.cancelDialogAlleVoLink;
      TextView alleVoLink = ViewBindings.findChildViewById(bottomBar, id);
      if (alleVoLink == null) {
        break missingId;
      }

      // All nine lookups have succeeded here; the cast of bottomBar throws ClassCastException if
      // the bar is not a LinearLayout.
      return new CancelTalreTraDialogBinding((LinearLayout) rootView, titleText, messageText,
          cancellableActionButtons, primaryButton, secondaryButton, okBtn,
          new BottomBar((LinearLayout) bottomBar, hintText, alleVoLink));
    }
    // For example, if the bar exists but holds no hint text, id equals
    // ViewIds.cancelDialogHintText and the message names that id, even though the bar itself was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The bar under the buttons: the cancellation hint and the link to the travel policy. */
  public static final class BottomBar implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView hintText;

    public final TextView alleVoLink;

    private BottomBar(LinearLayout rootView, TextView hintText, TextView alleVoLink) {
      this.rootView = rootView;
      this.hintText = hintText;
      this.alleVoLink = alleVoLink;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
