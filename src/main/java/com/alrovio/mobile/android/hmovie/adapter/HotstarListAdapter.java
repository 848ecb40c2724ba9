/*
 * Binds HotstarEntity.DataEntity items to RecyclerView rows that show an HTML-rendered title, a
 * grouped view count and a Glide-loaded thumbnail, with all text in the given typeface. The
 * adapter keeps the caller's list by reference. add, addAll, ClearAll and remove edit that list
 * and send the matching notification, while setItem swaps it without one. Each row is tagged with
 * its item, so the adapter, acting as every row's click listener, can hand that item to the
 * registered listener.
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

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class HotstarListAdapter extends RecyclerView.Adapter<HotstarListAdapter.ViewHolder> implements View.OnClickListener {

    private List<HotstarEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<HotstarEntity.DataEntity> itemClickListener;
    private int itemLayout;
    /**
     * Groups digits in threes with no decimals, so 1234567 shows as 1,234,567 in a locale that
     * groups with commas.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###,###");
    private Typeface typeface;

    public HotstarListAdapter(List<HotstarEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * No notification is sent; the caller must follow with notifyDataSetChanged.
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
        // This single listener tells the rows apart by the tag set at bind time.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotstarEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);
        holder.txtFixView.setTypeface(typeface);
        holder.txtView.setTypeface(typeface);
        // Only the literal string "null" counts as zero; any other value must parse as an int. For
        // example, "2500" gives 2500.0, which shows as 2,500.
        double viewnum = Integer.parseInt(item.getViews().equals("null") ? "0": item.getViews());

        holder.txtView.setText(formatter.format(viewnum));
        try {
            // Clearing the view when there is no thumbnail cancels any pending load and blanks a
            // recycled row that still shows an earlier picture.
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

    public void add(HotstarEntity.DataEntity item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<HotstarEntity.DataEntity> data) {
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

    public void remove(HotstarEntity.DataEntity item) {
        // The item must be present; its first matching index is removed and reported.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing until a listener has been set.
        if (itemClickListener != null) {
            HotstarEntity.DataEntity model = (HotstarEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtFixView;
        public TextView txtView;
        public ImageView imgThumbnail;
        public LinearLayout txtViewLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtFixView = (TextView) itemView.findViewById(R.id.fixtxtView);
            txtView = (TextView) itemView.findViewById(R.id.txtView);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.image);
            txtViewLayout = (LinearLayout) itemView.findViewById(R.id.txtViewLayout);
        }

        public void setTag(HotstarEntity tag) {
            itemView.setTag(tag);
        }
    }

}
