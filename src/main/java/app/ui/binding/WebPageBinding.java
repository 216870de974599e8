/*
 * Inflates or binds the web page screen and exposes its toolbar and loading overlay as nested
 * bindings alongside the WebView. bind finds each view under the root and hands the two included
 * roots to BackToolbarBinding.bind and LayoutLoadingBinding.bind. It casts the root to
 * ConstraintLayout last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Binds the web page screen: toolbar, the web view and the loading overlay.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull BackToolbarBinding toolbar,
      @NonNull WebView webView, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the web view is looked up, so anything BackToolbarBinding.bind throws surfaces
      // first.
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = StringResourceIds.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // LayoutLoadingBinding.bind casts this view to FrameLayout, so the view with ID
      // loadingLayout must be one. The nested binding's root and its loadingLayout field are then
      // this same view.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The cast runs only after all three views are found, so a missing view is reported before a
      // wrong root type.
      return new WebPageBinding((ConstraintLayout) rootView, binding_toolbar, webView,
          binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
