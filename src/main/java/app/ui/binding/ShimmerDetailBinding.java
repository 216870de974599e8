/*
 * Binds an existing view tree rooted in a FrameLayout and holds each required child in a public
 * final field. bind is the only source of instances. It casts the root first, then looks up every
 * other field by id in a fixed order, and returns a complete binding or throws naming the first
 * absent id. Most fields are plain View, so only the ShimmerFrameLayout, NestedScrollView and
 * TextView lookups limit which widget type the layout may use. No inflate method is offered, so
 * the caller inflates the layout elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.R;

public final class ShimmerDetailBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind passes the same object here and to container.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Not looked up by id: it is rootView cast to FrameLayout, so container and root refer to one
     * view and either can be used.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Looked up under id shimmer and cast to ShimmerFrameLayout; a view of another type there
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Cast to NestedScrollView after the lookup under id scroll.
     */
    @NonNull
    public final NestedScrollView scroll;

    /**
     * Held only as View, so the layout may use any widget under this id, and code that needs a
     * specific type must cast it itself; the other placeholder fields work the same way.
     */
    @NonNull
    public final View placeholderE;

    /**
     * One of the TextView fields; its lookup casts, so the layout must put a TextView or a
     * subclass under titleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View placeholderH;

    @NonNull
    public final View placeholderI;

    @NonNull
    public final View placeholderJ;

    @NonNull
    public final View placeholderK;

    @NonNull
    public final View placeholderL;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View placeholderN;

    @NonNull
    public final View placeholderO;

    @NonNull
    public final View placeholderP;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final View placeholderT;

    @NonNull
    public final View placeholderU;

    @NonNull
    public final View placeholderV;

    @NonNull
    public final View placeholderW;

    @NonNull
    public final View placeholderX;

    @NonNull
    public final View placeholderY;

    @NonNull
    public final View placeholderZ;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View placeholderD;

    @NonNull
    public final View placeholderEE;

    @NonNull
    public final View placeholderF;

    @NonNull
    public final View placeholderG;

    @NonNull
    public final View placeholderHH;

    @NonNull
    public final View placeholderII;

    @NonNull
    public final View placeholderJJ;

    /**
     * Private, so every instance comes from bind after all lookups have passed; its many
     * same-typed View parameters are matched only by position.
     */
    private ShimmerDetailBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
            @NonNull ShimmerFrameLayout shimmer, @NonNull NestedScrollView scroll,
            @NonNull View placeholderE, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View placeholderH, @NonNull View placeholderI, @NonNull View placeholderJ,
            @NonNull View placeholderK, @NonNull View placeholderL, @NonNull TextView priceText,
            @NonNull View placeholderN, @NonNull View placeholderO, @NonNull View placeholderP,
            @NonNull TextView ratingText, @NonNull TextView dateText, @NonNull TextView authorText,
            @NonNull View placeholderT, @NonNull View placeholderU, @NonNull View placeholderV,
            @NonNull View placeholderW, @NonNull View placeholderX, @NonNull View placeholderY,
            @NonNull View placeholderZ, @NonNull TextView summaryText, @NonNull TextView tagText,
            @NonNull TextView countText, @NonNull View placeholderD, @NonNull View placeholderEE,
            @NonNull View placeholderF, @NonNull View placeholderG, @NonNull View placeholderHH,
            @NonNull View placeholderII, @NonNull View placeholderJJ) {
        // Only stores references and checks nothing, because bind has already rejected each null
        // lookup.
        this.root = root;
        this.container = container;
        this.shimmer = shimmer;
        this.scroll = scroll;
        this.placeholderE = placeholderE;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.placeholderH = placeholderH;
        this.placeholderI = placeholderI;
        this.placeholderJ = placeholderJ;
        this.placeholderK = placeholderK;
        this.placeholderL = placeholderL;
        this.priceText = priceText;
        this.placeholderN = placeholderN;
        this.placeholderO = placeholderO;
        this.placeholderP = placeholderP;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.placeholderT = placeholderT;
        this.placeholderU = placeholderU;
        this.placeholderV = placeholderV;
        this.placeholderW = placeholderW;
        this.placeholderX = placeholderX;
        this.placeholderY = placeholderY;
        this.placeholderZ = placeholderZ;
        this.summaryText = summaryText;
        this.tagText = tagText;
        this.countText = countText;
        this.placeholderD = placeholderD;
        this.placeholderEE = placeholderEE;
        this.placeholderF = placeholderF;
        this.placeholderG = placeholderG;
        this.placeholderHH = placeholderHH;
        this.placeholderII = placeholderII;
        this.placeholderJJ = placeholderJJ;
    }

    /**
     * Returns the same FrameLayout that container holds.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Does not inflate; takes the root of a layout already inflated elsewhere.
     */
    @NonNull
    public static ShimmerDetailBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when every child exists.
        FrameLayout container = (FrameLayout) rootView;

        // Set before each lookup so the throw after the block can name the failing id; with
        // several ids absent, the earliest in this sequence is reported.
        int id;
        missingId: {
            // Example: with shimmer and scroll present but placeholderE absent, the third check
            // breaks out, id still equals R.id.placeholderE, and the exception message carries
            // that resource name.
            id = R.id.shimmer;
            // A null result passes through the cast unchanged, which is why the null check after
            // it still decides whether bind fails.
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.placeholderE;
            // No cast here, so any view type under placeholderE is accepted; only its absence
            // fails.
            View placeholderE = ViewBindings.findChildViewById(rootView, id);
            if (placeholderE == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.placeholderH;
            View placeholderH = ViewBindings.findChildViewById(rootView, id);
            if (placeholderH == null) {
                break missingId;
            }

            id = R.id.placeholderI;
            View placeholderI = ViewBindings.findChildViewById(rootView, id);
            if (placeholderI == null) {
                break missingId;
            }

            id = R.id.placeholderJ;
            View placeholderJ = ViewBindings.findChildViewById(rootView, id);
            if (placeholderJ == null) {
                break missingId;
            }

            id = R.id.placeholderK;
            View placeholderK = ViewBindings.findChildViewById(rootView, id);
            if (placeholderK == null) {
                break missingId;
            }

            id = R.id.placeholderL;
            View placeholderL = ViewBindings.findChildViewById(rootView, id);
            if (placeholderL == null) {
                break missingId;
            }

            id = R.id.priceText;
            // TextView lookups like this one are cast, so a different widget under priceText
            // throws ClassCastException instead of the missing-view exception.
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.placeholderN;
            View placeholderN = ViewBindings.findChildViewById(rootView, id);
            if (placeholderN == null) {
                break missingId;
            }

            id = R.id.placeholderO;
            View placeholderO = ViewBindings.findChildViewById(rootView, id);
            if (placeholderO == null) {
                break missingId;
            }

            id = R.id.placeholderP;
            View placeholderP = ViewBindings.findChildViewById(rootView, id);
            if (placeholderP == null) {
                break missingId;
            }

            // The rating, date and author lookups each cast on their own; the first one of the
            // wrong type ends bind before the rest are tried.
            id = R.id.ratingText;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.authorText;
            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.placeholderT;
            View placeholderT = ViewBindings.findChildViewById(rootView, id);
            if (placeholderT == null) {
                break missingId;
            }

            id = R.id.placeholderU;
            View placeholderU = ViewBindings.findChildViewById(rootView, id);
            if (placeholderU == null) {
                break missingId;
            }

            id = R.id.placeholderV;
            View placeholderV = ViewBindings.findChildViewById(rootView, id);
            if (placeholderV == null) {
                break missingId;
            }

            id = R.id.placeholderW;
            View placeholderW = ViewBindings.findChildViewById(rootView, id);
            if (placeholderW == null) {
                break missingId;
            }

            id = R.id.placeholderX;
            View placeholderX = ViewBindings.findChildViewById(rootView, id);
            if (placeholderX == null) {
                break missingId;
            }

            id = R.id.placeholderY;
            View placeholderY = ViewBindings.findChildViewById(rootView, id);
            if (placeholderY == null) {
                break missingId;
            }

            id = R.id.placeholderZ;
            View placeholderZ = ViewBindings.findChildViewById(rootView, id);
            if (placeholderZ == null) {
                break missingId;
            }

            // summaryText, tagText and countText are the last TextView lookups; after them only
            // untyped placeholders remain, and those can fail only by being absent.
            id = R.id.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.tagText;
            TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Lookup order only affects which id is reported when several are missing, not the
            // resulting binding; reordering steps leaves the result unchanged as long as the
            // constructor call keeps its argument order.
            id = R.id.placeholderD;
            View placeholderD = ViewBindings.findChildViewById(rootView, id);
            if (placeholderD == null) {
                break missingId;
            }

            id = R.id.placeholderEE;
            View placeholderEE = ViewBindings.findChildViewById(rootView, id);
            if (placeholderEE == null) {
                break missingId;
            }

            id = R.id.placeholderF;
            View placeholderF = ViewBindings.findChildViewById(rootView, id);
            if (placeholderF == null) {
                break missingId;
            }

            id = R.id.placeholderG;
            View placeholderG = ViewBindings.findChildViewById(rootView, id);
            if (placeholderG == null) {
                break missingId;
            }

            id = R.id.placeholderHH;
            View placeholderHH = ViewBindings.findChildViewById(rootView, id);
            if (placeholderHH == null) {
                break missingId;
            }

            id = R.id.placeholderII;
            View placeholderII = ViewBindings.findChildViewById(rootView, id);
            if (placeholderII == null) {
                break missingId;
            }

            // Last lookup; once it passes, every id this binding requires has been found.
            id = R.id.placeholderJJ;
            View placeholderJJ = ViewBindings.findChildViewById(rootView, id);
            if (placeholderJJ == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order: most are View, so swapping
            // two placeholders would still compile but store them in the wrong fields with no
            // error.
            return new ShimmerDetailBinding((FrameLayout) rootView, container, shimmer, scroll,
                    placeholderE, titleText, subtitleText, placeholderH, placeholderI, placeholderJ,
                    placeholderK, placeholderL, priceText, placeholderN, placeholderO, placeholderP,
                    ratingText, dateText, authorText, placeholderT, placeholderU, placeholderV,
                    placeholderW, placeholderX, placeholderY, placeholderZ, summaryText, tagText,
                    countText, placeholderD, placeholderEE, placeholderF, placeholderG, placeholderHH,
                    placeholderII, placeholderJJ);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
