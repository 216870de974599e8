/*
 * Exposes the drawerMain layout's DrawerLayout root, its LinearLayout container and its
 * NavigationView as typed fields. inflate creates the tree and hands its root to bind, and bind
 * checks the two children in order and throws on the first one missing. The root is stored twice,
 * as rootView for getRoot and as the public drawerLayout, and both always refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * Binding for the home screen: the drawer root, the side menu and the container the widgets are
 * stacked in. root and drawerLayout are the same DrawerLayout.
 */
public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final NavigationView navigationView;

  private DrawerMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearContainer, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearContainer = linearContainer;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so the inflated root, not parent,
    // reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.drawerMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // drawerLayout is the root itself, not a child, so it needs no lookup. The cast runs before
      // any search, so a root of another type throws ClassCastException before either child is
      // looked for.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = ViewIds.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }
      id = ViewIds.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      return new DrawerMainBinding((DrawerLayout) rootView, drawerLayout, linearContainer,
          navigationView);
    }
    // id is whichever of linearContainer or navigationView was tried last. For example, a layout
    // with the container but no navigation view produces a message naming navigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
