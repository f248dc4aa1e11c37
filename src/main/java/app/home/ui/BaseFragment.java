package app.home.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bus.AppHolder;
import app.event.model.WebViewEvent;

/**
 * Base for the settings screens. Subclasses override getTitle, and an empty title means no title
 * event is posted.
 */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unless this is the SoftwareLicenseFragment, post a WebViewEvent
        // carrying the title when the title is not empty
        if (!(this instanceof SoftwareLicenseFragment)
                && !TextUtils.isEmpty(getTitle())) {
            // Posted on every resume, so returning to a screen announces its title again.
            // SoftwareLicenseFragment is skipped by type even though its title is not empty.
            AppHolder.eventBus.post(new WebViewEvent(getTitle(), ""));
        }
    }

    public String getTitle() {
        return "";
    }
}
