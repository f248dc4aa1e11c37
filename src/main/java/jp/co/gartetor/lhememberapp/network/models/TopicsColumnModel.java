/*
 * One column of a topics row: src, description lines, view, href and an sso flag.
 */
package jp.co.gartetor.lhememberapp.network.models;

import java.util.List;

public class TopicsColumnModel {
    public String src;
    public List<String> description;
    public String view;
    public String href;
    public boolean sso;
}
