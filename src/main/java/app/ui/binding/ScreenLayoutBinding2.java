/*
 * Gives callers typed access to every view of one inflated screen layout, so they use fields
 * rather than repeated id lookups. Both inflate overloads inflate the layout with the given
 * inflater and pass the root to bind. bind resolves each required child in a fixed order and binds
 * the five included sub-layouts through their own binding classes. It calls the private
 * constructor only when every lookup has succeeded. The first missing view stops the search and
 * raises an exception that names its id. An instance keeps no state beyond its final view
 * references, which are all set once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Every field is final and is set only by the private constructor, and only bind calls that
 * constructor after all its lookups have succeeded, so every reference in an instance is non-null
 * and keeps pointing at the same view for as long as the binding exists.
 */
public final class ScreenLayoutBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as layoutFour, because bind
   * passes the root view into both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the object returned by ToolbarHeaderBinding.bind for the child found under the toolbar
   * id, not the view itself.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbarBinding;

  @NonNull
  public final ImageView imageOne;

  /**
   * Filled from the child whose id is icon_image, so renaming that id in the layout breaks this
   * field, not an image_two id.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references, and bind still requires it to be present.
   */
  @NonNull
  public final Group group;

  /**
   * Holds the object returned by ShimmerGridBinding.bind for the child found under the content id;
   * footerBinding, headerBinding and sectionBinding are built the same way from their own ids and
   * binding classes.
   */
  @NonNull
  public final ShimmerGridBinding contentBinding;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ImageTextItemBinding footerBinding;

  /**
   * Guidelines only position other views and are never drawn, yet bind treats a missing one as a
   * failure just like a visible view.
   */
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final IconButtonsBinding headerBinding;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NotificationItemBinding sectionBinding;

  @NonNull
  public final Group groupFour;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwentyTwo;

  @NonNull
  public final TextView textTwentyThree;

  @NonNull
  public final TextView textTwentyFour;

  @NonNull
  public final TextView textTwentyFive;

  @NonNull
  public final TextView textTwentySix;

  @NonNull
  public final TextView textTwentySeven;

  /**
   * A Barrier is a layout-only helper whose position follows the views it references; it is bound
   * like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final TextView textTwentyEight;

  @NonNull
  public final TextView textTwentyNine;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView textThirty;

  @NonNull
  public final ImageView imageSix;

  /**
   * Typed as the AppCompat switch, so the view under this id has to be a SwitchCompat or a
   * subclass of it.
   */
  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final Group groupFive;

  @NonNull
  public final TextView textThirtyOne;

  @NonNull
  public final TextView textThirtyTwo;

  /**
   * Private, so bind is the only way to obtain an instance; each parameter is stored unchanged
   * with no null checks, relying on bind to have rejected missing views before this runs.
   */
  private ScreenLayoutBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull Group group, @NonNull ShimmerGridBinding contentBinding,
      @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull ImageTextItemBinding footerBinding, @NonNull Guideline guidelineOne,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull ConstraintLayout layoutThree, @NonNull IconButtonsBinding headerBinding,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull View dividerFive, @NonNull Guideline guidelineTwo,
      @NonNull ImageView imageThree, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull ConstraintLayout layoutFour, @NonNull LinearLayout linearOne,
      @NonNull TextView textSeven, @NonNull LinearLayout linearTwo, @NonNull TextView textEight,
      @NonNull Group groupTwo, @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull ImageView imageFour, @NonNull ConstraintLayout layoutFive,
      @NonNull TextView textEleven, @NonNull Group groupThree, @NonNull TextView textTwelve,
      @NonNull TextView textThirteen, @NonNull TextView textFourteen,
      @NonNull TextView textFifteen, @NonNull TextView textSixteen,
      @NonNull TextView textSeventeen, @NonNull ConstraintLayout layoutSix,
      @NonNull ImageView imageFive, @NonNull TextView textEighteen,
      @NonNull TextView textNineteen, @NonNull ProgressBar progressBar,
      @NonNull NotificationItemBinding sectionBinding, @NonNull Group groupFour,
      @NonNull TextView textTwenty, @NonNull TextView textTwentyOne,
      @NonNull TextView textTwentyTwo, @NonNull TextView textTwentyThree,
      @NonNull TextView textTwentyFour, @NonNull TextView textTwentyFive,
      @NonNull TextView textTwentySix, @NonNull TextView textTwentySeven, @NonNull Barrier barrier,
      @NonNull Guideline guidelineThree, @NonNull TextView textTwentyEight,
      @NonNull TextView textTwentyNine, @NonNull ImageButton button, @NonNull TextView textThirty,
      @NonNull ImageView imageSix, @NonNull SwitchCompat switchControl, @NonNull Group groupFive,
      @NonNull TextView textThirtyOne, @NonNull TextView textThirtyTwo) {
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.group = group;
    this.contentBinding = contentBinding;
    this.textThree = textThree;
    this.textFour = textFour;
    this.footerBinding = footerBinding;
    this.guidelineOne = guidelineOne;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.headerBinding = headerBinding;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.guidelineTwo = guidelineTwo;
    this.imageThree = imageThree;
    this.textFive = textFive;
    this.textSix = textSix;
    this.layoutFour = layoutFour;
    this.linearOne = linearOne;
    this.textSeven = textSeven;
    this.linearTwo = linearTwo;
    this.textEight = textEight;
    this.groupTwo = groupTwo;
    this.textNine = textNine;
    this.textTen = textTen;
    this.imageFour = imageFour;
    this.layoutFive = layoutFive;
    this.textEleven = textEleven;
    this.groupThree = groupThree;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.layoutSix = layoutSix;
    this.imageFive = imageFive;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.progressBar = progressBar;
    this.sectionBinding = sectionBinding;
    this.groupFour = groupFour;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.textTwentyThree = textTwentyThree;
    this.textTwentyFour = textTwentyFour;
    this.textTwentyFive = textTwentyFive;
    this.textTwentySix = textTwentySix;
    this.textTwentySeven = textTwentySeven;
    this.barrier = barrier;
    this.guidelineThree = guidelineThree;
    this.textTwentyEight = textTwentyEight;
    this.textTwentyNine = textTwentyNine;
    this.button = button;
    this.textThirty = textThirty;
    this.imageSix = imageSix;
    this.switchControl = switchControl;
    this.groupFive = groupFive;
    this.textThirtyOne = textThirtyOne;
    this.textThirtyTwo = textThirtyTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, already cast to ConstraintLayout there, which lets
    // generic ViewBinding code attach or inspect this screen's root.
    return rootLayout;
  }

  @NonNull
  public static ScreenLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // resolved against any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so it can build the
    // root's layout parameters from it; any attaching is then done by hand below.
    View root = inflater.inflate(LayoutIds.screen_layout2, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one both for layoutFour and for the
   * constructor; any other root type throws ClassCastException once the lookups before layoutFour
   * have passed.
   */
  @NonNull
  public static ScreenLayoutBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block is the single exit for failures: each null result breaks to the code after
    // the block, while full success returns from inside it, so the lines after the block run only
    // when a view is missing.
    missingId: {
      id = StringResourceIds.toolbar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has this id.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Reached only once the child exists; nothing here catches exceptions, so anything
      // ToolbarHeaderBinding.bind throws leaves this method unchanged.
      ToolbarHeaderBinding binding_toolbarBinding = ToolbarHeaderBinding.bind(toolbarBinding);

      id = StringResourceIds.image_one;
      // The target type is inferred from the assignment, so a child with this id that is not an
      // ImageView throws ClassCastException here instead of breaking out with the missing-id
      // error.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = StringResourceIds.icon_image;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = StringResourceIds.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = StringResourceIds.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = StringResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = StringResourceIds.content;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The included child is fetched as a plain View, since only ShimmerGridBinding.bind works
      // with its contents.
      ShimmerGridBinding binding_contentBinding = ShimmerGridBinding.bind(contentBinding);

      // Lookups stop at the first miss. For example, if text_three and layout_two are both absent,
      // the search ends here, because text_three comes first, and only text_three appears in the
      // error; layout_two is reported only after text_three is restored.
      id = StringResourceIds.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = StringResourceIds.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = StringResourceIds.footer;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ImageTextItemBinding binding_footerBinding = ImageTextItemBinding.bind(footerBinding);

      id = StringResourceIds.guideline_one;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = StringResourceIds.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = StringResourceIds.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = StringResourceIds.layout_three;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = StringResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      IconButtonsBinding binding_headerBinding = IconButtonsBinding.bind(headerBinding);

      id = StringResourceIds.divider_one;
      // Typed as plain View, so a view of any class under this id satisfies the lookup, unlike the
      // typed fields around it.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = StringResourceIds.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = StringResourceIds.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = StringResourceIds.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = StringResourceIds.divider_five;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = StringResourceIds.guideline_two;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = StringResourceIds.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = StringResourceIds.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = StringResourceIds.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById never matches
      // the root itself; a root of another type fails here with ClassCastException.
      ConstraintLayout layoutFour = (ConstraintLayout) rootView;

      id = StringResourceIds.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = StringResourceIds.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = StringResourceIds.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = StringResourceIds.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = StringResourceIds.group_two;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = StringResourceIds.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = StringResourceIds.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = StringResourceIds.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = StringResourceIds.layout_five;
      // Unlike layoutFour, this ConstraintLayout is a descendant of the root and is found like any
      // other child.
      ConstraintLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = StringResourceIds.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = StringResourceIds.group_three;
      Group groupThree = ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = StringResourceIds.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = StringResourceIds.text_thirteen;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = StringResourceIds.text_fourteen;
      TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textFourteen == null) {
        break missingId;
      }

      id = StringResourceIds.text_fifteen;
      TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
      if (textFifteen == null) {
        break missingId;
      }

      id = StringResourceIds.text_sixteen;
      TextView textSixteen = ViewBindings.findChildViewById(rootView, id);
      if (textSixteen == null) {
        break missingId;
      }

      id = StringResourceIds.text_seventeen;
      TextView textSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (textSeventeen == null) {
        break missingId;
      }

      id = StringResourceIds.layout_six;
      ConstraintLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = StringResourceIds.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = StringResourceIds.text_eighteen;
      TextView textEighteen = ViewBindings.findChildViewById(rootView, id);
      if (textEighteen == null) {
        break missingId;
      }

      id = StringResourceIds.text_nineteen;
      TextView textNineteen = ViewBindings.findChildViewById(rootView, id);
      if (textNineteen == null) {
        break missingId;
      }

      id = StringResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StringResourceIds.section;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      // The section child is handed to NotificationItemBinding.bind only after the null check, so
      // that binder never receives null from this method.
      NotificationItemBinding binding_sectionBinding = NotificationItemBinding.bind(sectionBinding);

      id = StringResourceIds.group_four;
      Group groupFour = ViewBindings.findChildViewById(rootView, id);
      if (groupFour == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty;
      TextView textTwenty = ViewBindings.findChildViewById(rootView, id);
      if (textTwenty == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_one;
      TextView textTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyOne == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_two;
      TextView textTwentyTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyTwo == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_three;
      TextView textTwentyThree = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyThree == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_four;
      TextView textTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFour == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_five;
      TextView textTwentyFive = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFive == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_six;
      TextView textTwentySix = ViewBindings.findChildViewById(rootView, id);
      if (textTwentySix == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_seven;
      TextView textTwentySeven = ViewBindings.findChildViewById(rootView, id);
      if (textTwentySeven == null) {
        break missingId;
      }

      id = StringResourceIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = StringResourceIds.guideline_three;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_eight;
      TextView textTwentyEight = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyEight == null) {
        break missingId;
      }

      id = StringResourceIds.text_twenty_nine;
      TextView textTwentyNine = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyNine == null) {
        break missingId;
      }

      id = StringResourceIds.button;
      // Has to be an ImageButton or a subclass of it; an ordinary Button under this id fails the
      // inferred cast.
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = StringResourceIds.text_thirty;
      TextView textThirty = ViewBindings.findChildViewById(rootView, id);
      if (textThirty == null) {
        break missingId;
      }

      id = StringResourceIds.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = StringResourceIds.switch_control;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = StringResourceIds.group_five;
      Group groupFive = ViewBindings.findChildViewById(rootView, id);
      if (groupFive == null) {
        break missingId;
      }

      id = StringResourceIds.text_thirty_one;
      TextView textThirtyOne = ViewBindings.findChildViewById(rootView, id);
      if (textThirtyOne == null) {
        break missingId;
      }

      id = StringResourceIds.text_thirty_two;
      // This is the last lookup, so once it passes no further break can happen and the constructor
      // call below always runs.
      TextView textThirtyTwo = ViewBindings.findChildViewById(rootView, id);
      if (textThirtyTwo == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, so swapping
      // two TextViews would still compile but silently bind the wrong views.
      return new ScreenLayoutBinding2((ConstraintLayout) rootView, binding_toolbarBinding, imageOne,
          imageTwo, textOne, textTwo, group, binding_contentBinding, textThree, textFour,
          binding_footerBinding, guidelineOne, layoutOne, layoutTwo, layoutThree,
          binding_headerBinding, dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive,
          guidelineTwo, imageThree, textFive, textSix, layoutFour, linearOne, textSeven, linearTwo,
          textEight, groupTwo, textNine, textTen, imageFour, layoutFive, textEleven, groupThree,
          textTwelve, textThirteen, textFourteen, textFifteen, textSixteen, textSeventeen,
          layoutSix, imageFive, textEighteen, textNineteen, progressBar, binding_sectionBinding,
          groupFour, textTwenty, textTwentyOne, textTwentyTwo, textTwentyThree, textTwentyFour,
          textTwentyFive, textTwentySix, textTwentySeven, barrier, guidelineThree, textTwentyEight,
          textTwentyNine, button, textThirty, imageSix, switchControl, groupFive, textThirtyOne,
          textThirtyTwo);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a package:type/entry name, or throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers relying on the @NonNull return never see a
    // partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
