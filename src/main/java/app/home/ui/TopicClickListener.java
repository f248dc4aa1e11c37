package app.home.ui;

import android.view.View;

import app.bus.AppHolder;
import app.event.model.ScreenParams;
import jp.co.gartetor.lhememberapp.network.models.TopicsColumnModel;

/**
 * Opens a topic by posting ScreenParams built from the model's href, view and sso fields, with 0
 * as the third argument.
 */
public final class TopicClickListener implements View.OnClickListener {

    /*
            Listener variant
    */
    public final int type;

    /*
            Topics Model
    */
    public final TopicsColumnModel topicsColumnModel;

    /**
     * The model fields are read on each click, not when the listener is built, so the values
     * posted are the ones present at click time.
     */
    public TopicClickListener(TopicsColumnModel topicsColumnModel, int type) {
        this.type = type;
        this.topicsColumnModel = topicsColumnModel;
    }

    @Override
    public void onClick(View view) {

        // Every variant posts the same event
        switch (this.type) {
            case 0:
                // Post a ScreenParams event to the EventBus, passing in topics column model values.
                AppHolder.eventBus.post(new ScreenParams(
                        this.topicsColumnModel.href,
                        this.topicsColumnModel.view,
                        0,
                        this.topicsColumnModel.sso
                ));
                break;

            case 1:
                // Post a ScreenParams event to the EventBus, passing in topics column model values.
                AppHolder.eventBus.post(new ScreenParams(
                        this.topicsColumnModel.href,
                        this.topicsColumnModel.view,
                        0,
                        this.topicsColumnModel.sso
                ));
                break;

            default:
                // Post a ScreenParams event to the EventBus, passing in topics column model values.
                AppHolder.eventBus.post(new ScreenParams(
                        this.topicsColumnModel.href,
                        this.topicsColumnModel.view,
                        0,
                        this.topicsColumnModel.sso
                ));
                break;
        }
    }
}
