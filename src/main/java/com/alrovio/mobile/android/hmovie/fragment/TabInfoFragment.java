/*
 * Shows a title's synopsis, actors and directors from a parcelable passed in the arguments.
 * onCreateView binds the views and reads the "exclusive" flag, which decides whether "parsedData"
 * is unpacked as a DetailHilightEntity or a DetailNewNextProEntity; onActivityCreated sets fonts
 * and fills the text from whichever one was stored.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.rest.model.DetailHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailNewNextProEntity;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

public class TabInfoFragment extends Fragment {


    private TypefaceManager fontManager;
    @Bind(R.id.textSynopsis)
    TextView textSynopsis;
    @Bind(R.id.fixtextSynopsis)
    TextView fixtextSynopsis;
    @Bind(R.id.textActors)
    TextView textActors;
    @Bind(R.id.fixtextActors)
    TextView fixtextActors;
    @Bind(R.id.textDirector)
    TextView textDirector;
    @Bind(R.id.fixtextDirector)
    TextView fixtextDirector;
    /**
     * Chooses which of the two entity fields below is filled; the other stays null, and
     * onActivityCreated branches on this same flag.
     */
    private Boolean exclusive;

    private DetailHilightEntity detailHilightEntity;
    private DetailNewNextProEntity detailNewNextProEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_info,container,false);
        ButterKnife.bind(this, v);

        // getArguments() must be non-null here; a missing "exclusive" key reads as false and
        // selects DetailNewNextProEntity.
        exclusive = getArguments().getBoolean("exclusive");
        if(exclusive){
            detailHilightEntity = getArguments().getParcelable("parsedData");
        }else {
            detailNewNextProEntity = getArguments().getParcelable("parsedData");
        }
        // Both keys stay in the arguments, so a fragment that is rebuilt from saved state finds
        // its data again.
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The label views and the value views all get the same medium typeface.
        textSynopsis.setTypeface(fontManager.getTMdium());
        fixtextSynopsis.setTypeface(fontManager.getTMdium());
        textActors.setTypeface(fontManager.getTMdium());
        fixtextActors.setTypeface(fontManager.getTMdium());
        textDirector.setTypeface(fontManager.getTMdium());
        fixtextDirector.setTypeface(fontManager.getTMdium());

        if(exclusive){
            // The synopsis is parsed as HTML, so its tags become formatting rather than visible
            // text.
            textSynopsis.setText(Html.fromHtml(detailHilightEntity.getSynopsis()));
            // Drops the first and last characters of toString(); for a list that prints as [A, B]
            // the text becomes " : A, B". A string shorter than two characters makes substring
            // throw.
            textActors.setText(" : "+detailHilightEntity.getActors().toString().substring(1,detailHilightEntity.getActors().toString().length()-1));
            textDirector.setText(" : "+detailHilightEntity.getDirectors().toString().substring(1,detailHilightEntity.getDirectors().toString().length()-1));
        }else {
            // Same formatting as the branch above, read from DetailNewNextProEntity.
            textSynopsis.setText(Html.fromHtml(detailNewNextProEntity.getSynopsis()));
            textActors.setText(" : "+detailNewNextProEntity.getActors().toString().substring(1,detailNewNextProEntity.getActors().toString().length()-1));
            textDirector.setText(" : "+detailNewNextProEntity.getDirectors().toString().substring(1,detailNewNextProEntity.getDirectors().toString().length()-1));
        }

    }
}
