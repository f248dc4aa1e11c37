// Stand-in for appcompat's MenuItemImpl (an AAR that cannot go on Maven's class path here): a menu
// item whose action view can be expanded in a Toolbar and collapsed again.
package androidx.appcompat.view.menu;

import androidx.appcompat.widget.Toolbar;

public class MenuItemImpl {
    private final OnCollapseListener listener;
    Toolbar toolbar;

    public MenuItemImpl(OnCollapseListener listener) {
        this.listener = listener;
    }

    // Called by the toolbar that expands this item.
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Here only the expanding toolbar can collapse it; appcompat goes through the item's menu.
     */
    public boolean collapseActionView() {
        if (toolbar == null || toolbar.mExpandedMenuPresenter == null
                || toolbar.mExpandedMenuPresenter.mCurrentExpandedItem != this) {
            return false;
        }
        toolbar.mExpandedMenuPresenter.mCurrentExpandedItem = null;
        listener.onCollapse(this);
        return true;
    }

    public interface OnCollapseListener {
        void onCollapse(MenuItemImpl item);
    }
}
