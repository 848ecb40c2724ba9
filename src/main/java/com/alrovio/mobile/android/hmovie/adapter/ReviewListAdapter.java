/*
 * Lists review entries in a RecyclerView, and each row shows an HTML-rendered title, a view count
 * formatted with digit grouping, and a thumbnail loaded by Glide. A shared typeface is applied to
 * the title, the count and a second fixed text view. onCreateViewHolder inflates the chosen layout
 * and routes the row's clicks to this adapter. onBindViewHolder fills the row and tags it with its
 * DataEntity, and onClick passes that tag to the registered listener. The add, addAll, ClearAll
 * and remove helpers edit the held list and then notify the RecyclerView of the exact change.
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
import com.alrovio.mobile.android.hmovie.rest.model.ReviewEntity;

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Held by reference rather than copied, so changes made through the adapter's methods also
     * reach the caller's list; it must be non-null and mutable.
     */
    private List<ReviewEntity.DataEntity> items;
    /**
     * Layout id inflated per row; it must define txtTitle, fixtxtView, txtView, image and
     * txtViewLayout.
     */
    private int itemLayout;

    /**
     * The pattern groups the integer part in threes and has no fraction digits, so whole counts
     * print as plain grouped integers.
     */
    private DecimalFormat formatter;

    /**
     * Optional; clicks are ignored until it is set.
     */
    private OnRecyclerViewItemClickListener<ReviewEntity.DataEntity> itemClickListener;
    private Typeface typeface;


    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle;
        public TextView txtFixView;
        public TextView txtView;
        public ImageView imgThumbnail;
        public LinearLayout txtViewLayout;


        public ViewHolder(View v) {
            super(v);
            txtTitle    = (TextView) v.findViewById(R.id.txtTitle);
            txtFixView    = (TextView) v.findViewById(R.id.fixtxtView);
            txtView    = (TextView) v.findViewById(R.id.txtView);
            imgThumbnail = (ImageView) v.findViewById(R.id.image);
            txtViewLayout = (LinearLayout) v.findViewById(R.id.txtViewLayout);
        }

        public void setTag(ReviewEntity tag){
            this.itemView.setTag(tag);
        }

    }//ViewHolder

    public ReviewListAdapter(List<ReviewEntity.DataEntity> items, int  itemLayout,Typeface typeface){
        // The formatter is built once here and reused for every bind instead of being created per
        // row.
        this.formatter = new DecimalFormat("###,###,###");
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * This method set data to the adapter
     * @param items
     */
    public void setItem(List<ReviewEntity.DataEntity> items) {
        // Swaps in the new list without any notify call, so the caller must refresh the
        // RecyclerView afterwards.
        this.items = items;
    }

    /**
     * This method add an onItemClick functionality to a RecyclerView.
     * @param listener
     */
    public void setOnItemClickListener( OnRecyclerViewItemClickListener<ReviewEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // All rows share this adapter as their click handler and are told apart by the row's tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //data
        final ReviewEntity.DataEntity item = this.items.get(position);     //position
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));        //Movie title
        holder.txtTitle.setTypeface(typeface);
        // txtFixView only receives the typeface and never any text from the item.
        holder.txtFixView.setTypeface(typeface);
        holder.txtView.setTypeface(typeface);
        // a literal "null" view count is shown as zero
        double viewnum = Integer.parseInt(item.getViews().equals("null") ? "0" : item.getViews());
        // For example, views "1234567" parses to 1234567 and prints as 1,234,567, with the
        // grouping separator taken from the default locale. A null getViews() or non-integer text
        // such as "" or "12.5" throws on the line above, which sits outside the try, so this bind
        // stops there.
        holder.txtView.setText(formatter.format(viewnum));

        try {
            // A null or empty thumbnail string falls through to the clear branch.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide
                        .with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            } else {
                // Cancels any load left over from the row's earlier use and blanks the reused
                // ImageView, so no stale image is shown.
                Glide.clear(holder.imgThumbnail);
            }
        }catch(Exception e){
            // Failures in the image call are only logged, and the row tag below is still written.
            Log.e("Picasso", e.getMessage());
        }

        // Written on each bind so that a recycled row's tag names its current item, which onClick
        // depends on.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(ReviewEntity.DataEntity item, int position) {
        // position may range from 0 to size; following items shift by one, and notifyItemInserted
        // reports that shift.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<ReviewEntity.DataEntity> data) {
        // Read before appending so it points at the first new row; for example, 7 items plus 2 new
        // ones gives notifyItemRangeInserted(7, 2).
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll(){
        items.clear();
        // Because every row is removed, the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    public void remove(ReviewEntity.DataEntity item) {
        // The match uses equals; a missing item yields -1, and remove(-1) throws
        // IndexOutOfBoundsException with no notification sent.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // The tag is the DataEntity stored during binding, so the cast matches the bound type.
            ReviewEntity.DataEntity model = (ReviewEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }

    }



}
