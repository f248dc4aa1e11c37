/*
 * Empty common supertype of LayoutSettingModel, LoginResult and LoginResult.Response.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class BaseResponseBean {
    public BaseResponseBean() {
    }
}
