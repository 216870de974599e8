/*
 * Binds the four TextViews of the item_detail layout under a LinearLayout root. bind walks a fixed
 * id array and stores each found view at the same index, so views[0] to views[3] line up with
 * label1, label2, title and title2 in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.galvito.customer.R;

/**
 * Holds the views of the item_detail layout: two labels (a row's kind and its time) over two
 * titles (where it goes to and where it starts).
 */
public final class ItemDetailBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView label1;

    public final TextView label2;

    public final TextView title;

    public final TextView title2;

    private ItemDetailBinding(LinearLayout root, TextView label1, TextView label2, TextView title, TextView title2) {
        this.root = root;
        this.label1 = label1;
        this.label2 = label2;
        this.title = title;
        this.title2 = title2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the layout's own root comes back and is what bind
        // receives.
        View view = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemDetailBinding bind(View view) {
        // The array order fixes both the search order and which field each view lands in, so
        // reordering ids without reordering the constructor arguments would swap fields. The first
        // null throws at once: a missing title stops the loop at i = 2, and title2 is never
        // searched.
        int[] ids = {R.id.label1, R.id.label2, R.id.title, R.id.title2};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ItemDetailBinding((LinearLayout) view, views[0], views[1], views[2], views[3]);
    }
}
