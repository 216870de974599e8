/*
 * Builds a checked binding over the shifts reservation layout. inflate creates the layout named by
 * LayoutIds and hands the root to bind. bind looks up fourteen views by their StringResourceIds
 * ids in declaration order and constructs the binding only when all exist; the first missing one
 * ends the search and is reported by name. Every field is a plain view with no nested bindings, so
 * callers drive the lists, banners and loading states directly through them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the shifts reservation screen: the back and swap buttons, the start and end points of the
 * trip, the suspension and deadline banners, the days and their shifts, and the loading views.
 */
public final class MainScreenBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button pickupDropOffSwapBtn;

  /**
   * Found and stored without starting or stopping its shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmeringLayouts;

  @NonNull
  public final RecyclerView daysList;

  @NonNull
  public final RecyclerView dayShiftsList;

  @NonNull
  public final TextView selectShiftTimeLabelTitle;

  @NonNull
  public final TextView selectShiftTimeLabelSubTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reservationSuspensionStateTv;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bannerTextView;

  /**
   * Private and called only from bind after all fourteen lookups succeed, so no field is null.
   */
  private MainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull Button pickupDropOffSwapBtn,
      @NonNull ShimmerFrameLayout shimmeringLayouts,
      @NonNull RecyclerView daysList,
      @NonNull RecyclerView dayShiftsList,
      @NonNull TextView selectShiftTimeLabelTitle,
      @NonNull TextView selectShiftTimeLabelSubTitle,
      @NonNull ProgressBar progressBar,
      @NonNull TextView reservationSuspensionStateTv,
      @NonNull ImageView iconImage,
      @NonNull TextView statusText,
      @NonNull TextView captionText,
      @NonNull TextView badgeText,
      @NonNull TextView subtitleText,
      @NonNull TextView bannerTextView) {
    this.rootView = rootView;
    this.pickupDropOffSwapBtn = pickupDropOffSwapBtn;
    this.shimmeringLayouts = shimmeringLayouts;
    this.daysList = daysList;
    this.dayShiftsList = dayShiftsList;
    this.selectShiftTimeLabelTitle = selectShiftTimeLabelTitle;
    this.selectShiftTimeLabelSubTitle = selectShiftTimeLabelSubTitle;
    this.progressBar = progressBar;
    this.reservationSuspensionStateTv = reservationSuspensionStateTv;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.captionText = captionText;
    this.badgeText = badgeText;
    this.subtitleText = subtitleText;
    this.bannerTextView = bannerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout_ attributes produce
    // no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, because inflate with attachToRoot true would return
    // the parent. The parent still supplies layout params here.
    View root = inflater.inflate(LayoutIds.activityShiftsReservation, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and the first null breaks out, so after the block id
    // names the missing view. If daysList and bannerTextView are both absent, only daysList is
    // reported.
    missingId: {
      id = StringResourceIds.pickupDropOffSwapBtn;
      Button pickupDropOffSwapBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropOffSwapBtn == null) {
        break missingId;
      }

      id = StringResourceIds.shimmeringLayouts;
      // The lookup's generic result is cast to ShimmerFrameLayout. A view of another type with
      // this id throws ClassCastException instead of the missing-id error.
      ShimmerFrameLayout shimmeringLayouts = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayouts == null) {
        break missingId;
      }

      id = StringResourceIds.daysList;
      RecyclerView daysList = ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = StringResourceIds.dayShiftsList;
      RecyclerView dayShiftsList = ViewBindings.findChildViewById(rootView, id);
      if (dayShiftsList == null) {
        break missingId;
      }

      id = StringResourceIds.selectShiftTimeLabelTitle;
      TextView selectShiftTimeLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectShiftTimeLabelTitle == null) {
        break missingId;
      }

      id = StringResourceIds.selectShiftTimeLabelSubTitle;
      TextView selectShiftTimeLabelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectShiftTimeLabelSubTitle == null) {
        break missingId;
      }

      id = StringResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StringResourceIds.reservationSuspensionStateTv;
      TextView reservationSuspensionStateTv = ViewBindings.findChildViewById(rootView, id);
      if (reservationSuspensionStateTv == null) {
        break missingId;
      }

      id = StringResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = StringResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = StringResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = StringResourceIds.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = StringResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = StringResourceIds.bannerTextView;
      TextView bannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast needs the layout's root to be a
      // FrameLayout.
      return new MainScreenBinding((FrameLayout) rootView, pickupDropOffSwapBtn, shimmeringLayouts, daysList, dayShiftsList, selectShiftTimeLabelTitle, selectShiftTimeLabelSubTitle, progressBar, reservationSuspensionStateTv, iconImage, statusText, captionText, badgeText, subtitleText, bannerTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like
    // package:id/daysList. The failure is a NullPointerException, not a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
