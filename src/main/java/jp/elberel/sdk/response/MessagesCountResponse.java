/*
 * Carries message counters parsed by Gson. Total and unread are plain ints that stay 0 when
 * missing, and the per-category counts map an outer string key to an inner map of string keys to
 * Integer counts.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MessagesCountResponse {

    /**
     * Inner values are boxed Integer, so a JSON null inside a category comes through as null, not
     * 0.
     */
    @SerializedName("original_categories")
    private Map<String,Map<String,Integer>> mOriginalCategories;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("unread")
    private int mUnread;

    public Map<String, Map<String, Integer>> getOriginalCategories() {
        return mOriginalCategories;
    }

    public int getTotal() {
        return mTotal;
    }

    public int getUnread() {
        return mUnread;
    }

    public void setOriginalCategories(Map<String, Map<String, Integer>> originalCategories) {
        mOriginalCategories = originalCategories;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public void setUnread(int unread) {
        mUnread = unread;
    }
}
