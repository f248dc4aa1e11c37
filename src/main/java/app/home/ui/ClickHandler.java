/*
 * Posts one event on the app event bus for each click, chosen by the integer given at
 * construction. Ids 2, 3 and 7 all post SettingsEvent. Ids 0 and 6 both post BooleanHolder,
 * through different constructors. Ids outside 0–7 post nothing.
 */
package app.home.ui;

import android.view.View;

import app.bus.AppHolder;
import app.event.model.BooleanHolder;
import app.event.model.RefreshEvent;
import app.event.model.ScreenOpenEvent;
import app.event.model.SettingsEvent;
import app.event.model.ShowDialogEvent;

public final class ClickHandler implements View.OnClickListener {

    // Selects which event is posted on click
    public final int eventType;

    public ClickHandler(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The clicked view is ignored; only eventType decides which event is posted.
     */
    private void handleClickEvent(View view) {
        switch (eventType) {
            case 0:
                AppHolder.eventBus.post(new BooleanHolder(0));
                break;
            case 1:
                AppHolder.eventBus.post(new RefreshEvent());
                break;
            case 2:
                AppHolder.eventBus.post(new SettingsEvent());
                break;
            case 3:
                AppHolder.eventBus.post(new SettingsEvent());
                break;
            case 4:
                AppHolder.eventBus.post(new ScreenOpenEvent());
                break;
            case 5:
                AppHolder.eventBus.post(new ShowDialogEvent());
                break;
            case 6:
                AppHolder.eventBus.post(new BooleanHolder());
                break;
            case 7:
                AppHolder.eventBus.post(new SettingsEvent());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        handleClickEvent(view);
    }
}
