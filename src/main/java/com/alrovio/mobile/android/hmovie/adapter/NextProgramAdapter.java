/*
 * Binds NextProgramEntity.DataEntity items to RecyclerView rows, each showing an HTML-rendered
 * title in the given typeface and a Glide-loaded thumbnail. The adapter holds the caller's list by
 * reference. add, addAll, ClearAll and remove edit it in place and send the matching notification,
 * while setItem swaps the list silently. Binding stores each item as its row's tag, and the
 * adapter, as every row's click listener, reads that tag back to call the registered listener.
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
import com.alrovio.mobile.android.hmovie.rest.model.NextProgramEntity;

import java.util.List;

@Keep
public class NextProgramAdapter extends RecyclerView.Adapter<NextProgramAdapter.ViewHolder> implements View.OnClickListener {

    private List<NextProgramEntity.DataEntity> items;
    private OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity> itemClickListener;
    private int itemLayout;
    private Typeface typeface;

    public NextProgramAdapter(List<NextProgramEntity.DataEntity> items, int itemLayout, Typeface tf) {
        this.typeface = tf;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * The RecyclerView is not notified; call notifyDataSetChanged after replacing the list.
     */
    public void setItem(List<NextProgramEntity.DataEntity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        // All rows share this listener; the tag set during binding tells onClick which item was
        // clicked.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NextProgramEntity.DataEntity item = items.get(position);
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        holder.txtTitle.setTypeface(typeface);

        try {
            // An empty thumbnail clears the view, which cancels any pending load and removes a
            // picture left by the row's previous item.
            if (!TextUtils.isEmpty(item.getThumbnail()))
                Glide.with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            else
                Glide.clear(holder.imgThumbnail);
        } catch (Exception e) {
            Log.e("Picasso", e.getMessage());
        }

        // Re-tagging on every bind keeps the tag matched to the item a reused row now shows.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(NextProgramEntity.DataEntity item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<NextProgramEntity.DataEntity> data) {
        // The size before the addition is the first new index: 12 items plus 3 new ones report 3
        // insertions starting at 12.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(NextProgramEntity.DataEntity item) {
        // The item must be in the list; its first matching index is used for both the removal and
        // the notification.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        // Until a listener is set, clicks have no effect.
        if (itemClickListener != null) {
            NextProgramEntity.DataEntity model = (NextProgramEntity.DataEntity) v.getTag();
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

        public void setTag(NextProgramEntity tag) {
            itemView.setTag(tag);
        }
    }

}
