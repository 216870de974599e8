/*
 * Binds an already inflated hierarchy. bind finds an OfferedTripInfoView, an image and a footer
 * view under a ConstraintLayout root, wraps the footer in TwoLabelRowBinding and returns a holder
 * of final fields. contentLayout and root refer to the same root object. A missing direct child of
 * the root ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.galvito.customer.common.widget.OfferedTripInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class OfferedTripBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final OfferedTripInfoView offeredTripInfo;

    /**
     * Holds the footer's own views through the nested binding rather than the footer view itself.
     */
    @NonNull
    public final TwoLabelRowBinding footerBinding;

    private OfferedTripBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView, @NonNull OfferedTripInfoView offeredTripInfo,
            @NonNull TwoLabelRowBinding footerBinding) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.offeredTripInfo = offeredTripInfo;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfferedTripBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id tracks the current lookup so the throw after the block can name the view that stopped
        // binding.
        missingId: {
            id = StringResourceIds.offeredTripInfo;
            OfferedTripInfoView offeredTripInfo = ViewBindings.findChildViewById(rootView, id);
            if (offeredTripInfo == null) {
                break missingId;
            }

            id = StringResourceIds.offeredTripImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = StringResourceIds.offeredTripFooter;
            // Only the footer's root is checked here; its children are resolved by
            // TwoLabelRowBinding.bind on the next step.
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate directly and are not reported through this
            // method's missing-id message.
            TwoLabelRowBinding binding_footerBinding = TwoLabelRowBinding.bind(footerBinding);

            // Taken by cast because findChildViewById searches only below the root. A
            // non-ConstraintLayout root throws ClassCastException only after the three children
            // and the footer binding succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new OfferedTripBinding((ConstraintLayout) rootView, contentLayout, imageView, offeredTripInfo,
                    binding_footerBinding);
        }
        // Example: with the info view present but the image absent, id holds the image's id, and
        // that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
