/*
 * Shows hot-shot items in a RecyclerView, one row per HotShotEntity.DataEntity, inflated from a
 * caller-supplied layout. Each bind renders the HTML title, applies the shared typeface to the
 * title and both view-count texts, formats the view count with thousands grouping, loads the
 * thumbnail through Glide and tags the row with its item. The adapter handles every row click and
 * passes the tagged item to the listener. The add, addAll, ClearAll and remove methods keep the
 * list and the RecyclerView in step by pairing each edit with the matching notification.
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

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class HotshotListAdapter extends RecyclerView.Adapter<HotshotListAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Shared with the caller, not copied; all edits made through this adapter change that same
     * list.
     */
    private List<HotShotEntity.DataEntity> items;
    private Typeface typeface;
    /**
     * Row layout resource; it must contain txtTitle, fixtxtView, txtView, image and txtViewLayout.
     */
    private int itemLayout;
    /**
     * Groups digits in threes with the locale's grouping separator: 1234567 becomes 1,234,567 in
     * an English locale, and 0 becomes 0.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###,###");

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtView;
        public TextView txtFixView;
        public LinearLayout txtViewLayout;
        public ImageView imgThumbnail;

        public ViewHolder(View v) {
            super(v);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtFixView = v.findViewById(R.id.fixtxtView);
            txtView = v.findViewById(R.id.txtView);
            imgThumbnail = v.findViewById(R.id.image);
            txtViewLayout = v.findViewById(R.id.txtViewLayout);
        }

        public void setTag(HotShotEntity ch) {
            itemView.setTag(ch);
        }
    }

    public HotshotListAdapter(List<HotShotEntity.DataEntity> items, int itemLayout, Typeface typeface) {
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * The new list is not announced to the RecyclerView; the caller has to trigger the refresh.
     */
    public void setItem(List<HotShotEntity.DataEntity> item) {
        this.items = item;
    }


    /**
     * With no listener set, clicks are dropped.
     */
    private OnRecyclerViewItemClickListener<HotShotEntity.DataEntity> itemClickListener;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener<HotShotEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // Every row reports clicks to this adapter, which finds the item from the clicked view's
        // tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        HotShotEntity.DataEntity item = items.get(i);

        // HTML in the title is rendered rather than shown as raw markup.
        viewHolder.txtTitle.setText(Html.fromHtml(item.getTitle()));
        viewHolder.txtTitle.setTypeface(typeface);
        viewHolder.txtFixView.setTypeface(typeface);
        // All three texts share the one typeface, applied on each bind since holders are reused.
        viewHolder.txtView.setTypeface(typeface);

        // the API sends the literal text "null" when there is no view count
        double viewnum = Integer.parseInt(item.getViews().equals("null") ? "0" : item.getViews());
        // Traced: a views value of "1500" parses to 1500, widens to 1500.0 and is shown as 1,500;
        // text that is not a whole number makes parseInt throw NumberFormatException.
        viewHolder.txtView.setText(formatter.format(viewnum));

        try {
            // With no thumbnail no load starts, and a recycled image view is cleared of what it
            // showed before.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(viewHolder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(viewHolder.imgThumbnail);


            } else {
                Glide.clear(viewHolder.imgThumbnail);
            }
        } catch (Exception e) {
            Log.e("Picasso", e.getMessage());
        }


        // onClick reads the item from this tag, so it is reset on every bind of a recycled row.
        viewHolder.itemView.setTag(item);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(HotShotEntity.DataEntity item, int position) {
        // position must be between 0 and the current size, or List.add throws.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<HotShotEntity.DataEntity> data) {
        // Reading the size first fixes where the inserted range starts: 8 items plus 2 new reports
        // positions 8 and 9.
        int last = items.size();
        items.addAll(data);
        notifyItemRangeInserted(last, data.size());
    }

    public void ClearAll() {
        items.clear();
        // A full clear is reported as a whole-set change, since no single range covers it.
        notifyDataSetChanged();
    }


    public void remove(HotShotEntity.DataEntity item) {
        // Looks up the first equal element; the item must be present for the removal to succeed.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // The DataEntity stored as the tag in onBindViewHolder.
            HotShotEntity.DataEntity model = (HotShotEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }
    }
}
