/*
 * Groups a URL, an SSO flag, a type string and a screen name in one object. Each constructor
 * decides the screen name and the type. Two of them use "screenServiceWebView" with the given
 * type. One uses "screenHome" and marks the object preloaded. The last takes the screen name from
 * the caller and fixes the type at "0".
 */
package app.event.model;

import util.ListHelper;

public final class ScreenParams {

    public final String url;
    public final String screenName;
    public final String type;
    public final boolean sso;
    /**
     * The helper arguments never reach a field; they only tell the overloads apart. preloaded
     * stays mutable and starts false, except in the screenHome constructor.
     */
    public boolean preloaded;

    public ScreenParams(String url, boolean sso, String type, ListHelper helper) {
        this.url = url;
        this.screenName = "screenServiceWebView";
        this.type = type;
        this.sso = sso;
    }

    public ScreenParams(String url, boolean sso, String screenName) {
        this.url = url;
        this.screenName = screenName;
        this.type = "0";
        this.sso = sso;
    }

    public ScreenParams(String url, String type, Object helper, boolean sso) {
        this.url = url;
        this.screenName = "screenHome";
        this.type = type;
        this.sso = sso;
        this.preloaded = true;
    }

    public ScreenParams(String url, String type, int helper, boolean sso) {
        this.url = url;
        this.screenName = "screenServiceWebView";
        this.type = type;
        this.sso = sso;
    }
}
