/*
 * Binds the trip rating sheet by looking up each view in the constructor through find, which fails
 * fast with the missing id's name. inflate builds the sheet, adds it to the parent if asked and
 * passes the root to bind. bind only casts the root and constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.LayoutLoadingBinding;
import io.galvito.customer.R;

/**
 * Binds the trip rating sheet (bottom_sheet_trip_rating): the close button, the captain's and the
 * bus's pictures and names, the title and date, the stars and their subtitle, the options list,
 * the comment and submit, and the loading overlay.
 */
public final class BottomSheetTripRatingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView avatarImage;
  public final ImageView profileImage;
  public final ImageView badgeImage;
  public final TextView thirdLabel;
  public final TextView fourthLabel;
  public final TextView firstLabel;
  public final TextView tvDateTime;
  public final RatingBar ratingBar;
  public final TextView ratingValueSubtitle;
  public final RecyclerView feedbackList;
  public final TextView commentTitle;
  public final EditText etComment;
  public final Button submitBtn;
  public final LayoutLoadingBinding loadingLayout;

  private BottomSheetTripRatingBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Field names differ from ids: avatarImage is the close image, thirdLabel is the captain text,
    // fourthLabel is the vehicle text and firstLabel is the title.
    avatarImage = find(rootView, R.id.tripRatingCloseImage);
    profileImage = find(rootView, R.id.tripRatingProfileImage);
    badgeImage = find(rootView, R.id.tripRatingBadgeImage);
    thirdLabel = find(rootView, R.id.tripRatingCaptainText);
    fourthLabel = find(rootView, R.id.tripRatingVehicleText);
    firstLabel = find(rootView, R.id.tripRatingTitleText);
    tvDateTime = find(rootView, R.id.tripRatingDateText);
    ratingBar = find(rootView, R.id.tripRatingBar);
    ratingValueSubtitle = find(rootView, R.id.tripRatingSubtitleText);
    feedbackList = find(rootView, R.id.tripRatingFeedbackList);
    commentTitle = find(rootView, R.id.tripRatingCommentTitle);
    etComment = find(rootView, R.id.tripRatingCommentEdit);
    submitBtn = find(rootView, R.id.tripRatingSubmitButton);
    // find confirms the overlay exists before LayoutLoadingBinding binds it.
    loadingLayout = LayoutLoadingBinding.bind(find(rootView, R.id.loadingLayout));
  }

  /**
   * Uses findViewById, which also matches the root itself. Lookups run in field order, so the
   * first missing id is the one named. The unchecked generic return means a wrong view type fails
   * with ClassCastException at the assignment.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomSheetTripRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_trip_rating, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetTripRatingBinding bind(View rootView) {
    // The cast needs the layout's root to be a FrameLayout.
    return new BottomSheetTripRatingBinding((FrameLayout) rootView);
  }
}
