// Stand-in for androidx's SwipeRefreshLayout (an AAR that cannot go on Maven's class path here): a
// layout around one scrolling child that tells its listener when the user asks for a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * The pull gesture: shows the refresh state and tells the listener, when enabled.
     */
    public void pull() {
        if (isEnabled() && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
