/*
 * Binds an already inflated view tree whose root is a CoordinatorLayout, holding each required
 * child in a public final field. Callers pass the root to bind, which finds each child by id in a
 * fixed order. It hands the emptyState and loading views to their own nested bindings, then
 * returns a complete binding or throws naming the first absent id. No inflate method is offered,
 * so the layout must be inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

public final class CoordinatorScreenBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which meets the ViewBinding contract; it is the same
     * object that bind received.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout headerContainer;

    /**
     * A nested binding built from the view with id emptyState rather than the raw view, so its
     * children are reached through this object.
     */
    @NonNull
    public final ShimmerPlaceholderBinding emptyState;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RecyclerView list;

    /**
     * Built by ShimmerBlockBinding.bind, which casts its view to ShimmerFrameLayout, so the view
     * under id loading must be one.
     */
    @NonNull
    public final ShimmerBlockBinding loading;

    /**
     * Private so that only bind creates instances, which means every field has passed its null
     * check first.
     */
    private CoordinatorScreenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull FrameLayout container,
            @NonNull TextView title, @NonNull FrameLayout headerContainer, @NonNull ShimmerPlaceholderBinding emptyState, @NonNull Barrier barrier,
            @NonNull ConstraintLayout content, @NonNull RecyclerView list, @NonNull ShimmerBlockBinding loading) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.title = title;
        this.headerContainer = headerContainer;
        this.emptyState = emptyState;
        this.barrier = barrier;
        this.content = content;
        this.list = list;
        this.loading = loading;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup; with several ids absent, the lookup order decides which
        // one the exception reports.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.emptyState;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // Built only after the null check, so the nested bind always receives a found view.
            ShimmerPlaceholderBinding binding_emptyState = ShimmerPlaceholderBinding.bind(emptyState);

            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            ShimmerBlockBinding binding_loading = ShimmerBlockBinding.bind(loading);

            // The root cast throws ClassCastException if the root is not a CoordinatorLayout, as
            // each earlier cast does when a child has a different widget type.
            return new CoordinatorScreenBinding((CoordinatorLayout) rootView, appBar, container, title,
                    headerContainer, binding_emptyState, barrier, content, list, binding_loading);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
