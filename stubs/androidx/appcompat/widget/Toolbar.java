// Stand-in for appcompat's Toolbar (an AAR that cannot go on Maven's class path here): a bar that
// keeps the menu item whose action view is expanded in its expanded-menu presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

public class Toolbar extends LinearLayout {
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expandActionView(MenuItemImpl item) {
        if (mExpandedMenuPresenter == null) {
            mExpandedMenuPresenter = new ExpandedActionViewMenuPresenter();
        }
        item.setToolbar(this);
        // Only records the item; appcompat also adds its action view to the bar.
        mExpandedMenuPresenter.mCurrentExpandedItem = item;
    }

    public static class ExpandedActionViewMenuPresenter {
        public MenuItemImpl mCurrentExpandedItem;
    }
}
