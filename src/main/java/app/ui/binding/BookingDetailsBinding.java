/*
 * Binds the views of the item_booking_history_row layout to typed fields, so callers reach each
 * child without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child by resource ID in a fixed order and wraps included
 * sub-layouts in their own binding classes. It builds the instance only when every lookup
 * succeeds; the first absent ID stops the lookups and raises a NullPointerException naming that
 * ID. The instance holds nothing but these view references, set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.MarketplacePassengerDetailsStatusView;
import io.galvito.customer.features.booking.confirm.LoadingSwitch;

import resources.R;

/**
 * Every public field is final and non-null once an instance exists, because bind constructs one
 * only after each lookup has returned a view, so callers can read the fields directly without null
 * checks.
 */
public final class BookingDetailsBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as rootLayout, because bind passes root_1 for
     * both constructor arguments.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A binding over the child found by R.id.headerLayout rather than a raw view; the header's own
     * children are reached through its fields.
     */
    @NonNull
    public final ToolbarHeaderBinding header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A ConstraintLayout Group rather than a container; setting its visibility changes the
     * visibility of every view it references in the layout.
     */
    @NonNull
    public final Group specificationLayout;

    /**
     * A binding built by ShimmerGridBinding.bind over the child with ID routeGridLayout.
     */
    @NonNull
    public final ShimmerGridBinding route;

    @NonNull
    public final TextView driverLabel;

    @NonNull
    public final TextView searchLabel;

    /**
     * A binding built by ImageTextItemBinding.bind over the child with ID stopsLayout.
     */
    @NonNull
    public final ImageTextItemBinding stops;

    /**
     * A Guideline draws nothing; it is a fixed anchor line that other views in the layout can be
     * constrained to.
     */
    @NonNull
    public final Guideline headerGuideline;

    /**
     * A binding built by IconButtonsBinding.bind over the child with ID driverLayout.
     */
    @NonNull
    public final IconButtonsBinding driver;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final TextView currencyText;

    /**
     * A binding built by SummaryBinding.bind over the child with ID summaryLayout.
     */
    @NonNull
    public final SummaryBinding summary;

    /**
     * The same ConstraintLayout instance as the private root field, exposed as a field so callers
     * can reach the root without calling getRoot().
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button cancelButton;

    /**
     * A Group like specificationLayout; toggling its visibility shows or hides the discount views
     * it references together.
     */
    @NonNull
    public final Group discountGroup;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView discountValueText;

    /**
     * Also a Group; promoLayout below is a separate ConstraintLayout container, looked up by its
     * own ID.
     */
    @NonNull
    public final Group promoGroup;

    @NonNull
    public final ConstraintLayout promoLayout;

    @NonNull
    public final TextView promoValueText;

    @NonNull
    public final Group fareGroup;

    @NonNull
    public final TextView fareText;

    @NonNull
    public final TextView fareValueText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView taxValueText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final ConstraintLayout totalLayout;

    @NonNull
    public final ImageView totalIcon;

    @NonNull
    public final TextView totalValueText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ProgressBar progress;

    /**
     * A binding built by StatusCardBinding.bind over the child with ID statusCardLayout.
     */
    @NonNull
    public final StatusCardBinding statusCard;

    @NonNull
    public final Group statusGroup;

    @NonNull
    public final TextView statusTitleText;

    @NonNull
    public final TextView statusMessageText;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView retryValueText;

    @NonNull
    public final View retryDivider;

    /**
     * A Barrier takes its position from the outermost edge of the views it references, so views
     * constrained to it move when those views change size.
     */
    @NonNull
    public final Barrier totalPriceBarrier;

    @NonNull
    public final Guideline bottomStartGuideline;

    @NonNull
    public final ImageButton shareButton;

    /**
     * A binding built by ImageRowBinding2.bind over the child with ID shareLayout; it is separate
     * from shareButton, which is looked up directly as an ImageButton.
     */
    @NonNull
    public final ImageRowBinding2 share;

    /**
     * A custom view from the booking feature; like the platform widgets it is found by ID and
     * typed by the field, so a view of another class under this ID fails the assignment in bind.
     */
    @NonNull
    public final LoadingSwitch switchButton;

    @NonNull
    public final MarketplacePassengerDetailsStatusView passengerStatusCard;

    @NonNull
    public final Group passengerGroup;

    @NonNull
    public final TextView passengerText;

    @NonNull
    public final TextView passengerValueText;

    /**
     * Stores the references as given, with no checks; it is private, so the only way to get an
     * instance is bind, which has already verified every view. The argument list at the end of
     * bind must follow this parameter order exactly, and many parameters share a type, so swapping
     * two of them would still compile but bind the wrong views.
     */
    private BookingDetailsBinding(
            ConstraintLayout root,
            ToolbarHeaderBinding header,
            ImageView image,
            TextView titleText,
            TextView subtitleText,
            Group specificationLayout,
            ShimmerGridBinding route,
            TextView driverLabel,
            TextView searchLabel,
            ImageTextItemBinding stops,
            Guideline headerGuideline,
            IconButtonsBinding driver,
            Guideline bottomGuideline,
            ImageView avatarImage,
            View headerDivider,
            TextView totalPriceText,
            TextView currencyText,
            SummaryBinding summary,
            ConstraintLayout rootLayout,
            Button cancelButton,
            Group discountGroup,
            TextView discountText,
            TextView discountValueText,
            Group promoGroup,
            ConstraintLayout promoLayout,
            TextView promoValueText,
            Group fareGroup,
            TextView fareText,
            TextView fareValueText,
            TextView taxText,
            TextView taxValueText,
            TextView totalText,
            ConstraintLayout totalLayout,
            ImageView totalIcon,
            TextView totalValueText,
            Button confirmButton,
            ProgressBar progress,
            StatusCardBinding statusCard,
            Group statusGroup,
            TextView statusTitleText,
            TextView statusMessageText,
            TextView retryText,
            TextView retryValueText,
            View retryDivider,
            Barrier totalPriceBarrier,
            Guideline bottomStartGuideline,
            ImageButton shareButton,
            ImageRowBinding2 share,
            LoadingSwitch switchButton,
            MarketplacePassengerDetailsStatusView passengerStatusCard,
            Group passengerGroup,
            TextView passengerText,
            TextView passengerValueText
    ) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.specificationLayout = specificationLayout;
        this.route = route;
        this.driverLabel = driverLabel;
        this.searchLabel = searchLabel;
        this.stops = stops;
        this.headerGuideline = headerGuideline;
        this.driver = driver;
        this.bottomGuideline = bottomGuideline;
        this.avatarImage = avatarImage;
        this.headerDivider = headerDivider;
        this.totalPriceText = totalPriceText;
        this.currencyText = currencyText;
        this.summary = summary;
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.discountGroup = discountGroup;
        this.discountText = discountText;
        this.discountValueText = discountValueText;
        this.promoGroup = promoGroup;
        this.promoLayout = promoLayout;
        this.promoValueText = promoValueText;
        this.fareGroup = fareGroup;
        this.fareText = fareText;
        this.fareValueText = fareValueText;
        this.taxText = taxText;
        this.taxValueText = taxValueText;
        this.totalText = totalText;
        this.totalLayout = totalLayout;
        this.totalIcon = totalIcon;
        this.totalValueText = totalValueText;
        this.confirmButton = confirmButton;
        this.progress = progress;
        this.statusCard = statusCard;
        this.statusGroup = statusGroup;
        this.statusTitleText = statusTitleText;
        this.statusMessageText = statusMessageText;
        this.retryText = retryText;
        this.retryValueText = retryValueText;
        this.retryDivider = retryDivider;
        this.totalPriceBarrier = totalPriceBarrier;
        this.bottomStartGuideline = bottomStartGuideline;
        this.shareButton = shareButton;
        this.share = share;
        this.switchButton = switchButton;
        this.passengerStatusCard = passengerStatusCard;
        this.passengerGroup = passengerGroup;
        this.passengerText = passengerText;
        this.passengerValueText = passengerValueText;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers
     * need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach; with a null parent the inflater has no parent
     * to build layout params from, so the caller must add the root to a hierarchy and give it
     * params.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
     * because the root is then added to it with addView.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching: the inflater then uses parent only to create
        // matching layout params and returns the inflated view itself, which is what bind needs.
        View root = inflater.inflate(
                R.layout.item_booking_history_row,
                parent,
                false
        );

        // Attaching here rather than through the inflater keeps root pointing at the inflated
        // view; letting the inflater attach would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs on the new root whether or not it was attached.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by ID and returns a binding only if every lookup
     * succeeds. findChildViewById is generic, so a view whose class differs from its variable's
     * type throws ClassCastException at the assignment rather than breaking out.
     */
    @NonNull
    public static BookingDetailsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the exception below.
        int id;
        // id is reassigned before every lookup so that, when a break leaves this block, it still
        // holds the ID that was not found; the checks after that point never run. For example, if
        // R.id.titleText is absent, the block is left with id equal to R.id.titleText, and the
        // message below names titleText even if later views are also absent.
        missingId: {
            id = R.id.headerLayout;
            // Included sub-layouts are fetched as a plain View first and wrapped only after the
            // null check, so no nested bind receives null.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(headerLayout);

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.specificationLayout;
            Group specificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (specificationLayout == null) {
                break missingId;
            }

            id = R.id.routeGridLayout;
            View routeGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (routeGridLayout == null) {
                break missingId;
            }
            ShimmerGridBinding route = ShimmerGridBinding.bind(routeGridLayout);

            id = R.id.driverLabel;
            TextView driverLabel = ViewBindings.findChildViewById(rootView, id);
            if (driverLabel == null) {
                break missingId;
            }

            id = R.id.searchLabel;
            TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchLabel == null) {
                break missingId;
            }

            id = R.id.stopsLayout;
            View stopsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopsLayout == null) {
                break missingId;
            }
            ImageTextItemBinding stops = ImageTextItemBinding.bind(stopsLayout);

            id = R.id.headerGuideline;
            Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (headerGuideline == null) {
                break missingId;
            }

            id = R.id.driverLayout;
            View driverLayout = ViewBindings.findChildViewById(rootView, id);
            if (driverLayout == null) {
                break missingId;
            }
            IconButtonsBinding driver = IconButtonsBinding.bind(driverLayout);

            id = R.id.bottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.headerDivider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.totalPriceText;
            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }

            id = R.id.currencyText;
            TextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            View summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }
            SummaryBinding summary = SummaryBinding.bind(summaryLayout);

            // The root is cast here, between lookups, with no ID check; a root that is not a
            // ConstraintLayout throws ClassCastException at this point, after the earlier lookups
            // have already passed.
            ConstraintLayout root_1 = (ConstraintLayout) rootView;

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.discountGroup;
            Group discountGroup = ViewBindings.findChildViewById(rootView, id);
            if (discountGroup == null) {
                break missingId;
            }

            id = R.id.discountText;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.discountValueText;
            TextView discountValueText = ViewBindings.findChildViewById(rootView, id);
            if (discountValueText == null) {
                break missingId;
            }

            id = R.id.promoGroup;
            Group promoGroup = ViewBindings.findChildViewById(rootView, id);
            if (promoGroup == null) {
                break missingId;
            }

            id = R.id.promoLayout;
            ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoLayout == null) {
                break missingId;
            }

            id = R.id.promoValueText;
            TextView promoValueText = ViewBindings.findChildViewById(rootView, id);
            if (promoValueText == null) {
                break missingId;
            }

            id = R.id.fareGroup;
            Group fareGroup = ViewBindings.findChildViewById(rootView, id);
            if (fareGroup == null) {
                break missingId;
            }

            id = R.id.fareText;
            TextView fareText = ViewBindings.findChildViewById(rootView, id);
            if (fareText == null) {
                break missingId;
            }

            id = R.id.fareValueText;
            TextView fareValueText = ViewBindings.findChildViewById(rootView, id);
            if (fareValueText == null) {
                break missingId;
            }

            id = R.id.taxText;
            TextView taxText = ViewBindings.findChildViewById(rootView, id);
            if (taxText == null) {
                break missingId;
            }

            id = R.id.taxValueText;
            TextView taxValueText = ViewBindings.findChildViewById(rootView, id);
            if (taxValueText == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.totalLayout;
            ConstraintLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalLayout == null) {
                break missingId;
            }

            id = R.id.totalIcon;
            ImageView totalIcon = ViewBindings.findChildViewById(rootView, id);
            if (totalIcon == null) {
                break missingId;
            }

            id = R.id.totalValueText;
            TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalValueText == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.progress;
            // A view found under this ID must be a ProgressBar or a subclass of it, or the
            // assignment throws ClassCastException.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.statusCardLayout;
            View statusCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusCardLayout == null) {
                break missingId;
            }
            StatusCardBinding statusCard = StatusCardBinding.bind(statusCardLayout);

            id = R.id.statusGroup;
            Group statusGroup = ViewBindings.findChildViewById(rootView, id);
            if (statusGroup == null) {
                break missingId;
            }

            id = R.id.statusTitleText;
            TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
            if (statusTitleText == null) {
                break missingId;
            }

            id = R.id.statusMessageText;
            TextView statusMessageText = ViewBindings.findChildViewById(rootView, id);
            if (statusMessageText == null) {
                break missingId;
            }

            id = R.id.retryText;
            TextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }

            id = R.id.retryValueText;
            TextView retryValueText = ViewBindings.findChildViewById(rootView, id);
            if (retryValueText == null) {
                break missingId;
            }

            id = R.id.retryDivider;
            View retryDivider = ViewBindings.findChildViewById(rootView, id);
            if (retryDivider == null) {
                break missingId;
            }

            id = R.id.totalPriceBarrier;
            Barrier totalPriceBarrier = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceBarrier == null) {
                break missingId;
            }

            id = R.id.bottomStartGuideline;
            Guideline bottomStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomStartGuideline == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            View shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }
            // The last nested binding built; any later failure is reported only for the four
            // direct lookups that follow.
            ImageRowBinding2 share = ImageRowBinding2.bind(shareLayout);

            id = R.id.switchButton;
            LoadingSwitch switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.passengerStatusCard;
            MarketplacePassengerDetailsStatusView passengerStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (passengerStatusCard == null) {
                break missingId;
            }

            id = R.id.passengerGroup;
            Group passengerGroup = ViewBindings.findChildViewById(rootView, id);
            if (passengerGroup == null) {
                break missingId;
            }

            id = R.id.passengerText;
            TextView passengerText = ViewBindings.findChildViewById(rootView, id);
            if (passengerText == null) {
                break missingId;
            }

            id = R.id.passengerValueText;
            TextView passengerValueText = ViewBindings.findChildViewById(rootView, id);
            if (passengerValueText == null) {
                break missingId;
            }

            // root_1 appears twice because the root and rootLayout fields both refer to the
            // layout's root view.
            return new BookingDetailsBinding(
                    root_1, header, image, titleText, subtitleText,
                    specificationLayout, route, driverLabel, searchLabel, stops,
                    headerGuideline, driver, bottomGuideline, avatarImage, headerDivider,
                    totalPriceText, currencyText, summary, root_1, cancelButton,
                    discountGroup, discountText, discountValueText, promoGroup, promoLayout,
                    promoValueText, fareGroup, fareText, fareValueText, taxText, taxValueText,
                    totalText, totalLayout, totalIcon, totalValueText, confirmButton, progress,
                    statusCard, statusGroup, statusTitleText, statusMessageText, retryText,
                    retryValueText, retryDivider, totalPriceBarrier, bottomStartGuideline,
                    shareButton, share, switchButton, passengerStatusCard, passengerGroup,
                    passengerText, passengerValueText
            );
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name in package:type/entry form, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, which lets bind be marked @NonNull;
        // callers learn only the first absent ID in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
