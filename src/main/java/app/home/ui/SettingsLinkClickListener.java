/*
 * Opens one settings web page by posting two events on the shared event bus: first a WebViewEvent,
 * then a ScreenParams carrying the link's href and sso and the screenSetting tag. Index 0 opens
 * the changeSettings link, and any other index opens the mypage link.
 */
package app.home.ui;

import android.view.View;

import jp.co.gartetor.lhememberapp.network.models.AppSettingsModel;

import app.bus.AppHolder;
import app.event.model.ScreenParams;
import app.event.model.WebViewEvent;

public final class SettingsLinkClickListener implements View.OnClickListener {

    public final AppSettingsModel settings;
    /**
     * Read only in onClick; any value other than 0 selects the member page.
     */
    public final int index;

    public SettingsLinkClickListener(AppSettingsModel settings, int index) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                AppHolder.eventBus.post(new WebViewEvent("webView", ""));
                AppHolder.eventBus.post(new ScreenParams(settings.changeSettings.href, settings.changeSettings.sso, "screenSetting"));
                break;

            default:
                AppHolder.eventBus.post(new WebViewEvent("webView", ""));
                AppHolder.eventBus.post(new ScreenParams(settings.mypage.href, settings.mypage.sso, "screenSetting"));
        }
    }

}
