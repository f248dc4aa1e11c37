/*
 * Boxed delay, null when absent, plus a list of url and title conditions.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

@SuppressWarnings("Annotator")
public class WebViewModel {
    public Long delay;
    public List<ConditionModel> condition;
}
