/*
 * Works as a web view client, a click listener and a Runnable at once, with the index fixed at
 * construction choosing the behaviour. The six-argument constructor builds the page-client form:
 * it wires the back and forward buttons to itself and then updates them, the spinner and the
 * cookies as pages load. The other constructors set only target and index. Indexes 3 to 5 post
 * navigation events on the shared bus, and run forwards a timer tick to a RefreshTimerTask held in
 * target.
 */
package app.common;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.AppHolder;
import app.event.model.InitEvent;
import app.event.model.ScreenParams;
import app.home.ui.RefreshTimerTask;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.network.models.LayoutModel;

/**
 * One class for several roles, picked by index: the page client of a WebPageView (its progress
 * bar, back and forward buttons, refresh layout and session flag), the click listener of the
 * navigation (3), terms of service (4) and contact (5) views, and the timer tick (6) that runs on
 * the UI thread.
 */
public final class IndexedClickListener extends WebViewClient implements View.OnClickListener, Runnable {
    /**
     * Index 0 marks the page-client role; a two-argument instance built with 0 takes the same
     * click branch but has no views set.
     */
    private static final int PAGE_CLIENT = 0;

    public final int index;
    public final Object target;
    public View rootView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    public SwipeRefreshLayout refreshLayout;
    /**
     * When true, every finished page load writes the cookies out to storage.
     */
    public boolean sessionFlag;

    public IndexedClickListener(int index) {
        this(null, index);
    }

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    public IndexedClickListener(View rootView, ProgressBar progressBar, ImageView backButton, ImageView forwardButton,
                                SwipeRefreshLayout refreshLayout, boolean sessionFlag) {
        // target stays null in this role, so only onClick and the page callbacks apply here.
        this(null, PAGE_CLIENT);
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshLayout = refreshLayout;
        this.sessionFlag = sessionFlag;
        // Both buttons route back to onClick, which tells them apart by identity.
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case PAGE_CLIENT: {
                // The web view is looked up on each click rather than held, so rootView must
                // contain webpageWebView.
                WebView webView = (WebView) rootView.findViewById(R.id.webpageWebView);
                // A button moves the page only when the history allows it; otherwise the tap does
                // nothing.
                if (view == backButton && webView.canGoBack()) {
                    webView.goBack();
                } else if (view == forwardButton && webView.canGoForward()) {
                    webView.goForward();
                }
                return;
            }
            // Index 3 posts a close event for the bus subscriber to act on.
            case 3:
                AppHolder.eventBus.post(new InitEvent("close"));
                return;
            case 4:
                // The terms and help pages are read from the application's repository layout at
                // click time, not when the listener is built.
                openHelpPage(view, ((LMApplication) view.getContext().getApplicationContext()).getRepository().layout.appHelp.terms);
                return;
            // Every index not matched above, including 5, opens the help page.
            default:
                openHelpPage(view, ((LMApplication) view.getContext().getApplicationContext()).getRepository().layout.appHelp.help);
        }
    }

    private static void openHelpPage(View view, LayoutModel page) {
        // The page's href and sso values go out tagged "screenSetting", and the subscriber does
        // the actual opening.
        AppHolder.eventBus.post(new ScreenParams(page.href, page.sso, "screenSetting"));
    }

    /**
     * target must be a RefreshTimerTask; the tick is delivered through its callback.
     */
    @Override
    public void run() {
        ((RefreshTimerTask) target).callback.onTick();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The spinner is shown at every load start, including reloads, and onPageFinished hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress, ends a pull to refresh, enables back and forward as the history allows
     * and keeps the page's URL in the "webViewUrl" cookie. A page with a session keeps its
     * cookies.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        backButton.setEnabled(view.canGoBack());
        forwardButton.setEnabled(view.canGoForward());
        // CookieManager takes the first argument as the cookie's URL and the second as the cookie
        // string, so the loaded page's URL is stored as the value under "webViewUrl".
        CookieManager.getInstance().setCookie("webViewUrl", url);
        // flush() writes the in-memory cookies to persistent storage right away.
        if (sessionFlag) {
            CookieManager.getInstance().flush();
        }
    }
}
