/*
 * One topics section with type, title, thumbnail string and a list of rows.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

public class TopicsContentsModel {
    public String type;
    public String title;
    public List<TopicsRowModel> rows;
    public String thumb_url;
}
