/*
 * Gives typed access to every view in the trip details layout. Either inflate overload builds the
 * tree from LayoutIds.tripDetails and hands the root to bind. bind resolves the children in a
 * fixed order and wraps three container views in the nested bindings ItemTextImageBinding,
 * ProgressFrameBinding and SingleTextBinding2. It throws an exception naming the first id it
 * cannot find. The root itself serves as mainLayout, and an instance exists only after every
 * lookup succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * The public fields include helper views (Guideline, Barrier, Group) that draw nothing themselves,
 * yet bind requires each of them to exist.
 */
public final class TripDetailsBinding7 implements ViewBinding {
    /**
     * The root view, which bind casts to ConstraintLayout and also exposes as mainLayout.
     */
    private final ConstraintLayout root;

    public final ImageView iconImage;
    public final TextView titleText;
    /**
     * A nested binding built from the view with id tripHeader, rather than a view itself.
     */
    public final ItemTextImageBinding headerBinding;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    /**
     * Guidelines are also required: guideline is found by tripGuideline early in the chain, and
     * endGuideline by tripEndGuideline near its end.
     */
    public final Guideline guideline;
    public final ImageView imageStart;
    public final ImageView imageEnd;
    /**
     * Same object as root; no separate view is looked up for it.
     */
    public final ConstraintLayout mainLayout;
    /**
     * Nested binding built from the tripFooter view.
     */
    public final ProgressFrameBinding footerBinding;
    /**
     * Found by ViewIds.tripShimmer below the root; it is not the root.
     */
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * ConstraintLayout Groups tie together the visibility of the views they reference; bind treats
     * them like any other required child.
     */
    public final Group groupPrimary;
    public final ImageView imageBadge;
    public final TextView subtitleText;
    public final Barrier barrier;
    public final Group groupSecondary;
    /**
     * Uses the shared id ViewIds.details, as thirdText does in TextCardBinding; subtitleText
     * likewise uses ViewIds.subtitle.
     */
    public final TextView detailText;
    public final OmegaCenterIconButton actionButton;
    public final TextView priceText;
    public final TextView dateText;
    public final Guideline endGuideline;
    /**
     * Nested binding built from the tripExtra view, the last child bind resolves.
     */
    public final SingleTextBinding2 extraBinding;

    /**
     * Private, so only bind creates instances, after its null checks; fields are assigned with no
     * further processing.
     */
    private TripDetailsBinding7(ConstraintLayout root,
                            ImageView iconImage,
                            TextView titleText,
                            ItemTextImageBinding headerBinding,
                            ConstraintLayout contentLayout,
                            ConstraintLayout bottomLayout,
                            Guideline guideline,
                            ImageView imageStart,
                            ImageView imageEnd,
                            ConstraintLayout mainLayout,
                            ProgressFrameBinding footerBinding,
                            ShimmerFrameLayout shimmerLayout,
                            Group groupPrimary,
                            ImageView imageBadge,
                            TextView subtitleText,
                            Barrier barrier,
                            Group groupSecondary,
                            TextView detailText,
                            OmegaCenterIconButton actionButton,
                            TextView priceText,
                            TextView dateText,
                            Guideline endGuideline,
                            SingleTextBinding2 extraBinding) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.guideline = guideline;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.mainLayout = mainLayout;
        this.footerBinding = footerBinding;
        this.shimmerLayout = shimmerLayout;
        this.groupPrimary = groupPrimary;
        this.imageBadge = imageBadge;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.groupSecondary = groupSecondary;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.dateText = dateText;
        this.endGuideline = endGuideline;
        this.extraBinding = extraBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent; the caller must add it to a container itself.
     */
    public static TripDetailsBinding7 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only so layout parameters can be generated, then attaches explicitly when
     * attachToParent is true. That case needs a non-null parent, which the one-argument overload
     * never hits because it passes false.
     */
    public static TripDetailsBinding7 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tripDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id, searches rootView's descendants with ViewBindings.findChildViewById and
     * continues only on a non-null result, so the lookups form one chain from tripIcon to
     * tripExtra. For example, if tripShimmer is missing, all earlier views have already been found
     * and the header and footer bindings built. id then equals ViewIds.tripShimmer when control
     * falls through, and the exception names it.
     */
    public static TripDetailsBinding7 bind(View rootView) {
        int id = ViewIds.tripIcon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.tripTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.tripHeader;
                // The header is fetched as a plain View and immediately wrapped by
                // ItemTextImageBinding.bind, before the next lookup runs.
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    ItemTextImageBinding headerBinding = ItemTextImageBinding.bind(headerView);
                    id = ViewIds.tripContent;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ViewIds.tripBottom;
                        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                        if (bottomLayout != null) {
                            id = ViewIds.tripGuideline;
                            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                            if (guideline != null) {
                                id = ViewIds.tripImageStart;
                                ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
                                if (imageStart != null) {
                                    id = ViewIds.tripImageEnd;
                                    ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
                                    if (imageEnd != null) {
                                        // The root cast sits mid-chain: a root that is not a
                                        // ConstraintLayout throws ClassCastException here, before
                                        // tripFooter and the later ids are checked.
                                        ConstraintLayout mainLayout = (ConstraintLayout) rootView;
                                        id = ViewIds.tripFooter;
                                        View footerView = ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            // Bound right after its container is found, like the
                                            // header and extra bindings.
                                            ProgressFrameBinding footerBinding = ProgressFrameBinding.bind(footerView);
                                            id = ViewIds.tripShimmer;
                                            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (shimmerLayout != null) {
                                                id = ViewIds.tripPrimaryGroup;
                                                Group groupPrimary = ViewBindings.findChildViewById(rootView, id);
                                                if (groupPrimary != null) {
                                                    id = ViewIds.tripBadge;
                                                    ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
                                                    if (imageBadge != null) {
                                                        // subtitle and details are generic ids here, unlike
                                                        // the trip-prefixed ones around them.
                                                        id = ViewIds.subtitle;
                                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ViewIds.tripBarrier;
                                                            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                                            if (barrier != null) {
                                                                id = ViewIds.tripSecondaryGroup;
                                                                Group groupSecondary = ViewBindings.findChildViewById(rootView, id);
                                                                if (groupSecondary != null) {
                                                                    id = ViewIds.details;
                                                                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailText != null) {
                                                                        id = ViewIds.tripAction;
                                                                        OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                        if (actionButton != null) {
                                                                            id = ViewIds.tripPrice;
                                                                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (priceText != null) {
                                                                                id = ViewIds.tripDate;
                                                                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (dateText != null) {
                                                                                    id = ViewIds.tripEndGuideline;
                                                                                    Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (endGuideline != null) {
                                                                                        id = ViewIds.tripExtra;
                                                                                        View extraView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (extraView != null) {
                                                                                            SingleTextBinding2 extraBinding = SingleTextBinding2.bind(extraView);
                                                                                            // mainLayout is passed twice, as root and as the
                                                                                            // mainLayout field. The argument order must match
                                                                                            // the constructor's parameter order, because many
                                                                                            // parameters share a type and a swap would still
                                                                                            // compile.
                                                                                            return new TripDetailsBinding7(mainLayout, iconImage, titleText, headerBinding, contentLayout, bottomLayout, guideline, imageStart, imageEnd, mainLayout, footerBinding, shimmerLayout, groupPrimary, imageBadge, subtitleText, barrier, groupSecondary, detailText, actionButton, priceText, dateText, endGuideline, extraBinding);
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
                }
            }
        }
        // getResourceName expands the id of the failed lookup into its full resource name. The
        // exception carries that name, so no partly bound instance is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
