/*
 * Holds a version string and nested update data reaching UpdateAndroidModel.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppRequirementModel {
    public String latestAppVersion;
    public LatestAppUpdateModel latestAppUpdate;
}
