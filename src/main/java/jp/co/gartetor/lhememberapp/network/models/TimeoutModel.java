/*
 * Both timeouts are held as strings, so readers must parse them.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class TimeoutModel {
    public String defaultTimeoutSec;
    public String WebViewTimeoutSec;
}
