/*
 * Wraps a single message reply. It reuses MessagesListResponse.MessageSummary for the "message"
 * key, so one message has the same fields, formatting and JSON output as an entry in the list
 * reply.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class MessagesResponse {

    @SerializedName("message")
    private MessagesListResponse.MessageSummary mMessage;

    @SerializedName("result")
    private ResultResponse mResult;

    public MessagesListResponse.MessageSummary getMessage() {
        return mMessage;
    }

    public ResultResponse getResult() {
        return mResult;
    }

    public void setMessage(MessagesListResponse.MessageSummary message) {
        mMessage = message;
    }

    public void setResult(ResultResponse result) {
        mResult = result;
    }
}
