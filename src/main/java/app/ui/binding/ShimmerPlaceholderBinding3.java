/*
 * Binds seven placeholder views that sit under a ShimmerFrameLayout root. The class offers no
 * inflate method, so callers must already hold the root view and pass it to bind. bind finds the
 * seven views in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.ViewIds;

public final class ShimmerPlaceholderBinding3 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * All seven placeholders are plain Views, so bind checks only that each id exists, not its
   * class.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  @NonNull
  public final View placeholderFour;

  @NonNull
  public final View placeholderFive;

  @NonNull
  public final View placeholderSix;

  @NonNull
  public final View placeholderSeven;

  private ShimmerPlaceholderBinding3(@NonNull ShimmerFrameLayout rootView,
      @NonNull View placeholderOne, @NonNull View placeholderTwo, @NonNull View placeholderThree,
      @NonNull View placeholderFour, @NonNull View placeholderFive, @NonNull View placeholderSix,
      @NonNull View placeholderSeven) {
    this.rootView = rootView;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.placeholderSix = placeholderSix;
    this.placeholderSeven = placeholderSeven;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ShimmerFrameLayout because the constructor call casts it. A root of another
   * class throws ClassCastException after all seven lookups succeed.
   */
  @NonNull
  public static ShimmerPlaceholderBinding3 bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id at the failing view. If the
    // first four exist and placeholder_five does not, the message names placeholder_five and the
    // last two are never searched.
    missingId: {
      id = ViewIds.placeholder_one;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = ViewIds.placeholder_two;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = ViewIds.placeholder_three;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = ViewIds.placeholder_four;
      View placeholderFour = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFour == null) {
        break missingId;
      }

      id = ViewIds.placeholder_five;
      View placeholderFive = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFive == null) {
        break missingId;
      }

      id = ViewIds.placeholder_six;
      View placeholderSix = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSix == null) {
        break missingId;
      }

      id = ViewIds.placeholder_seven;
      View placeholderSeven = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSeven == null) {
        break missingId;
      }

      return new ShimmerPlaceholderBinding3((ShimmerFrameLayout) rootView, placeholderOne,
          placeholderTwo, placeholderThree, placeholderFour, placeholderFive, placeholderSix,
          placeholderSeven);
    }
    // getResourceName resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
