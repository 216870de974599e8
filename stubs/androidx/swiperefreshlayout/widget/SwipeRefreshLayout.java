// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (androidx.swiperefreshlayout), which is not on the classpath.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container that shows a refreshing state and tells its listener when a refresh is asked for. */
public class SwipeRefreshLayout extends FrameLayout {

  /** Told when the user asks for a refresh. */
  public interface OnRefreshListener {
    void onRefresh();
  }

  private OnRefreshListener listener;
  private boolean refreshing;

  public SwipeRefreshLayout(Context context) {
    super(context);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  /** Sets the refreshing state; unlike a user's swipe, this does not call the listener. */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }
}
