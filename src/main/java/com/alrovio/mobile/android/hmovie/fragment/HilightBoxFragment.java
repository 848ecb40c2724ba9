/*
 * Shows one entry of a parsed highlight list as a card with an image, a title, an HTML description
 * and a fixed button label, and opens DetailActivity with a shared-image transition when the image
 * is tapped. onCreate builds the font manager, onCreateView binds the views and reads the list and
 * the index from the fragment arguments, and onActivityCreated uses all three, so the code relies
 * on that lifecycle order. Every handler reaches the same entry through
 * dataEntities.getData().get(position).
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.rest.model.SpecialHilightEntity;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

public class HilightBoxFragment extends Fragment {
    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.txtTitleHeader)
    TextView txtTitleHeader;
    @Bind(R.id.txtTitleDesc)
    TextView txtTitleDesc;
    @Bind(R.id.btn_H)
    TextView btnH;
    /**
     * Serves twice: as the shared-element transition name and as the extra key under which the
     * thumbnail URL is sent.
     */
    public String EXTRA_IMAGE = "transition_album_cover";
    private TypefaceManager fontManager;
    private SpecialHilightEntity dataEntities;
    /**
     * Index into the parsed list; an index outside that list makes every get(position) call throw.
     */
    int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hilightbox, container, false);
        ButterKnife.bind(this, view);

        // Both values stay in the arguments, so a fragment that is rebuilt from saved state (a
        // rotation, a restore) finds them again.
        position = getArguments().getInt("position");
        dataEntities = getArguments().getParcelable("parsedData");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        txtTitleHeader.setTypeface(fontManager.getTBold());
        txtTitleDesc.setTypeface(fontManager.getTMdium());
        btnH.setTypeface(fontManager.getTMdium());
        btnH.setText(getResources().getText(R.string.btn_hilight));
        txtTitleHeader.setText(dataEntities.getData().get(position).getTitle());
        // Html.fromHtml turns the description's markup into styled text instead of showing the
        // tags.
        txtTitleDesc.setText(Html.fromHtml(dataEntities.getData().get(position).getDescription()));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pairs the tapped image with the transition name so the image animates into the
                // next screen.
                ActivityOptionsCompat options =
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(
                                        getActivity(),
                                        v.findViewById(R.id.image),
                                        EXTRA_IMAGE
                                );

                Intent i = new Intent(getActivity(), DetailActivity.class);
                // The detail screen gets the entry id, two fixed flags (btnShow true, exclusive
                // false) and the thumbnail URL.
                i.putExtra("id", dataEntities.getData().get(position).getId());
                i.putExtra("btnShow", true);
                i.putExtra("exclusive", false);
                i.putExtra(EXTRA_IMAGE, dataEntities.getData().get(position).getThumbnail());
                ActivityCompat.startActivity(getActivity(), i,options.toBundle());
            }
        });

        try {
            // An empty or null thumbnail skips the load and leaves the image view as the layout
            // set it. Any exception from the load is logged rather than ending the fragment.
            if (!TextUtils.isEmpty(dataEntities.getData().get(position).getThumbnail())) {
                Glide.with(getActivity()).load(dataEntities.getData().get(position).getThumbnail()).into(imageView);
            }
        } catch (Exception e) {
            Log.e("Glide", e.getMessage());
        }

    }
}
