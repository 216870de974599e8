/*
 * Wraps a layout whose root view is itself an AnnouncementView and exposes that one view both as
 * the root and as a public field. inflate builds the view from the layout resource and passes it
 * to bind, which checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.galvito.customer.common.widget.AnnouncementView;

import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;

public final class AnnouncementBinding implements ViewBinding {
    private final AnnouncementView root;

    public final AnnouncementView announcementView;

    private AnnouncementBinding(AnnouncementView root, AnnouncementView announcementView) {
        this.root = root;
        this.announcementView = announcementView;
    }

    @Override
    public AnnouncementView getRoot() {
        return root;
    }

    public static AnnouncementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.announcement, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return AnnouncementBinding.bind(view);
    }

    public static AnnouncementBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view here, so no children are looked up; a root of any other type
        // fails at this cast with ClassCastException.
        AnnouncementView announcementView = (AnnouncementView) view;
        return new AnnouncementBinding((AnnouncementView) view, announcementView);
    }
}
