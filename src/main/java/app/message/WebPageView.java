/*
 * Builds a web page screen as a RelativeLayout that inflates its own layout. With a network it
 * loads a URL in a WebView; without one it posts the screen name on the app event bus. The login
 * constructor fixes the screen name and turns pull-to-refresh off, while the home constructor
 * takes a name and turns it on. Both call setup, which stores its arguments before any view work
 * and always ends by setting a cookie.
 */
package app.message;

import app.util.ConnectivityHelper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshAndDetailListener;
import app.bus.AppHolder;
import app.common.IndexedClickListener;
import app.event.model.StringHolder;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.BaseActivity;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.LoginActivity;

public final class WebPageView extends RelativeLayout {
    public String screenName;
    public String url;
    public boolean sessionFlag;
    public View rootView;
    public WebView webView;
    public ProgressBar progressBar;
    public BaseActivity activity;
    public SwipeRefreshLayout refreshLayout;

    public WebPageView(final LoginActivity activity, final String url, final boolean sessionFlag) {
        super(activity);
        this.setup(activity, url, sessionFlag, "screenLogin", false);
    }

    public WebPageView(final HomeActivity activity, final String url, final boolean sessionFlag, final String screenName) {
        super(activity);
        this.setup(activity, url, sessionFlag, screenName, true);
    }

    public final void setup(final jp.co.gartetor.lhememberapp.activities.BaseActivity activity, final String url, final boolean sessionFlag, final String screenName, final boolean refreshEnabled) {
        this.activity = activity;
        this.url = url;
        this.sessionFlag = sessionFlag;
        this.screenName = screenName;
        // Because this view is passed as the root, the layout is attached to it and this view is
        // returned, so rootView is the page itself.
        final View pageView = View.inflate(activity, R.layout.webpage, this);
        this.rootView = pageView;
        this.progressBar = (ProgressBar) pageView.findViewById(R.id.webpageProgressBar);
        this.webView = (WebView) this.rootView.findViewById(R.id.webpageWebView);
        ((ImageButton) this.rootView.findViewById(R.id.webNoNetButton)).setVisibility(View.GONE);
        ((ImageButton) this.rootView.findViewById(R.id.webNoWebButton)).setVisibility(View.GONE);
        final ImageView backButton = (ImageView) this.rootView.findViewById(R.id.webpageBackButton);
        final ImageView forwardButton = (ImageView) this.rootView.findViewById(R.id.webpageForwardButton);
        // Back and forward start disabled and are passed, with the progress bar and refresh
        // layout, to the WebViewClient built below.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        (this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh_layout)).setEnabled(refreshEnabled);
        this.refreshLayout.setOnRefreshListener(new RefreshAndDetailListener(this, 23));
        // Offline, the WebView is neither configured nor loaded; only the event carrying the
        // screen name is posted.
        if (!ConnectivityHelper.isConnected(this.activity)) {
            AppHolder.eventBus.post(new StringHolder(this.screenName));
        } else {
            // The suffix is appended to the WebView's default user agent, so requests still carry
            // the default string.
            this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString() + " lhe-app");
            this.webView.setWebViewClient(new IndexedClickListener(this.rootView, this.progressBar, backButton, forwardButton, this.refreshLayout, this.sessionFlag));
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            // The cache and then the history are cleared before loadUrl, so the page is fetched
            // again and back navigation starts empty.
            this.webView.clearCache(true);
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.webView.clearHistory();
            this.webView.loadUrl(this.url);
            this.webView.setWebChromeClient(new PopupWindowChromeClient());
        }
        // Uses the literal text webViewUrl as the cookie's URL key and the page URL as its value,
        // whether or not the page was loaded.
        CookieManager.getInstance().setCookie("webViewUrl", url);
    }
}
