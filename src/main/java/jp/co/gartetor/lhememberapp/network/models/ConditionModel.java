/*
 * One url and title pair, listed in WebViewModel.condition.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class ConditionModel {
    public String url;
    public String title;
}
