/*
 * Binds the swipeRefreshWeb layout, whose LinearLayout root contains an included app bar, a
 * SwipeRefreshLayout, an included bottom section and a WebView. The two includes are found as
 * plain views and passed to ProgressFrameBinding.bind and ImageTextBinding2.bind before the next
 * lookup. inflate inflates detached, optionally attaches, then binds. Any missing required view
 * ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class SwipeRefreshWebBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Filled from the headerAppBar id, and it holds the ProgressFrameBinding built over that view.
     */
    public final ProgressFrameBinding appBar;

    public final SwipeRefreshLayout swipeRefresh;

    public final ImageTextBinding2 bottomInclude;

    /**
     * Looked up last, after both includes have been bound.
     */
    public final WebView webView;

    private SwipeRefreshWebBinding(LinearLayout rootView, ProgressFrameBinding appBar, SwipeRefreshLayout swipeRefresh, ImageTextBinding2 bottomInclude, WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.swipeRefresh = swipeRefresh;
        this.bottomInclude = bottomInclude;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SwipeRefreshWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwipeRefreshWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.swipeRefreshWeb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeRefreshWebBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.headerAppBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            // A null appBar or bottomInclude skips the nested ifs; the method then falls through
            // to the throw with id still naming that include.
            if (appBar != null) {
                ProgressFrameBinding binding_appBar = ProgressFrameBinding.bind(appBar);
                id = StringResourceIds.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefresh == null) {
                    break missingId;
                }

                id = StringResourceIds.bottomInclude;
                View bottomInclude = ViewBindings.findChildViewById(rootView, id);
                if (bottomInclude != null) {
                    ImageTextBinding2 binding_bottomInclude = ImageTextBinding2.bind(bottomInclude);
                    id = StringResourceIds.webView;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView == null) {
                        break missingId;
                    }

                    // The cast of the root to LinearLayout runs only after all four parts were
                    // found.
                    return new SwipeRefreshWebBinding((LinearLayout) rootView, binding_appBar, swipeRefresh, binding_bottomInclude, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
