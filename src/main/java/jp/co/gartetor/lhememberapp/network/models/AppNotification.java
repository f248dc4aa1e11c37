/*
 * Groups two LayoutModel entries under LayoutSettingModel.appNotification.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppNotification {
    public LayoutModel notification;
    public LayoutModel listCount;
}
