package app.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import androidx.viewbinding.ViewBindings;

import app.common.NotificationSettingsBinding;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;

/**
 * Three switches stored under "notificationFlg", "soundFlg" and "vibrationFlg", each on when
 * unset, plus an icon whose click posts a SettingsEvent through ClickHandler type 2.
 */
public final class NotificationSettingsFragment extends BaseFragment {

    /*Notification Layout Binding*/
    public NotificationSettingsBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NotificationSettingsInteractionListener, otherwise
        // attaching throws.
        if (context instanceof NotificationSettingsInteractionListener) {
            NotificationSettingsInteractionListener listener = (NotificationSettingsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_settings, container, false);

        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.notification_switch;
        // The lookups are nested in this order, so id always names the first missing view, and the
        // error reports the earliest missing switch.
        Switch notificationSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.notification_switch);
        if (notificationSwitch != null) {
            id = R.id.sound_switch;
            Switch soundSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.sound_switch);
            if (soundSwitch != null) {
                id = R.id.vibration_switch;
                Switch vibrationSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.vibration_switch);
                if (vibrationSwitch != null) {
                    id = R.id.icon_view;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_view);
                    if (iconView != null) {
                        // Each switch gets its stored state before its listener is attached, so
                        // restoring neither commits a preference nor calls the push SDK. These
                        // default to on, while the web switch defaults to off.
                        binding = new NotificationSettingsBinding((RelativeLayout) view, notificationSwitch,
                                soundSwitch, vibrationSwitch, iconView, 3);

                        // Set the initial checked state of the notification switch based on user's preference.
                        notificationSwitch
                                .setChecked(((LMApplication) this.getActivity().getApplicationContext())
                                        .getSettings().preferences.getBoolean("notificationFlg", true));
                        // Set an OnCheckedChangeListener to handle switch state changes for notification.
                        binding.notificationSwitch.setOnCheckedChangeListener(new NotificationCheckListener(this,
                                NotificationCheckListener.NOTIFICATION));

                        // Set the initial checked state of the sound switch based on user's preference.
                        binding.soundSwitch
                                .setChecked(((LMApplication) getActivity().getApplicationContext())
                                        .getSettings().preferences.getBoolean("soundFlg", true));
                        // Set an OnCheckedChangeListener to handle switch state changes for sound.
                        binding.soundSwitch.setOnCheckedChangeListener(new NotificationCheckListener(this,
                                NotificationCheckListener.SOUND));

                        // Set the initial checked state of the vibration switch based on user's preference.
                        binding.vibrationSwitch
                                .setChecked(((LMApplication) getActivity().getApplicationContext())
                                        .getSettings().preferences.getBoolean("vibrationFlg", true));
                        // Set an OnCheckedChangeListener to handle switch state changes for vibration.
                        binding.vibrationSwitch.setOnCheckedChangeListener(new NotificationCheckListener(this,
                                NotificationCheckListener.VIBRATION));

                        // Set an OnClickListener on an icon ImageView to handle click events.
                        binding.iconView.setOnClickListener(new ClickHandler(2));

                        return binding.rootView;
                    }
                }
            }
        }
        // Reached only when one of the four views is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public String getTitle() {
        return getString(R.string.notification_title);
    }
}
