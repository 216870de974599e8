/*
 * Binding is done in one static call on an already inflated view, with no inflate method. bind
 * casts the root before any lookup, then resolves six child ids in an order that differs from the
 * constructor's parameter order, and throws with the resource name of the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

import com.omega_r.libs.OmegaCenterIconButton;

/**
 * Binds a FrameLayout root and its progress bar, with the header views inside it: a caption, an
 * action button, a ConstraintLayout (layout2), a text and a subtitle.
 */
public final class ProgressFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView; both come from casting the root passed to bind.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OmegaCenterIconButton actionButton;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView caption;

  /**
   * The TextView at progressFrameText (layout is the FrameLayout root).
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView subtitle;

  private ProgressFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ProgressBar progressBar, @NonNull OmegaCenterIconButton actionButton,
      @NonNull ConstraintLayout layout2, @NonNull TextView caption, @NonNull TextView text,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.layout2 = layout2;
    this.caption = caption;
    this.text = text;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding bind(@NonNull View rootView) {
    // This cast runs before the labelled block, so a root that is not a FrameLayout throws
    // ClassCastException before any child is looked up.
    FrameLayout layout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = StringResourceIds.progressFrameProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The caption is looked up before the action button, while the constructor takes the button
      // first; the lookup order decides which id is reported when several are missing.
      id = StringResourceIds.progressFrameCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrameActionButton;
      // The lookup result is cast to the icon button type at this assignment, so a view with this
      // id of another class throws ClassCastException.
      OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrameLayout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrameText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrameSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as layout, so this second cast cannot
      // fail once the first succeeded.
      return new ProgressFrameBinding((FrameLayout) rootView, layout, progressBar, actionButton,
          layout2, caption, text, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
