/*
 * Single primitive flag under LayoutSettingModel.appMaintenance; it is false unless set.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppMaintenance {
    public boolean maintenance;
}
