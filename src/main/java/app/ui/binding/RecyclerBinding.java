/*
 * Binds a layout whose root is a NestedScrollView holding a RecyclerView, two guidelines, an icon
 * button, two images and a text view. inflate builds it from LayoutIds.recycler and forwards the
 * root to bind. bind resolves the seven children in a fixed order and throws with the resource
 * name of the first one it cannot find. The root is cast only when the binding is built, after
 * every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class RecyclerBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to NestedScrollView, so the layout's
   * root must have that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final OmegaCenterIconButton iconButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView text;

  private RecyclerBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull Guideline secondGuideline, @NonNull OmegaCenterIconButton iconButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.secondGuideline = secondGuideline;
    this.iconButton = iconButton;
    this.recyclerView = recyclerView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.text = text;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than the parent. That
    // root is what bind needs.
    View root = inflater.inflate(LayoutIds.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if listFirstImage resolves but firstGuideline does not, the exception names
      // firstGuideline and the remaining five lookups are skipped.
      id = StringResourceIds.listFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // The firstGuideline and secondGuideline id constants are also used by TripDetailsBinding2,
      // so both layouts must define guidelines under those ids.
      id = StringResourceIds.firstGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = StringResourceIds.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.listSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = StringResourceIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      // The icon button comes from an external widget library. Only its type and id are checked
      // here.
      id = StringResourceIds.listIconButton;
      OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = StringResourceIds.listText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Swapping
      // firstImage and secondImage would still compile but would bind the wrong views.
      return new RecyclerBinding((NestedScrollView) rootView, guideline, secondGuideline,
          iconButton, recyclerView, firstImage, secondImage, text);
    }
    // This is reached only after a break. id holds the missing view's id, shown by resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
