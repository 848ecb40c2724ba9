/*
 * Shows trailer entries as rows with an HTML-rendered title, a blank subtitle and a Glide-loaded
 * thumbnail, and passes row taps to one registered listener. onCreateViewHolder inflates the given
 * layout and makes the adapter the click handler of each row. onBindViewHolder stores the bound
 * entry as the row's tag, and onClick reads that tag back and hands it on. The list is kept by
 * reference, so add, addAll, ClearAll and remove edit the caller's list and then send the matching
 * notify call.
 */
package com.alrovio.mobile.android.hmovie.adapter;

import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.DetailHilightEntity;

import java.util.List;

@Keep
public class TralierAdapter extends RecyclerView.Adapter<TralierAdapter.ViewHolder> implements View.OnClickListener{
    private Typeface typeface;
    /**
     * Held by reference; each mutator below changes this same list in place.
     */
    private List<DetailHilightEntity.TrailerEntity> items;
    private int itemLayout;
    private OnRecyclerViewItemClickListener<DetailHilightEntity.TrailerEntity>itemClickListener;
    public TralierAdapter(List<DetailHilightEntity.TrailerEntity> items, int itemLayout, Typeface typeface) {
        this.typeface=typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * Swaps the list with no notify call, so the view shows it only after the caller notifies or
     * rows are rebound.
     */
    public void setItem(List<DetailHilightEntity.TrailerEntity>items){
        this.items=items;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<DetailHilightEntity.TrailerEntity> itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public TralierAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        view.setOnClickListener(this);
        return new TralierAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TralierAdapter.ViewHolder holder, int position) {
        DetailHilightEntity.TrailerEntity itemsEntity = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(itemsEntity.getTitle()));
        // Cleared on each bind so a recycled row does not keep a subtitle from an earlier entry.
        holder.txtTitlesub.setText("");
        holder.txtTitle.setTypeface(typeface);
        holder.txtTitlesub.setTypeface(typeface);
        try {
            // An empty thumbnail starts no load, and a recycled row is cleared of the image it
            // showed before.
            if (!TextUtils.isEmpty(itemsEntity.getThumbnail())) {

                Glide.with(holder.imgThumbnail.getContext())
                        .load(itemsEntity.getThumbnail())
                        .into(holder.imgThumbnail);
            } else {
                Glide.clear(holder.imgThumbnail);
            }

        }catch (Exception ex){
            Log.e("Picasso",ex.getMessage());
        }

        // The entry records the index it was last bound at, which a click listener can read from
        // the tag.
        itemsEntity.setPosition(position);
        // Rewritten on each bind, so a recycled row's tag follows the entry it now shows.
        holder.itemView.setTag(itemsEntity);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(DetailHilightEntity.TrailerEntity item,int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<DetailHilightEntity.TrailerEntity> data) {
        // Taken before the insert: with 10 rows, adding 5 gives notifyItemRangeInserted(10, 5).
        int positionStart = items.size();
        items.addAll(data);
        notifyItemRangeInserted(positionStart,data.size());
    }

    public void ClearAll() {
        items.clear();
        // No range is reported for the cleared rows, so the whole set is redrawn.
        notifyDataSetChanged();
    }

    public void remove(DetailHilightEntity.TrailerEntity item) {
        // Looked up by equals, and taken before the removal so notifyItemRemoved gets the slot the
        // entry held.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener !=null){
            // The entry tagged in onBindViewHolder; with no listener set, taps do nothing.
            DetailHilightEntity.TrailerEntity model=(DetailHilightEntity.TrailerEntity)v.getTag();
            itemClickListener.onItemClick(v,model);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle,txtTitlesub;
        public ImageView imgThumbnail;
        public ViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtTitlesub = (TextView) v.findViewById(R.id.txtTitlesub);
            imgThumbnail = (ImageView) v.findViewById(R.id.image);
        }
        public void setTag(DetailHilightEntity.EpisodeEntity tag){
            itemView.setTag(tag);
        }
    }

}
