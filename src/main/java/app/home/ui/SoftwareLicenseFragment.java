/*
 * Inflates the licenses layout, binds its single icon view and wires it to ClickHandler(0), which
 * posts BooleanHolder(0) when clicked. The title is a fixed string. BaseFragment.onResume never
 * posts it, because it skips this class.
 */
package app.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import app.layouts.LicensesBinding;
import jp.co.gartetor.lhememberapp.R;

public final class SoftwareLicenseFragment extends BaseFragment {

    public LicensesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licenses, container, false);

        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_view);
        // A layout without icon_view fails at once with a NullPointerException naming the
        // resource, instead of returning a half-bound view.
        if (iconView == null) {
            String resourceName = view.getResources().getResourceName(R.id.icon_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Initialize LicensesBinding with the fragment view
        binding = new LicensesBinding((RelativeLayout) view, iconView);

        // Set a click listener for the icon view
        iconView.setOnClickListener(new ClickHandler(0));

        return binding.rootView;
    }

    @Override
    public String getTitle() {
        return "ソフトウェアライセンス";
    }

}
