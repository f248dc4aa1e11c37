/*
 * Top of the topics nesting: contents, each holding rows of columns.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

public class TopicsModel {
    public List<TopicsContentsModel> contents;
}
