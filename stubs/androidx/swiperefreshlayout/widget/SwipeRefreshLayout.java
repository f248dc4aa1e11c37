// Stand-in for androidx's SwipeRefreshLayout (an AAR that cannot go on Maven's class path here): a
// layout around one scrolling child. The pull gesture is the user's, and nothing here makes one,
// so the listener and the refresh state are taken and not kept.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public void setRefreshing(boolean refreshing) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
