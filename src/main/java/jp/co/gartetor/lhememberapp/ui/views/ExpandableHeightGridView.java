/*
 * Grid view that measures all of its rows and fixes its own height to that total, so it does not
 * scroll internally.
 */
package jp.co.gartetor.lhememberapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measures with the largest possible height so that every row is laid out
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Writing the measured height into the layout params makes later layouts use that full
        // height; the view must already have layout params, since getLayoutParams is dereferenced.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
        setLayoutParams(params);
    }
}
