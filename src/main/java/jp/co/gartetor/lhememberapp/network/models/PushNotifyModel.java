/*
 * Boxed Long delay is null when absent, which differs from zero.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class PushNotifyModel {
    public String url;
    public String title;
    public Long delay;
}
