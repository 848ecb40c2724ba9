/*
 * Builds the About page. It inflates its layout, retitles the host drawer's shared toolbar with a
 * bold title and hides the toolbar's logo, then sets the app name and version texts in the app's
 * typefaces.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.R;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.util.TypefaceManager;

/**
 * The About section: the app's name and version.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        TypefaceManager fontManager = new TypefaceManager(getActivity().getAssets());

        // The cast requires the host activity to be a MaterialNavigationDrawer; under any other
        // activity it throws a ClassCastException.
        View toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView) toolbar.findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);
        title.setTypeface(fontManager.getTBold());
        title.setText(getResources().getText(R.string.sb13));

        TextView appName = (TextView) rootView.findViewById(R.id.txtAppName);
        appName.setTypeface(fontManager.getTBold());
        TextView appVersion = (TextView) rootView.findViewById(R.id.txtAppVersion);
        appVersion.setTypeface(fontManager.getTMdium());
        // The version line is the "version" string, a space, then the app_version string, both
        // read from resources.
        appVersion.setText(getString(R.string.version) + " " + getString(R.string.app_version));
        return rootView;
    }
}
