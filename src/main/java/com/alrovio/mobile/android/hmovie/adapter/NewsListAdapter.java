/*
 * Binds NewsEntity.DataEntity items to RecyclerView rows that show an HTML-rendered title, a view
 * count formatted with digit grouping and a Glide thumbnail, all text in the given typeface. The
 * caller's list is held by reference. add, addAll, ClearAll and remove edit it and send the
 * matching notification, while setItem replaces it without notifying. Each row's view carries its
 * item as a tag, which the adapter's shared onClick passes to the registered listener.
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

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> implements View.OnClickListener {

    private List<NewsEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<NewsEntity.DataEntity> itemClickListener;
    private int itemLayout;
    /**
     * Groups digits in threes and drops decimals: 45000 shows as 45,000 in a locale that groups
     * with commas.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###,###");
    private Typeface typeface;

    public NewsListAdapter(List<NewsEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * The RecyclerView is not notified; the caller must call notifyDataSetChanged afterwards.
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
        // One listener serves every row and identifies the item through the tag set at bind time.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);
        holder.txtFixView.setTypeface(typeface);
        holder.txtView.setTypeface(typeface);
        // The exact string "null" becomes zero; any other value has to parse as an int. For
        // example, "987654" becomes 987654.0 and shows as 987,654.
        double viewnum = Integer.parseInt(item.getViews().equals("null") ? "0" : item.getViews());
        holder.txtView.setText(formatter.format(viewnum));
        try {
            // When there is no thumbnail, clearing cancels any pending load and removes a picture
            // left by the row's earlier item.
            if (!TextUtils.isEmpty(item.getThumbnail()))
                Glide.with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            else
                Glide.clear(holder.imgThumbnail);
        } catch (Exception e) {
            Log.e("Glide", e.getMessage());
        }
        // The row is tagged again on each bind since rows are reused across positions.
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
        // The previous size is the first new index: with 8 items, adding 2 reports insertions at 8
        // and 9.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(NewsEntity.DataEntity item) {
        // The item must be present; its first matching index is removed and reported.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored until a listener has been set.
        if (itemClickListener != null) {
            NewsEntity.DataEntity model = (NewsEntity.DataEntity) v.getTag();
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

        public void setTag(NewsEntity tag) {
            itemView.setTag(tag);
        }
    }

}
