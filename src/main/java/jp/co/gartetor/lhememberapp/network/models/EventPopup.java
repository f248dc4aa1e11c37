/*
 * Flat holder of href, image, view strings and two boolean switches defaulting to false.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class EventPopup {
    public String href;
    public String banner_img;
    public String button_img;
    public boolean disableShowOnce;
    public String view;
    public boolean sso;
}
