/*
 * Root object returned by ApiCallerService.layoutJson; each of its nine fields holds one section
 * of the fetched settings and is null when the payload lacks it.
 */
package jp.co.gartetor.lhememberapp.network.models;

@SuppressWarnings("Annotator")
public class LayoutSettingModel extends BaseResponseBean {
    public AppNotification appNotification;
    public AppConfigModel appConfig;
    public AppRequirementModel appRequirement;
    public AppReviewModel appReview;
    public AppLoginModel appLogin;
    public AppSettingsModel appSettings;
    public AppMaintenance appMaintenance;
    public AppHelpModel appHelp;
    public AppTopModel appTop;
}
