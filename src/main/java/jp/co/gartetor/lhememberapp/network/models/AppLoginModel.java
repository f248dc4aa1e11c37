/*
 * Groups two LayoutModel entries under LayoutSettingModel.appLogin.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppLoginModel {
    public LayoutModel tutorial;
    public LayoutModel loginHelp;
}
