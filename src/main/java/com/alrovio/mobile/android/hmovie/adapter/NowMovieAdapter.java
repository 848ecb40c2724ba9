/*
 * Displays now-showing movies in a RecyclerView, one row per DataEntity, with an HTML-decoded
 * title in the given typeface and a thumbnail fetched through Glide. Rows are inflated from a
 * caller-chosen layout, and each row reports its clicks back to this adapter. Binding stores the
 * row's entity as its view tag, and the click handler passes that entity to the optional item
 * listener. The list-editing helpers change the held list and then notify the RecyclerView of
 * exactly that change.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hmovie.rest.model.NowShowingEntity;

import java.util.List;

@Keep
public class NowMovieAdapter extends RecyclerView.Adapter<NowMovieAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Shared with the caller by reference, not copied, so insertions and removals here are visible
     * to the caller; it must be non-null and mutable.
     */
    private List<NowShowingEntity.DataEntity> items;
    /**
     * Resource id of the row layout, which must provide the views that ViewHolder finds by id.
     */
    private int itemLayout;

    /**
     * Optional listener; while it is unset, onClick skips the callback.
     */
    private OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity> itemClickListener;
    private Typeface typeface;

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle;
        public ImageView imgThumbnail;
        public LinearLayout txtViewLayout;


        public ViewHolder(View v) {
            super(v);
            txtTitle  = (TextView) v.findViewById(R.id.txtTitle);
            imgThumbnail = (ImageView) v.findViewById(R.id.image);
            txtViewLayout = (LinearLayout) v.findViewById(R.id.txtViewLayout);
        }

        public void setTag(NowShowingEntity tag){
            this.itemView.setTag(tag);
        }

    }//ViewHolder

    /**
     * Keeps the three arguments exactly as passed.
     */
    public NowMovieAdapter(List<NowShowingEntity.DataEntity> items, int  itemLayout, Typeface typeface){
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * This method set data to the adapter
     * @param items
     */
    public void setItem(List<NowShowingEntity.DataEntity> items) {
        // Replaces the list without notifying, so the displayed rows stay stale until some notify
        // method is called.
        this.items = items;
    }

    /**
     * This method add an onItemClick functionality to a RecyclerView.
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public NowMovieAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // Every inflated row sends its clicks to this adapter, which identifies the item through
        // the view's tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //data
        final NowShowingEntity.DataEntity item = this.items.get(position);     //position
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));        //Movie title
        holder.txtTitle.setTypeface(typeface);

        try {
            // Both a null and an empty thumbnail string count as empty here.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide
                        .with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            } else {
                // Cancels any load still aimed at this recycled ImageView and removes its old
                // picture, so an earlier row's image never shows through.
                Glide.clear(holder.imgThumbnail);
            }
        }catch(Exception e){
            // Image-loading errors are only logged, and the row is still bound and tagged.
            Log.e("Picasso", e.getMessage());
        }

        // Set on every bind because views are reused; a row's tag must name the item it currently
        // shows for onClick to report the right one.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(NowShowingEntity.DataEntity item, int position) {
        // Valid positions run from 0 to size; the insert moves later items down one place, and
        // notifyItemInserted tells the RecyclerView so.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<NowShowingEntity.DataEntity> data) {
        // The size taken before appending is the index of the first new row; for example, 10
        // existing items plus 4 new ones gives notifyItemRangeInserted(10, 4).
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll(){
        items.clear();
        // Nothing is left to diff against, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    public void remove(NowShowingEntity.DataEntity item) {
        // The position is found by equals; if the item is not present it is -1, and remove(-1)
        // throws IndexOutOfBoundsException with nothing notified.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // The tag holds the DataEntity written during binding, so the cast matches the bound
            // type.
            NowShowingEntity.DataEntity model = (NowShowingEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }

    }



}
