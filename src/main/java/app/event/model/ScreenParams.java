package app.event.model;

import util.ListHelper;

/**
 * The overloads differ only in argument order and type. The unused helper arguments just pick the
 * screen name and default type.
 */
public final class ScreenParams {

    public final String id;
    public final String screenName;
    public final String type;
    public final boolean flag;
    public boolean preloaded;

    public ScreenParams(String id, boolean flag, String type, ListHelper helper) {
        this.id = id;
        this.screenName = "screenServiceWebView";
        this.type = type;
        this.flag = flag;
    }

    /**
     * Only this form takes the screen name directly. The type is always "0".
     */
    public ScreenParams(String id, boolean flag, String screenName) {
        this.id = id;
        this.screenName = screenName;
        this.type = "0";
        this.flag = flag;
    }

    /**
     * Only this form marks the screen as preloaded.
     */
    public ScreenParams(String id, String type, Object helper, boolean flag) {
        this.id = id;
        this.screenName = "screenHome";
        this.type = type;
        this.flag = flag;
        this.preloaded = true;
    }

    public ScreenParams(String id, String type, int helper, boolean flag) {
        this.id = id;
        this.screenName = "screenServiceWebView";
        this.type = type;
        this.flag = flag;
    }
}
