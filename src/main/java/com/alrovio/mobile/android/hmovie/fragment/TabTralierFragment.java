/*
 * Lists the episodes or trailers of one detail item and starts playback when one is tapped. The
 * "parsedData" argument picks the branch: a DetailHilightEntity whose lifestyle type is "series"
 * lists episodes, and a tap shows the progress dialog and asks StreamingGenerator for a stream URL
 * through genStreaming. Any other DetailHilightEntity, and a DetailNewNextProEntity, list trailers
 * whose file URL goes straight to a video viewer. The StreamingListener callbacks close the dialog
 * and either open the returned URL or show the error message, and a null or empty list hides
 * mList.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.adapter.EpisodeAdapter;
import com.alrovio.mobile.android.hmovie.adapter.TralierAdapter;
import com.alrovio.mobile.android.hmovie.adapter.TralierNewNextprogramAdapter;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.DetailHilightEntity;
import com.alrovio.mobile.android.hmovie.rest.model.DetailNewNextProEntity;
import com.alrovio.mobile.android.media.StreamingGenerator;

import it.neokree.materialnavigationdrawer.util.TypefaceManager;

public class TabTralierFragment extends Fragment implements StreamingGenerator.StreamingListener, MediaPlayer.OnErrorListener {

    private TypefaceManager fontManager;
    /**
     * onCreateView fills only one of these two; onActivityCreated treats a null
     * detailHilightEntity as meaning the other one was passed.
     */
    private DetailHilightEntity detailHilightEntity;
    private DetailNewNextProEntity detailNewNextProEntity;
    public LinearLayoutManager linearLayoutManager;
    public EpisodeAdapter episodeAdapter;
    public TralierAdapter tralierAdapter;
    public TralierNewNextprogramAdapter tralierNewNextprogramAdapter;
    /**
     * Created only for a series whose episode list is non-null; episode taps reach it through
     * genStreaming.
     */
    private StreamingGenerator streamingGenerator;
    /**
     * One dialog is reused for every episode tap: shown on the tap, cancelled by both streaming
     * callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it.
     */
    private Handler mHandler = new Handler();
    @Bind(R.id.list)
    SuperRecyclerView mList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fontManager = new TypefaceManager(getActivity().getAssets());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_tralier, container, false);
        ButterKnife.bind(this, v);

        // show() builds the dialog and cancel() hides it at once, leaving the instance ready for
        // later show() calls; setCancelable(true) lets the back key dismiss it.
        dialog = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
        dialog.setCancelable(true);
        dialog.cancel();

        // The runtime class of "parsedData" chooses the field; anything that is not a
        // DetailHilightEntity, including a missing value, goes to detailNewNextProEntity.
        if(getArguments().getParcelable("parsedData") instanceof DetailHilightEntity){
            detailHilightEntity = getArguments().getParcelable("parsedData");
        }else {
            detailNewNextProEntity = getArguments().getParcelable("parsedData");
        }
        // Both keys stay in the arguments, so a fragment that is rebuilt from saved state finds
        // its data again.

        mList.showProgress();
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mList.setLayoutManager(linearLayoutManager);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(detailHilightEntity != null){
            // The match ignores case, so "Series" and "SERIES" also list episodes.
            if(detailHilightEntity.getLifestyle_type().equalsIgnoreCase("series")){
                if(detailHilightEntity.getEpisode() != null){
                    episodeAdapter = new EpisodeAdapter(detailHilightEntity.getTitle(), detailHilightEntity.getEpisode(), R.layout.item_tab_tralier,fontManager.getTMdium());
                    episodeAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<DetailHilightEntity.EpisodeEntity>() {
                        @Override
                        public void onItemClick(View v, DetailHilightEntity.EpisodeEntity entry) {
                            dialog.show();
                            // genStreaming uses getPosition() as an index into getEpisode(), so it
                            // has to equal the entry's place in that list.
                            genStreaming(entry.getPosition());
                        }
                    });
                    // Created here, before the adapter is set, so it exists before any tap can
                    // call genStreaming.
                    streamingGenerator = new StreamingGenerator(getActivity(), this, getActivity().getString(R.string.ref_app_name));
                    mList.setAdapter(episodeAdapter);
                    // An empty list still gets its adapter but the view is hidden; a null list
                    // skips the adapter altogether.
                    if (detailHilightEntity.getEpisode().isEmpty()) mList.setVisibility(View.GONE);
                }else {mList.setVisibility(View.GONE);}

            }else {
                if(detailHilightEntity.getTrailer() != null){
                    tralierAdapter = new TralierAdapter(detailHilightEntity.getTrailer(),R.layout.item_tab_tralier,fontManager.getTMdium());
                    tralierAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<DetailHilightEntity.TrailerEntity>() {
                        @Override
                        public void onItemClick(View v, DetailHilightEntity.TrailerEntity entry) {
                            Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                            videoIntent.setDataAndType(Uri.parse(entry.getFile()), "video/*");
                            startActivity(videoIntent);
                        }
                    });
                    mList.setAdapter(tralierAdapter);
                    if (detailHilightEntity.getTrailer().isEmpty()) mList.setVisibility(View.GONE);
                }else {mList.setVisibility(View.GONE);}
            }
        }else {
            if(detailNewNextProEntity.getTrailer() != null){
                tralierNewNextprogramAdapter = new TralierNewNextprogramAdapter(detailNewNextProEntity.getTrailer(),R.layout.item_tab_tralier,fontManager.getTMdium());
                tralierNewNextprogramAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<DetailNewNextProEntity.TrailerEntity>() {
                    @Override
                    public void onItemClick(View v, DetailNewNextProEntity.TrailerEntity entry) {
                        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                        videoIntent.setDataAndType(Uri.parse(entry.getFile()), "video/*");
                        startActivity(videoIntent);
                    }
                });
                mList.setAdapter(tralierNewNextprogramAdapter);
                mList.setLayoutManager(linearLayoutManager);
                if (detailNewNextProEntity.getTrailer().isEmpty()) mList.setVisibility(View.GONE);
            }else {mList.setVisibility(View.GONE);}
        }
        // Pairs with showProgress in onCreateView and runs after every branch, whether a list was
        // shown or hidden.
        mList.hideProgress();
    }

    /**
     * Does nothing unless a DetailHilightEntity was passed; otherwise it posts the request so it
     * runs after the tap handler returns, reading the episode at position when it runs.
     */
    public void genStreaming(final int position) {
        if(detailHilightEntity!= null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final DetailHilightEntity.EpisodeEntity entry = detailHilightEntity.getEpisode().get(position);
                    // duration is always null when passed to start.
                    String duration = null;
                    // The content id is converted to a String; the next five values go as the
                    // entry returns them.
                    streamingGenerator.start(String.valueOf(entry.getContent_id()), entry.getProduct_id(), entry.getProject_id(),
                            entry.getScope(),
                            entry.getContent_type(), entry.getLifestyle(), duration);
                }
            });
        }
    }

    @Override
    public void onStreamingSuccess(String url) {
        dialog.cancel();
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(videoIntent);
    }

    @Override
    public void onStreamingError(String message) {
        // The generator's message is shown to the user as a short toast.
        dialog.cancel();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
