/*
 * Binds a tab switch layout rooted in a ConstraintLayout: a button, an image, two radio buttons,
 * the radio group and a ViewPager2. inflate inflates the layout and optionally attaches it before
 * calling bind. bind looks up the six ids in order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class TabSwitchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button submitButton;

  public final ImageView iconImage;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final ViewPager2 viewPager;

  /**
   * Found by its own id like the other views; the binding records no link between it and
   * firstRadio or secondRadio.
   */
  public final RadioGroup radioGroup;

  private TabSwitchBinding(ConstraintLayout rootView, Button submitButton, ImageView iconImage,
      RadioButton firstRadio, RadioButton secondRadio, ViewPager2 viewPager,
      RadioGroup radioGroup) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.viewPager = viewPager;
    this.radioGroup = radioGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TabSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the layout root, and addView attaches it only on
   * request. Passing attachToParent true with a null parent throws NullPointerException.
   */
  public static TabSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tabSwitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run submitButton, iconImage, firstRadio, secondRadio, viewPager, radioGroup. If both
   * radios were absent, only tabFirstRadio would be named.
   */
  public static TabSwitchBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.tabSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.tabIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.tabFirstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = ViewIds.tabSecondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = ViewIds.tabPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.tabRadioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new TabSwitchBinding((ConstraintLayout) rootView, submitButton, iconImage, firstRadio,
          secondRadio, viewPager, radioGroup);
    }
    // id is the last one assigned, which is the lookup that returned null, because each break
    // leaves the block right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
