/*
 * Writes a settings switch's new checked state into the application's shared preferences, using
 * the mode given at construction to decide which key, if any, is written.
 */
package app.actions;

import android.widget.CompoundButton;

import app.home.ui.WebSettingsFragment;
import jp.co.gartetor.lhememberapp.LMApplication;

/**
 * Saves a settings switch. Mode 1 is the web settings switch, stored under "webBtnFlg".
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final WebSettingsFragment fragment;
    public final int mode;

    public CheckChangeListener(WebSettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (mode) {
            // commit() writes synchronously before returning, and getActivity() must be non-null,
            // so the fragment has to be attached to an activity when the switch changes.
            case 1:
                ((LMApplication) fragment.getActivity().getApplicationContext()).getSettings().preferences.edit()
                        .putBoolean("webBtnFlg", checked).commit();
                break;
            // Any other mode ignores the change: the switch still toggles on screen, but nothing
            // is saved.
            default:
                break;
        }
    }
}
