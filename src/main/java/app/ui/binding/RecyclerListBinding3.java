/*
 * Binds an already inflated hierarchy whose ConstraintLayout root holds a button, a title, a
 * RecyclerView, two included sections and a summary text. The header is wrapped by
 * RideSectionBinding and the footer by StatusCardBinding. bind resolves them in that order, binds
 * each include as soon as its root is found and returns a holder of final fields. A missing direct
 * id is reported by name; a failure inside a nested bind propagates from that class instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final RideSectionBinding headerBinding;

    @NonNull
    public final StatusCardBinding footerBinding;

    @NonNull
    public final TextView titleView;

    /**
     * summaryView and titleView are both TextView and sit far apart in this list, so a swapped
     * argument would compile; titleView is last here though bind looks it up second.
     */
    private RecyclerListBinding3(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull RecyclerView recyclerView, @NonNull TextView summaryView,
            @NonNull RideSectionBinding headerBinding, @NonNull StatusCardBinding footerBinding,
            @NonNull TextView titleView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.summaryView = summaryView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks here with id still naming that view, so later views are never
        // checked.
        missingId: {
            id = StringResourceIds.listButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = StringResourceIds.listTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.listRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = StringResourceIds.listHeader;
            // The header's root must exist before RideSectionBinding.bind is asked to resolve its
            // children.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The header is bound before the footer and summary are checked, so a header whose own
            // children are missing fails first even when the footer is absent too.
            RideSectionBinding binding_headerBinding = RideSectionBinding.bind(headerBinding);

            id = StringResourceIds.listFooter;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // As with the header, any exception from StatusCardBinding.bind escapes directly and
            // skips the message built below.
            StatusCardBinding binding_footerBinding = StatusCardBinding.bind(footerBinding);

            id = StringResourceIds.listSummary;
            TextView summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so missing views are reported before a wrong
            // root type could raise ClassCastException.
            return new RecyclerListBinding3((ConstraintLayout) rootView, button, recyclerView, summaryView,
                    binding_headerBinding, binding_footerBinding, titleView);
        }
        // Example: if the button exists but the title does not, id holds the title's id, and that
        // is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
