/*
 * Binds the searchForm layout: a nested search ConstraintLayout, back, clear, filter, mic and
 * close icons, two AutoCompleteEditText inputs, two untyped views and a CardView, all under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind checks
 * eleven ids in order, assigning each to a shared local id before its lookup, and on the first
 * null throws a NullPointerException with that id's resource name. When every view is found, the
 * root is cast and all the views are handed to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import io.galvito.customer.common.widget.AutoCompleteEditText;

public final class SearchFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView backIcon;

    public final CardView cardView;

    public final ImageView clearIcon;

    public final ImageView closeIcon;

    public final ImageView filterIcon;

    public final ImageView micIcon;

    /**
     * separatorView and overlayView are plain View because bind casts neither lookup, so any view
     * class in the layout under those ids is accepted.
     */
    public final View overlayView;

    /**
     * searchInput and secondaryInput share a type, so swapping their id constants in bind would
     * still compile and silently exchange the two fields.
     */
    public final AutoCompleteEditText searchInput;

    /**
     * Found below the root by findChildViewById, which does not match the root itself, so this is
     * a different object from getRoot().
     */
    public final ConstraintLayout searchLayout;

    public final View separatorView;

    public final AutoCompleteEditText secondaryInput;

    /**
     * Parameters follow the lookup order in bind, and the final call there must keep that order.
     */
    private SearchFormBinding(ConstraintLayout rootView, ConstraintLayout searchLayout,
            ImageView backIcon, AutoCompleteEditText searchInput, ImageView clearIcon,
            View separatorView, ImageView filterIcon, ImageView micIcon, ImageView closeIcon,
            AutoCompleteEditText secondaryInput, View overlayView, CardView cardView) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.separatorView = separatorView;
        this.filterIcon = filterIcon;
        this.micIcon = micIcon;
        this.closeIcon = closeIcon;
        this.secondaryInput = secondaryInput;
        this.overlayView = overlayView;
        this.cardView = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchFormBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params during inflation; the explicit addView does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.searchForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFormBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = StringResourceIds.searchLayout;
            ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = StringResourceIds.backIcon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = StringResourceIds.searchInput;
            AutoCompleteEditText searchInput = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = StringResourceIds.clearIcon;
            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = StringResourceIds.separator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = StringResourceIds.filterIcon;
            ImageView filterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = StringResourceIds.micIcon;
            ImageView micIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            id = StringResourceIds.closeIcon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = StringResourceIds.secondaryInput;
            AutoCompleteEditText secondaryInput = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondaryInput == null) {
                break missingId;
            }

            id = StringResourceIds.overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = StringResourceIds.searchCard;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // Runs only after all eleven lookups have succeeded; a root of another type fails this
            // cast with ClassCastException.
            return new SearchFormBinding((ConstraintLayout) rootView, searchLayout, backIcon,
                    searchInput, clearIcon, separatorView, filterIcon, micIcon, closeIcon,
                    secondaryInput, overlayView, cardView);
        }
        // id holds the constant of the failed lookup; if clearIcon and searchCard are both
        // missing, clearIcon is named because it comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
