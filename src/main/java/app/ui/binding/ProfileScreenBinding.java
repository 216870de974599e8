/*
 * Binds a profile screen rooted in a ConstraintLayout to an icon button, a RecyclerView, an
 * empty-state text, an overlay view and two nested bindings for an included header and bottom
 * panel. Either inflate overload ends in bind, which looks up six children in a fixed order and
 * wraps each include's root with its own binding. The object is built only when all six are found;
 * the first missing one raises NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.OmegaCenterIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ProfileScreenBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Kept as a plain View with no cast, so any view type under the overlay id is accepted.
     */
    public final View overlay;

    public final OmegaCenterIconButton actionButton;

    public final ImageTextCardBinding footerBinding;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * Built by ProgressFrameBinding.bind from the view found under the header id, as in
     * ListScreenBinding2 and PaymentFormBinding.
     */
    public final ProgressFrameBinding headerBinding;

    private ProfileScreenBinding(ConstraintLayout root, OmegaCenterIconButton actionButton,
            RecyclerView recyclerView, TextView emptyText, View overlay,
            ProgressFrameBinding headerBinding, ImageTextCardBinding footerBinding) {
        this.root = root;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.overlay = overlay;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the screen is detached and gets no parent layout parameters.
     */
    public static ProfileScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null since the view is added to it
        // right after inflation.
        View view = inflater.inflate(LayoutIds.profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ProfileScreenBinding.bind(view);
    }

    public static ProfileScreenBinding bind(View view) {
        int id;
        // id is reassigned before every lookup so the failure message can name the first child
        // that is absent.
        id = StringResourceIds.profile_action_button;
        OmegaCenterIconButton actionButton = (OmegaCenterIconButton)ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = StringResourceIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // emptyText is bound to the message_text id, which ListItemBinding binds as its
                // titleText.
                id = StringResourceIds.message_text;
                TextView emptyText = (TextView)ViewBindings.findChildViewById(view, id);
                if (emptyText != null) {
                    id = StringResourceIds.overlay;
                    View overlay = ViewBindings.findChildViewById(view, id);
                    if (overlay != null) {
                        id = StringResourceIds.header;
                        // The header include is wrapped only after the button, list, empty text
                        // and overlay have all been found.
                        View viewheaderBinding = ViewBindings.findChildViewById(view, id);
                        if (viewheaderBinding != null) {
                            ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(viewheaderBinding);
                            id = StringResourceIds.bottom_panel;
                            View viewfooterBinding = ViewBindings.findChildViewById(view, id);
                            if (viewfooterBinding != null) {
                                // The bottom_panel include is bound as ImageTextCardBinding;
                                // ListScreenBinding2 binds the same id as ImageTextBinding3.
                                ImageTextCardBinding footerBinding = ImageTextCardBinding.bind(viewfooterBinding);
                                // The root cast comes after all six lookups, so it only runs for a
                                // layout where every child exists.
                                return new ProfileScreenBinding((ConstraintLayout) view, actionButton,
                                    recyclerView, emptyText, overlay, headerBinding, footerBinding);
                            }
                        }
                    }
                }
            }
        }
        // If, for example, only the bottom panel is missing, the header binding has already been
        // built, id equals bottom_panel and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
