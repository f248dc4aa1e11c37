/*
 * One topics row: a list of columns plus an imageType string.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

public class TopicsRowModel {
    public List<TopicsColumnModel> columns;
    public String imageType;
}
