/*
 * Status block shared by most replies under the "result" key. The message and the status code are
 * both kept as strings, so the code must be compared as text with equals, not as a number.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {

    @SerializedName("message")
    private String mMessage;

    @SerializedName("status_code")
    private String mStatusCode;

    public String getMessage() {
        return mMessage;
    }

    public String getStatusCode() {
        return mStatusCode;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStatusCode(String statusCode) {
        mStatusCode = statusCode;
    }
}
