/*
 * Review settings section of LayoutSettingModel; versionMessage and checkItemMessage start with
 * preset text, while every other field stays null until the parsed payload fills it.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

public class AppReviewModel {
    public String versionMessage = "④アプリバージョンアップ指定";
    public String checkItemMessage = "⑤指定時刻指定";
    public String appVersion;
    public List<CheckTimeModel> checkTime;
    public String pageName;
    public String topScreen;
    public PushNotifyModel pushNotify;
    public WebViewModel webView;
    public String message;
}
