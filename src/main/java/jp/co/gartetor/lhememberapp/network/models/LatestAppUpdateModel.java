/*
 * Wraps one UpdateAndroidModel, read as appRequirement.latestAppUpdate.updateAndroid.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class LatestAppUpdateModel {
    public UpdateAndroidModel updateAndroid;
}
