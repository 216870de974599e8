/*
 * Binds the drawer home layout's view tree to one object whose public final fields hold each
 * required child, so callers reach them without repeated lookups. The inflate overloads inflate
 * the layout, optionally add it to a parent, then hand the root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind looks up each id below the root in a fixed order,
 * builds nested bindings for three included sub-layouts as soon as each is found, and throws on
 * the first id it cannot find. The root must be a DrawerLayout, and it is exposed a second time as
 * drawerContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.resources.LayoutIds;
import resources.ViewIds;
import io.galvito.customer.features.booking.landing.explore.ExploreView;

/**
 * Instances come only from bind, since the constructor is private; every field is assigned once
 * there and holds a non-null view or nested binding, because bind returns only after each lookup
 * has succeeded.
 */
public final class DrawerHomeBinding implements ViewBinding {
  /**
   * The DrawerLayout the layout was inflated into or bound from; getRoot returns it, and
   * drawerContent refers to the same object.
   */
  private final DrawerLayout rootView;

  public final TextView titleText;

  public final View headerDivider;

  public final RecyclerView recyclerView;

  public final View emptyDivider;

  public final TextView subtitleText;

  /**
   * Binding built over the view found under homeNavInclude; the children inside that sub-layout
   * are resolved by ImageTextBinding3.bind, not by this class.
   */
  public final ImageTextBinding3 includeNav;

  public final TextView statusText;

  public final Barrier endBarrier;

  public final View spacerView;

  public final ConstraintLayout sheetLayout;

  public final Guideline guideline;

  public final TextView bottomText;

  /**
   * RideRowBinding built the same way over the view found under homeSearchInclude.
   */
  public final RideRowBinding includeSearch;

  public final View overlayView;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by a lookup, so it is
   * never a separate child view.
   */
  public final DrawerLayout drawerContent;

  /**
   * ActionButtonBinding built over the view found under homeBannerInclude.
   */
  public final ActionButtonBinding includeBanner;

  public final ExploreView exploreView;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final FragmentContainerView fragmentContainer;

  public final FloatingActionButton actionButton;

  public final ImageView logoImage;

  public final NavigationView navigationView;

  public final TextView menuText;

  public final RatingBar ratingBar;

  public final TextView hintText;

  public final ConstraintLayout footerLayout;

  public final EditText searchInput;

  public final Space spacer;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView loadingText;

  public final View loadingDivider;

  public final TextView priceText;

  public final TextView totalText;

  public final TextView footerText;

  /**
   * Only bind calls this, passing arguments in field order; with this long positional list,
   * swapping two arguments of the same type, such as two TextViews, would still compile but wire
   * the wrong views to the fields.
   */
  private DrawerHomeBinding(DrawerLayout rootView, TextView titleText, View headerDivider,
      RecyclerView recyclerView, View emptyDivider, TextView subtitleText,
      ImageTextBinding3 includeNav, TextView statusText, Barrier endBarrier, View spacerView,
      ConstraintLayout sheetLayout, Guideline guideline, TextView bottomText,
      RideRowBinding includeSearch, View overlayView, DrawerLayout drawerContent,
      ActionButtonBinding includeBanner, ExploreView exploreView, FrameLayout leftFrame,
      FrameLayout rightFrame, FragmentContainerView fragmentContainer,
      FloatingActionButton actionButton, ImageView logoImage, NavigationView navigationView,
      TextView menuText, RatingBar ratingBar, TextView hintText, ConstraintLayout footerLayout,
      EditText searchInput, Space spacer, ShimmerFrameLayout shimmerLayout, TextView loadingText,
      View loadingDivider, TextView priceText, TextView totalText, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerDivider = headerDivider;
    this.recyclerView = recyclerView;
    this.emptyDivider = emptyDivider;
    this.subtitleText = subtitleText;
    this.includeNav = includeNav;
    this.statusText = statusText;
    this.endBarrier = endBarrier;
    this.spacerView = spacerView;
    this.sheetLayout = sheetLayout;
    this.guideline = guideline;
    this.bottomText = bottomText;
    this.includeSearch = includeSearch;
    this.overlayView = overlayView;
    this.drawerContent = drawerContent;
    this.includeBanner = includeBanner;
    this.exploreView = exploreView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.fragmentContainer = fragmentContainer;
    this.actionButton = actionButton;
    this.logoImage = logoImage;
    this.navigationView = navigationView;
    this.menuText = menuText;
    this.ratingBar = ratingBar;
    this.hintText = hintText;
    this.footerLayout = footerLayout;
    this.searchInput = searchInput;
    this.spacer = spacer;
    this.shimmerLayout = shimmerLayout;
    this.loadingText = loadingText;
    this.loadingDivider = loadingDivider;
    this.priceText = priceText;
    this.totalText = totalText;
    this.footerText = footerText;
  }

