/*
 * Binds a list of HotShotEntity.DataEntity items to RecyclerView rows, each showing an
 * HTML-rendered title in the given typeface and a thumbnail loaded by Glide. The adapter keeps the
 * caller's list by reference. add, addAll, ClearAll and remove edit that list and send the
 * matching change notification, while setItem swaps the list without one. Every row is tagged with
 * its bound item, and the adapter is every row's click listener, so a click passes that tag on to
 * the registered item listener.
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
import com.alrovio.mobile.android.hmovie.rest.model.HotShotEntity;

import java.util.List;

@Keep
public class HotshotListBoxAdapter extends RecyclerView.Adapter<HotshotListBoxAdapter.ViewHolder> implements View.OnClickListener {

    private List<HotShotEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<HotShotEntity.DataEntity> itemClickListener;
    private int itemLayout;
    private Typeface typeface;

    public HotshotListBoxAdapter(List<HotShotEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * No notification is sent, so the caller must follow with notifyDataSetChanged or the
     * RecyclerView keeps the old rows and count.
     */
    public void setItem(List<HotShotEntity.DataEntity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<HotShotEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        // One listener serves every row; onClick tells the rows apart by the tag set in
        // onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotShotEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);

        try {
            // A recycled row may still show the previous item's picture. Clearing the view when
            // there is no thumbnail cancels any pending load and blanks it.
            if (!TextUtils.isEmpty(item.getThumbnail()))
                Glide.with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            else
                Glide.clear(holder.imgThumbnail);
        } catch (Exception e) {
            Log.e("Glide", e.getMessage());
        }

        // The row is tagged again on each bind because rows are reused across positions.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(HotShotEntity.DataEntity item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<HotShotEntity.DataEntity> data) {
        // The old size is the first new index: with 10 items, adding 5 reports 5 insertions
        // starting at 10.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(HotShotEntity.DataEntity item) {
        // The item must be present; its first matching index is both removed and reported.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing until a listener has been set.
        if (itemClickListener != null) {
            HotShotEntity.DataEntity model = (HotShotEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgThumbnail;
        public LinearLayout txtViewLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.image);
            txtViewLayout = (LinearLayout) itemView.findViewById(R.id.txtViewLayout);
        }

        public void setTag(HotShotEntity tag) {
            itemView.setTag(tag);
        }
    }

}
