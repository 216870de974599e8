/*
 * Binds the profile edit layout, a NestedScrollView that holds profile images, a name text, an
 * input field with its icon, a rating bar with its text, four labels, an action button, a list and
 * a header sub-layout. inflate loads LayoutIds.profile_edit and passes the root to bind. bind
 * resolves eighteen children by id and wraps the header in a ProgressFrameBinding. It throws
 * before building anything if any child is missing, so it never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ProfileEditBinding implements ViewBinding {
    private final NestedScrollView root;

    /**
     * Found by the last lookup, under badge_image, and cast to CircleImageView, so a view of
     * another type at that id fails the cast.
     */
    public final CircleImageView badgeImage;

    /**
     * Found under profile_image and cast to CircleImageView, while avatarImage is only an
     * ImageView.
     */
    public final CircleImageView profileImage;

    /**
     * Looked up under form_layout.
     */
    public final ConstraintLayout contentLayout;

    public final EditText inputField;

    /**
     * Looked up under input_icon.
     */
    public final ImageView iconImage;

    public final TextView firstLabel;

    /**
     * Looked up under rating_text.
     */
    public final TextView subtitleText;

    public final Guideline endGuideline;

    /**
     * Looked up first, under avatar_image.
     */
    public final ImageView avatarImage;

    /**
     * Looked up under items_list.
     */
    public final RecyclerView itemsList;

    /**
     * Button type from an external widget library; bind casts the action_button child to it.
     */
    public final OmegaCenterIconButton actionButton;

    /**
     * Wraps the child under the header id, bound through ProgressFrameBinding.bind partway through
     * the lookups.
     */
    public final ProgressFrameBinding headerBinding;

    public final TextView nameText;

    public final TextView fourthLabel;

    public final RatingBar ratingBar;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final Guideline startGuideline;

    /**
     * The parameter order differs from the lookup order in bind, and the constructor call there
     * passes each local to its same-named parameter. Keep both lists in step when adding or
     * removing a view.
     */
    private ProfileEditBinding(NestedScrollView root, CircleImageView badgeImage,
            CircleImageView profileImage, ConstraintLayout contentLayout, EditText inputField,
            ImageView iconImage, TextView firstLabel, TextView subtitleText, Guideline endGuideline,
            ImageView avatarImage, RecyclerView itemsList, OmegaCenterIconButton actionButton,
            ProgressFrameBinding headerBinding, TextView nameText, TextView fourthLabel,
            RatingBar ratingBar, TextView secondLabel, TextView thirdLabel, Guideline startGuideline) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.profileImage = profileImage;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.firstLabel = firstLabel;
        this.subtitleText = subtitleText;
        this.endGuideline = endGuideline;
        this.avatarImage = avatarImage;
        this.itemsList = itemsList;
        this.actionButton = actionButton;
        this.headerBinding = headerBinding;
        this.nameText = nameText;
        this.fourthLabel = fourthLabel;
        this.ratingBar = ratingBar;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.startGuideline = startGuideline;
    }

    /**
     * Eighteen lookups run in this order: avatar_image, name_text, profile_image, start_guideline,
     * input_field, items_list, input_icon, form_layout, header, rating_bar, rating_text,
     * end_guideline, action_button, first_label, second_label, third_label, fourth_label,
     * badge_image. id always holds the id of the lookup in progress, so the first one that returns
     * null is named in the exception. For instance, a layout that lacks rating_bar reports
     * rating_bar even if badge_image is also missing, because the later lookups never run.
     */
    public static ProfileEditBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = StringResourceIds.name_text;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = StringResourceIds.profile_image;
                    // A child of the wrong type at any id throws ClassCastException at its cast,
                    // not the missing-view NullPointerException.
                    CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                    if (profileImage != null) {
                        id = StringResourceIds.start_guideline;
                        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (startGuideline != null) {
                            id = StringResourceIds.input_field;
                            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputField != null) {
                                id = StringResourceIds.items_list;
                                RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (itemsList != null) {
                                    id = StringResourceIds.input_icon;
                                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = StringResourceIds.form_layout;
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (contentLayout != null) {
                                            id = StringResourceIds.header;
                                            View progressFrameRoot = ViewBindings.findChildViewById(rootView, id);
                                            if (progressFrameRoot != null) {
                                                // The header's nested binding is built here, before
                                                // the rest are checked, so it is created even when a
                                                // later child turns out to be missing.
                                                ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(progressFrameRoot);
                                                id = StringResourceIds.rating_bar;
                                                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
                                                if (ratingBar != null) {
                                                    id = StringResourceIds.rating_text;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        id = StringResourceIds.end_guideline;
                                                        Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (endGuideline != null) {
                                                            id = StringResourceIds.action_button;
                                                            OmegaCenterIconButton actionButton = (OmegaCenterIconButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (actionButton != null) {
                                                                id = StringResourceIds.first_label;
                                                                TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (firstLabel != null) {
                                                                    id = StringResourceIds.second_label;
                                                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondLabel != null) {
                                                                        id = StringResourceIds.third_label;
                                                                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (thirdLabel != null) {
                                                                            id = StringResourceIds.fourth_label;
                                                                            TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (fourthLabel != null) {
                                                                                id = StringResourceIds.badge_image;
                                                                                CircleImageView badgeImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (badgeImage != null) {
                                                                                    // The root is cast to NestedScrollView only at this
                                                                                    // point, after all eighteen lookups have succeeded.
                                                                                    return new ProfileEditBinding((NestedScrollView) rootView, badgeImage, profileImage, contentLayout, inputField, iconImage, firstLabel, subtitleText, endGuideline, avatarImage, itemsList, actionButton, headerBinding, nameText, fourthLabel, ratingBar, secondLabel, thirdLabel, startGuideline);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a null lookup, since the success path returns from inside the
            // nested ifs.
            break missingId;
        }
        // The message uses the resource name of the last assigned id, which is the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * There is no single-argument overload, so callers pass parent and attachToParent themselves,
     * null and false when no parent is wanted.
     */
    public static ProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the call returns the layout root itself, which is what bind
        // searches; parent, if given, still supplies layout params.
        View root = inflater.inflate(LayoutIds.profile_edit, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
