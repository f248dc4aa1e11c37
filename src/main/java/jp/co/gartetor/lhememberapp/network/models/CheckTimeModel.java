/*
 * Start and end kept as unparsed strings, listed in AppReviewModel.checkTime.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class CheckTimeModel {
    public String start;
    public String end;
}
