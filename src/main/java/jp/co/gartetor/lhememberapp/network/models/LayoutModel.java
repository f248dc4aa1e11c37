/*
 * Gson fills it field by field from the member API's layout settings.
 */
package jp.co.gartetor.lhememberapp.network.models;

/**
 * One linked page of the layout settings: its URL, its view type and whether it needs the member's
 * single sign-on session. The sso flag reads false when the response omits it.
 */
public class LayoutModel {
    public String href;
    public String view;
    public boolean sso;
}
