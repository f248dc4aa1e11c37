/*
 * Four strings reached through LayoutSettingModel.appRequirement.latestAppUpdate.updateAndroid.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class UpdateAndroidModel {
    public String title;
    public String message;
    public String href;
    public String button;
}
