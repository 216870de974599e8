package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * A view binding class for a {@link RecyclerView} and {@link Button} combination, additionally
 * containing a text view.
 */
public final class ListButtonBinding implements ViewBinding {

  /**
   * The outer container, representing this view binding class.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The action button.
   */
  @NonNull
  public final Button button;

  /**
   * The {@link RecyclerView} which displays the list.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The label text.
   */
  @NonNull
  public final TextView label;

  /**
   * Reached only from bind, after all three children have been found.
   */
  private ListButtonBinding(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull RecyclerView list, @NonNull TextView label) {
    this.root = root;
    this.button = button;
    this.list = list;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * addView runs only when attachToParent is true, so only then must parent be non-null.
   */
  @NonNull
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.LIST_BUTTON, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child and throws with its resource name; the root must be a
   * LinearLayout.
   */
  @NonNull
  public static ListButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // The button is found by PRIMARY_ACTION, the id ScrollFormBinding uses for an ImageView, so
      // this layout must use a Button there.
      id = ViewIds.PRIMARY_ACTION;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.BUTTON_LIST;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.LABEL;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ListButtonBinding((LinearLayout) rootView, button, list, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