  /**
   * Satisfies ViewBinding with the narrower DrawerLayout return type, so callers that need drawer
   * methods do not have to cast.
   */
  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container layout params are generated for the root and nothing is
   * attached.
   */
  public static DrawerHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when asked. The parent still
   * supplies layout params, and bind always receives the layout's own root rather than the parent.
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  public static DrawerHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.drawerHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view and returns the binding, or throws a NullPointerException naming
   * the first id it could not find. Any break out of the labelled block skips the return and falls
   * through to the error, with id still holding the lookup that failed.
   */
  public static DrawerHomeBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Order decides which failure is reported: if both homeRecycler and homeStatus were missing,
    // the block exits at homeRecycler, so only that name appears in the message.
    missingId: {
      id = ViewIds.homeTitle;
      // findChildViewById returns its generic type unchecked, so a view of a different class under
      // this id throws ClassCastException on assignment instead of taking the missing-view path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.homeHeaderDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ViewIds.homeRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.homeEmptyDivider;
      View emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      id = ViewIds.homeSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.homeNavInclude;
      View includeNav = ViewBindings.findChildViewById(rootView, id);
      if (includeNav == null) {
        break missingId;
      }
      // Included bindings are built as soon as their view is found. A failure inside
      // ImageTextBinding3.bind aborts before the later lookups run.
      ImageTextBinding3 binding_includeNav = ImageTextBinding3.bind(includeNav);

      id = ViewIds.homeStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.homeEndBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = ViewIds.homeSpacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = ViewIds.homeSheet;
      ConstraintLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = ViewIds.homeGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.homeBottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ViewIds.homeSearchInclude;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // As with the nav include, a missing child inside the included row layout surfaces as
      // RideRowBinding's own exception. It names an id from that sub-layout, and the lookups below
      // it never run.
      RideRowBinding binding_includeSearch = RideRowBinding.bind(includeSearch);

      id = ViewIds.homeOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged here. The cast throws ClassCastException rather than
      // the missing-view error if the root is not a DrawerLayout, and because it comes after
      // fourteen lookups, any of those can fail first.
      DrawerLayout drawerContent = (DrawerLayout) rootView;

      id = ViewIds.homeBannerInclude;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      ActionButtonBinding binding_includeBanner = ActionButtonBinding.bind(includeBanner);

      id = ViewIds.homeExplore;
      ExploreView exploreView = ViewBindings.findChildViewById(rootView, id);
      if (exploreView == null) {
        break missingId;
      }

      id = ViewIds.homeLeftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ViewIds.homeRightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = ViewIds.homeFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.homeActionButton;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.homeLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.homeNavigation;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = ViewIds.homeMenuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = ViewIds.homeRating;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.homeHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.homeFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.homeSearchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.homeSpace;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.homeShimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.homeLoadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = ViewIds.homeLoadingDivider;
      View loadingDivider = ViewBindings.findChildViewById(rootView, id);
      if (loadingDivider == null) {
        break missingId;
      }

      id = ViewIds.homePrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.homeTotal;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = ViewIds.homeFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here and is the same
      // object already held in drawerContent.
      return new DrawerHomeBinding((DrawerLayout) rootView, titleText, headerDivider, recyclerView,
          emptyDivider, subtitleText, binding_includeNav, statusText, endBarrier, spacerView,
          sheetLayout, guideline, bottomText, binding_includeSearch, overlayView, drawerContent,
          binding_includeBanner, exploreView, leftFrame, rightFrame, fragmentContainer,
          actionButton, logoImage, navigationView, menuText, ratingBar, hintText, footerLayout,
          searchInput, spacer, shimmerLayout, loadingText, loadingDivider, priceText, totalText,
          footerText);
    }
    // Reached only through a break, so id is the lookup that returned null. For example, a missing
    // homeFooterText leaves id equal to ViewIds.homeFooterText, and getResourceName turns that
    // number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
