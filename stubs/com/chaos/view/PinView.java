// Stand-in for com.chaos.view.PinView (a PIN entry library the registry does not serve): a plain AppCompatEditText.
package com.chaos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A PIN entry field; here a plain edit text that layouts can inflate. */
public class PinView extends AppCompatEditText {
  public PinView(Context context) {
    super(context);
  }

  public PinView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Box styling: kept for the drawing the library does; this stand-in draws a plain field.
  private int lineColor;
  private int itemRadius;
  private int itemSpacing;
  private int lineWidth;
  private int cursorColor;
  private boolean animationEnable;
  private boolean hideLineWhenFilled;

  public void setLineColor(int color) {
    lineColor = color;
    invalidate();
  }

  public int getItemRadius() {
    return itemRadius;
  }

  public void setItemRadius(int radius) {
    itemRadius = radius;
    invalidate();
  }

  public void setItemSpacing(int spacing) {
    itemSpacing = spacing;
    requestLayout();
  }

  public void setLineWidth(int width) {
    lineWidth = width;
    invalidate();
  }

  public void setAnimationEnable(boolean enable) {
    animationEnable = enable;
  }

  public void setCursorColor(int color) {
    cursorColor = color;
    invalidate();
  }

  public void setItemBackgroundColor(int color) {
    // Colors the whole field's background in this stub; the library paints the color behind each
    // PIN item box.
    setBackgroundColor(color);
  }

  public void setHideLineWhenFilled(boolean hide) {
    hideLineWhenFilled = hide;
    invalidate();
  }
}
