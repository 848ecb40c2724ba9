/*
 * Binds NewsEntity.DataEntity items to RecyclerView rows showing an HTML-rendered title in the
 * given typeface and a thumbnail loaded by Glide. The adapter keeps the caller's list by
 * reference. add, addAll, ClearAll and remove change it and then send the matching notification,
 * while setItem swaps it without one. Each bound row is tagged with its item, and since the
 * adapter is every row's click listener, a click forwards that item to the registered listener.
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
import com.alrovio.mobile.android.hmovie.rest.model.NewsEntity;

import java.util.List;

@Keep
public class NewsListBoxAdapter extends RecyclerView.Adapter<NewsListBoxAdapter.ViewHolder> implements View.OnClickListener {

    private List<NewsEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<NewsEntity.DataEntity> itemClickListener;
    private int itemLayout;
    private Typeface typeface;

    public NewsListBoxAdapter(List<NewsEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * No notification is sent, so the caller must follow with notifyDataSetChanged or the old rows
     * and count remain.
     */
    public void setItem(List<NewsEntity.DataEntity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<NewsEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        // The single shared listener relies on the tag set in onBindViewHolder to know which item
        // was clicked.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);

        try {
            // Clearing when there is no thumbnail cancels any pending load and blanks a reused row
            // that still shows an earlier picture.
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

    public void add(NewsEntity.DataEntity item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<NewsEntity.DataEntity> data) {
        // The old size is where the new items begin: 6 items plus 4 new ones report 4 insertions
        // from 6.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(NewsEntity.DataEntity item) {
        // The item must be present; its first matching index is both removed and reported.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing until a listener has been set.
        if (itemClickListener != null) {
            NewsEntity.DataEntity model = (NewsEntity.DataEntity) v.getTag();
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

        public void setTag(NewsEntity tag) {
            itemView.setTag(tag);
        }
    }

}
