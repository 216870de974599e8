/*
 * Binds the hierarchy from LayoutIds.utility_tabs_pager, whose ConstraintLayout root holds a
 * TabLayout and a ViewPager2. The only inflate method takes parent and attachToParent and passes
 * the inflated root to bind. bind casts the root and then looks up the tabs and the pager in
 * order, throwing with the first missing id's name. contentLayout and root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class TabsPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private TabsPagerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root for bind to search and cast.
        View root = inflater.inflate(LayoutIds.utility_tabs_pager, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsPagerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The first failed lookup breaks out with id naming that view.
        missingId: {
            // The cast comes first, so a root of another type raises ClassCastException before any
            // child is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = StringResourceIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = StringResourceIds.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabsPagerBinding((ConstraintLayout) rootView, contentLayout, tabLayout, viewPager);
        }
        // If both the tabs and the pager are missing, only the tabs are named, since their lookup
        // runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
