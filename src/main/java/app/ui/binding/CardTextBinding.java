/*
 * Inflates or wraps a card layout holding an image and a text under its root. inflate builds the
 * tree and passes its root to bind, which looks up the image first and then the title; the first
 * one not found stops the lookups, and its resource name goes into the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * Binds a student card: the student's picture and the name below it.
 */
public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView studentImageIv;

  @NonNull
  public final TextView title;

  private CardTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView studentImageIv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.studentImageIv = studentImageIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the card's own root, which bind needs; the parent is
    // used only for layout parameters unless attachToParent adds the view.
    View root = inflater.inflate(LayoutIds.cardText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cardTextStudentImage;
      ImageView studentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (studentImageIv == null) {
        break missingId;
      }

      id = ViewIds.cardTextTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts the card's own root, not a parent
      // holding it.
      return new CardTextBinding((LinearLayout) rootView, studentImageIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
