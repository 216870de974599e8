/*
 * Binds the item_feedback_tag row: a LinearLayout root with a text view and a count view. bind
 * uses plain findViewById and checks nothing, so it never throws for a missing view, and a field
 * whose id is absent is left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.galvito.customer.R;

/**
 * Binds a rating option's tag (item_feedback_tag): its title and the count of its chosen topics.
 */
public final class FeedbackTagBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * secondaryText holds the view with id feedbackTagText, and tagCount holds the one with id
   * feedbackTagCount.
   */
  public final TextView secondaryText;
  public final TextView tagCount;

  private FeedbackTagBinding(LinearLayout rootView, TextView secondaryText, TextView tagCount) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.tagCount = tagCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackTagBinding bind(View rootView) {
    // findViewById also matches the root itself if the root carries the id, and returns null when
    // nothing matches. The cast throws ClassCastException for any root that is not a LinearLayout.
    return new FeedbackTagBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.feedbackTagText), rootView.findViewById(R.id.feedbackTagCount));
  }
}
