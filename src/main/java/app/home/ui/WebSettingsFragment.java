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

import app.actions.CheckChangeListener;
import app.bindings.WebSettingsBinding;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;

/**
 * Settings screen with one switch stored under "webBtnFlg" and an icon whose click posts a
 * SettingsEvent through ClickHandler type 7.
 */
public final class WebSettingsFragment extends BaseFragment {

    public WebSettingsBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement WebSettingsInteractionListener, otherwise attaching
        // throws and the fragment cannot be shown in any other activity.
        if (context instanceof WebSettingsInteractionListener) {
            WebSettingsInteractionListener listener = (WebSettingsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_webview, container, false);

        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.web_switch;
        // Each lookup sets id just before it, so when a view is missing the exception at the end
        // names that view.
        Switch webSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.web_switch);
        if (webSwitch != null) {
            id = R.id.icon_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_view);
            // The stored state is applied before the change listener is attached, so restoring it
            // does not fire the listener. An unset key reads as off.
            if (iconView != null) {
                // Initialize WebSettingsBinding with the found views
                binding = new WebSettingsBinding((RelativeLayout) view, webSwitch, iconView, 4);

                // Set the state of the web switch based on the saved preference
                webSwitch.setChecked(((LMApplication) getActivity().getApplicationContext())
                        .getSettings().preferences.getBoolean("webBtnFlg", false));

                // Set a listener for changes to the web switch state
                binding.webSwitch
                        .setOnCheckedChangeListener(new CheckChangeListener(this, 1));

                // Set a click listener for the icon view
                binding.iconView
                        .setOnClickListener(new ClickHandler(7));

                return binding.rootView;
            }
        }
        // Reached only when a required view is missing; getResourceName gives the full
        // "package:type/name" for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public String getTitle() {
        return getString(R.string.web_title);
    }
}
