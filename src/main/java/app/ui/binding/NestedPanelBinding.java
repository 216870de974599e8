/*
 * Binds the nested_panel layout, whose two included sections are wrapped in their own bindings:
 * RecyclerListBinding3 for the header and ImageTextCardBinding for the body, each next to a
 * ConstraintLayout container. inflate forwards to inflateWithParent without a parent. Either way
 * the new root goes to bind, which checks four ids in order and calls the nested bind methods on
 * the include roots it finds. The result is one immutable binding with a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NestedPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout headerLayout;

    public final RecyclerListBinding3 headerBinding;

    public final ConstraintLayout bodyLayout;

    public final ImageTextCardBinding bodyBinding;

    private NestedPanelBinding(
            ConstraintLayout rootView,
            ConstraintLayout headerLayout,
            RecyclerListBinding3 headerBinding,
            ConstraintLayout bodyLayout,
            ImageTextCardBinding bodyBinding) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerBinding = headerBinding;
        this.bodyLayout = bodyLayout;
        this.bodyBinding = bodyBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NestedPanelBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, then attaches to parent only when asked. A null parent
     * with attachToParent true fails at addView.
     */
    public static NestedPanelBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.nested_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A nested bind that throws leaves this method at once. So a fault inside the header include
     * is reported before panel_body_layout or panel_body are looked up.
     */
    public static NestedPanelBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.panel_header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // headerBinding here is the included view. The typed nested binding is the separate
            // variable built on the next line, and it is stored in the field of the same name.
            id = ViewIds.panel_header;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            RecyclerListBinding3 bindingheaderBinding = RecyclerListBinding3.bind(headerBinding);

            id = ViewIds.panel_body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.panel_body;
            View bodyBinding = ViewBindings.findChildViewById(rootView, id);
            if (bodyBinding == null) {
                break missingId;
            }
            ImageTextCardBinding bindingbodyBinding = ImageTextCardBinding.bind(bodyBinding);

            return new NestedPanelBinding(
                    (ConstraintLayout) rootView,
                    headerLayout,
                    bindingheaderBinding,
                    bodyLayout,
                    bindingbodyBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
