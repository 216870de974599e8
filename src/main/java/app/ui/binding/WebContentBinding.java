/*
 * Binds the webContent layout: a ConstraintLayout root with an included app bar, an included
 * section wrapped by ImageTextBinding3, and a WebView. bind resolves the app bar include, then the
 * bottomInclude id, binding each include before moving on, and finally contentWebView. A missing
 * view ends in a NullPointerException naming the id being sought.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class WebContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressFrameBinding appBar;

    /**
     * Filled from the bottomInclude id, and it holds the ImageTextBinding3 built over that view.
     */
    public final ImageTextBinding3 listInclude;

    public final WebView webView;

    private WebContentBinding(ConstraintLayout rootView, ProgressFrameBinding appBar,
            ImageTextBinding3 listInclude, WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.listInclude = listInclude;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebContentBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            // If appBar or the included section is null, the nested ifs are skipped, control
            // leaves the block with id set to that include, and the throw below reports it.
            if (appBar != null) {
                ProgressFrameBinding binding_appBar = ProgressFrameBinding.bind(appBar);
                id = StringResourceIds.bottomInclude;
                View listInclude = ViewBindings.findChildViewById(rootView, id);
                if (listInclude != null) {
                    ImageTextBinding3 binding_listInclude = ImageTextBinding3.bind(listInclude);
                    id = StringResourceIds.contentWebView;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView == null) {
                        break missingId;
                    }

                    // All three parts exist at this point; only the ConstraintLayout cast of the
                    // root can still fail.
                    return new WebContentBinding((ConstraintLayout) rootView, binding_appBar, binding_listInclude, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
