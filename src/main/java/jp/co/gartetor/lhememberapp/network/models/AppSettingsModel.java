/*
 * Groups two LayoutModel entries under LayoutSettingModel.appSettings.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppSettingsModel {
    public LayoutModel changeSettings;
    public LayoutModel mypage;
}
