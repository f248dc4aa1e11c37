/*
 * Settings section holding a single TimeoutModel under LayoutSettingModel.appConfig.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppConfigModel {
    public TimeoutModel timeout;
}
