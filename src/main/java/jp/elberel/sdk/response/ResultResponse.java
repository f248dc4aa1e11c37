package jp.elberel.sdk.response;

import json.JsonField;

/**
 * Shared status block that most responses embed under the result key.
 */
public class ResultResponse {

    @JsonField("message")
    private String mMessage;

    /**
     * status_code is text. Compare it with equals against a String, not as a number.
     */
    @JsonField("status_code")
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
