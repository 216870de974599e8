/*
 * Wraps the hierarchy inflated from LayoutIds.utility_drawer_navigation. Its DrawerLayout root
 * holds a content frame, an overlay view, a NavigationView, a footer, a title and a header that is
 * itself wrapped by IconTextBinding. inflate builds the hierarchy and forwards its root to bind.
 * bind resolves each child in a fixed order and stops at the first missing one, reporting its
 * resource name. The root and drawerLayout fields are the same DrawerLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class DrawerNavigationBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout root;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View overlayView;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Wraps the header view found by id; the header's own children are reached through this nested
     * binding.
     */
    @NonNull
    public final IconTextBinding headerBinding;

    @NonNull
    public final TextView titleView;

    private DrawerNavigationBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout contentFrame, @NonNull View overlayView,
            @NonNull NavigationView navigationView, @NonNull ConstraintLayout footerLayout,
            @NonNull IconTextBinding headerBinding, @NonNull TextView titleView) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.overlayView = overlayView;
        this.navigationView = navigationView;
        this.footerLayout = footerLayout;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, which bind then
        // searches and casts; parent only supplies layout params here.
        View root = inflater.inflate(LayoutIds.utility_drawer_navigation, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerNavigationBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and leaves id set to the view that could not
        // be found.
        missingId: {
            id = StringResourceIds.drawerOverlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = StringResourceIds.drawerTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById only searches
            // beneath it. A root of another type throws ClassCastException once the overlay and
            // title have been found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = StringResourceIds.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = StringResourceIds.drawerHeader;
            // Only the header's root is checked here; its children are resolved by
            // IconTextBinding.bind below.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Any exception from IconTextBinding.bind propagates as is, not through the missingId
            // handling. It also happens before the content frame and footer are checked.
            IconTextBinding headerBinding = IconTextBinding.bind(headerView);

            id = StringResourceIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = StringResourceIds.drawerFooter;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new DrawerNavigationBinding((DrawerLayout) rootView, drawerLayout, contentFrame, overlayView,
                    navigationView, footerLayout, headerBinding, titleView);
        }
        // Example: if the overlay and title exist but the navigation view does not, id still holds
        // the navigation view's id, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
