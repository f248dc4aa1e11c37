/*
 * Models a message list reply and turns its entries into text for display. Gson parses "messages"
 * into MessageSummary objects and "result" into the shared ResultResponse. The two JSON methods
 * serialize back out with nulls kept, so every key appears even when empty.
 * getFormatDeliverAtString reads the delivery time, given in seconds, and renders it against the
 * device clock as a today, yesterday or full-date label. MessageSummary is also the payload type
 * of the single-message reply.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

import com.google.gson.GsonBuilder;

import util.ListHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessagesListResponse {

    /**
     * Null if the reply has no "messages" key; both getMessageListJSON and callers of
     * getMessageList see that null.
     */
    @SerializedName("messages")
    private List<MessageSummary> mMessageList;

    @SerializedName("result")
    private ResultResponse mResult;

    /**
     * Rebuilds JSON text from the parsed list on each call with a fresh Gson instance. A null list
     * yields the literal null.
     */
    public String getMessageListJSON() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this, entries whose string fields are null would drop those keys from the
        // output.
        gsonBuilder.serializeNulls();
        // Passing the raw List type makes Gson pick each element's adapter from its runtime class,
        // so elements are written with their @SerializedName keys.
        return gsonBuilder.create().toJson(mMessageList, List.class);
    }

    public List<MessageSummary> getMessageList() {
        return mMessageList;
    }

    public ResultResponse getResult() {
        return mResult;
    }

    public void setMessageList(List<MessageSummary> messageList) {
        mMessageList = messageList;
    }

    public void setResult(ResultResponse result) {
        mResult = result;
    }

    /**
     * サマリーレスポンス
     */
    public static class MessageSummary {

        @SerializedName("body")
        private String mBody;

        @SerializedName("category_a")
        private String mCategoryA;

        @SerializedName("category_b")
        private String mCategoryB;

        /**
         * Seconds since the epoch, not milliseconds: getFormatDeliverAtString multiplies it by
         * 1000 before use, and treats 0 as no delivery time.
         */
        @SerializedName("deliver_at")
        private long mDeliverAt;

        @SerializedName("id")
        private String mId;

        @SerializedName("is_read")
        private boolean mIsRead;

        @SerializedName("media_url")
        private String mMediaUrl;

        /**
         * The original and system categories are longs here, while category_a and category_b are
         * strings.
         */
        @SerializedName("original_category")
        private long mOriginalCategory;

        @SerializedName("system_category")
        private long mSystemCategory;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("url")
        private String mUrl;

        /**
         * Builds a Japanese display label for the delivery time, using the default time zone of
         * the JVM for both the day checks and the formatting.
         */
        public String getFormatDeliverAtString() {
            // 0 means unset, so no label is produced and callers get null.
            if (mDeliverAt == 0) {
                return null;
            }

            // 今日
            Calendar today = Calendar.getInstance();
            // 配信日時
            Calendar deliverDate = Calendar.getInstance();
            // Converts seconds to milliseconds; a value of 90 becomes 90000 ms, ninety seconds
            // after the epoch.
            deliverDate.setTimeInMillis(mDeliverAt * 1000L);
            // 本日
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            // 配信日時
            int deliverYear = deliverDate.get(Calendar.YEAR);
            int deliverMonth = deliverDate.get(Calendar.MONTH);
            int deliverDay = deliverDate.get(Calendar.DAY_OF_MONTH);

            // The same year, month and day as now means today, so only the hour and minute follow
            // the 本日 prefix. A delivery at 09:05 today gives "本日 09:05".
            if (todayYear == deliverYear && todayMonth == deliverMonth && todayDay == deliverDay) {
                return ListHelper.concat("本日 ", new SimpleDateFormat("HH:mm", Locale.JAPAN).format(deliverDate.getTime()));
            } else {
                // Yesterday comes from rolling a fresh calendar back one day, so month and year
                // rollovers are handled. On the first of a month, the last day of the previous
                // month counts as yesterday.
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                // 昨日
                int yesterdayYear = yesterday.get(Calendar.YEAR);
                int yesterdayMonth = yesterday.get(Calendar.MONTH);
                int yesterdayDay = yesterday.get(Calendar.DAY_OF_MONTH);
                // A delivery at 23:40 on the previous day gives "昨日 23:40".
                if (deliverYear == yesterdayYear && deliverMonth == yesterdayMonth && deliverDay == yesterdayDay) {
                    return ListHelper.concat("昨日 ", new SimpleDateFormat("HH:mm", Locale.JAPAN).format(deliverDate.getTime()));
                } else {
                    // Anything older than yesterday, and any delivery dated after today, falls
                    // through to the full year/month/day form.
                    return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(deliverDate.getTime());
                }
            }
        }

        public String getMessageDetailJSON() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            return gsonBuilder.create().toJson(this, MessageSummary.class);
        }

        public String getBody() {
            return mBody;
        }

        public String getCategoryA() {
            return mCategoryA;
        }

        public String getCategoryB() {
            return mCategoryB;
        }

        public long getDeliverAt() {
            return mDeliverAt;
        }

        public String getId() {
            return mId;
        }

        public String getMediaUrl() {
            return mMediaUrl;
        }

        public long getOriginalCategory() {
            return mOriginalCategory;
        }

        public long getSystemCategory() {
            return mSystemCategory;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        /**
         * Boolean getter named isRead, paired with setRead, for the "is_read" key. A missing key
         * leaves it false.
         */
        public boolean isRead() {
            return mIsRead;
        }

        public void setBody(String body) {
            mBody = body;
        }

        public void setCategoryA(String categoryA) {
            mCategoryA = categoryA;
        }

        public void setCategoryB(String categoryB) {
            mCategoryB = categoryB;
        }

        public void setDeliverAt(long deliverAt) {
            mDeliverAt = deliverAt;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setMediaUrl(String mediaUrl) {
            mMediaUrl = mediaUrl;
        }

        public void setOriginalCategory(long originalCategory) {
            mOriginalCategory = originalCategory;
        }

        public void setRead(boolean isRead) {
            mIsRead = isRead;
        }

        public void setSystemCategory(long systemCategory) {
            mSystemCategory = systemCategory;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
