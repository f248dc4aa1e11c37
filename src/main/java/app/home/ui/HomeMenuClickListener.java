/*
 * Posts a ScreenParams event on the shared event bus for one home menu entry, picked by the index
 * given at construction. Each case reads the href, view and sso fields of one link in the
 * AppTopModel when the click happens. Indexes 0 through 6 map to fixed links, and any other value
 * falls through to the present link.
 */
package app.home.ui;

import android.view.View;

import jp.co.gartetor.lhememberapp.network.models.AppTopModel;

import app.bus.AppHolder;
import app.event.model.ScreenParams;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final AppTopModel model;
    /**
     * Fixed for each listener; any value outside 0 to 6, including negatives such as -1, opens the
     * present link.
     */
    public final int index;

    public HomeMenuClickListener(AppTopModel model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        switch (index) {

            case 0:
                // Every case except the magazine one passes a fixed 0 as the third argument.
                AppHolder.eventBus.post(new ScreenParams(model.ticketLucky.href, model.ticketLucky.view, 0, model.ticketLucky.sso));
                break;

            case 1:
                AppHolder.eventBus.post(new ScreenParams(model.ticketLeisure.href, model.ticketLeisure.view, 0, model.ticketLeisure.sso));
                break;

            case 2:
                AppHolder.eventBus.post(new ScreenParams(model.ticketMovie.href, model.ticketMovie.view, 0, model.ticketMovie.sso));
                break;

            case 3:
                AppHolder.eventBus.post(new ScreenParams(model.ticketInsurance.href, model.ticketInsurance.view, 0, model.ticketInsurance.sso));
                break;

            case 4:
                AppHolder.eventBus.post(new ScreenParams(model.serviceVideo.href, model.serviceVideo.view, 0, model.serviceVideo.sso));
                break;

            case 5:
                AppHolder.eventBus.post(new ScreenParams(model.serviceMagazine.href, model.serviceMagazine.sso, model.serviceMagazine.view, null));
                break;

            case 6:
                AppHolder.eventBus.post(new ScreenParams(model.coupon.href, model.coupon.view, 0, model.coupon.sso));
                break;

            default:
                AppHolder.eventBus.post(new ScreenParams(model.present.href, model.present.view, 0, model.present.sso));
        }
    }

}
