/*
 * Handles WebView requests to open a new window by calling toString on any non-null result
 * message, then returning the default WebChromeClient answer.
 */
package app.message;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PopupWindowChromeClient extends WebChromeClient {
    @Override
    public final boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message resultMsg) {
        if (resultMsg != null) {
            resultMsg.toString();
        }
        return super.onCreateWindow(webView, dialog, userGesture, resultMsg);
    }
}
