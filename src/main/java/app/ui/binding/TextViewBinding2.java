/*
 * Binds a layout whose root is a single TextView, inflated from LayoutIds.singleTextView. There
 * are no child lookups, so binding only checks the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class TextViewBinding2 implements ViewBinding {
    private final TextView root;

    public final TextView textView;

    private TextViewBinding2(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static TextViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.singleTextView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Rejects null, then casts, so a root of another type throws ClassCastException. The same view
     * is stored as both root and textView.
     */
    public static TextViewBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView view = (TextView) rootView;
        return new TextViewBinding2(view, view);
    }
}
