/*
 * Binds HotstarEntity.DataEntity items to RecyclerView rows, each with an HTML-rendered title in
 * the given typeface and a Glide thumbnail. The caller's list is held by reference. add, addAll,
 * ClearAll and remove change it in place and then notify the RecyclerView of the exact change,
 * while setItem replaces it without notifying. Binding stores the item as the row view's tag, and
 * the adapter's own onClick reads that tag back to pass the item to the registered listener.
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
import com.alrovio.mobile.android.hmovie.rest.model.HotstarEntity;

import java.util.List;

@Keep
public class HotstarListBoxAdapter extends RecyclerView.Adapter<HotstarListBoxAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * This is the caller's list, not a copy, so it must support add and remove.
     */
    private List<HotstarEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<HotstarEntity.DataEntity> itemClickListener;
    private int itemLayout;
    private Typeface typeface;

    public HotstarListBoxAdapter(List<HotstarEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * The RecyclerView is not told about the new list; call notifyDataSetChanged afterwards.
     */
    public void setItem(List<HotstarEntity.DataEntity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<HotstarEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        // Every row shares this adapter as its listener; the row's tag identifies the clicked
        // item.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotstarEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);

        try {
            // An empty thumbnail clears the view, which cancels any pending load and removes a
            // picture left over from the row's previous item.
            if (!TextUtils.isEmpty(item.getThumbnail()))
                Glide.with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            else
                Glide.clear(holder.imgThumbnail);
        } catch (Exception e) {
            Log.e("Glide", e.getMessage());
        }

        // Tagging on every bind keeps the tag matched to the item now shown in a reused row.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(HotstarEntity.DataEntity item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<HotstarEntity.DataEntity> data) {
        // The size before the addition marks where the new items start: 4 items plus 3 new ones
        // give positions 4 to 6.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(HotstarEntity.DataEntity item) {
        // The item must be in the list; its first matching index is used for both the removal and
        // the notification.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Until a listener is set, clicks are ignored.
        if (itemClickListener != null) {
            HotstarEntity.DataEntity model = (HotstarEntity.DataEntity) v.getTag();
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

        public void setTag(HotstarEntity tag) {
            itemView.setTag(tag);
        }
    }

}
