/*
 * Builds a RecyclerView list box of now-showing entries, where each row holds a title rendered
 * from HTML in a shared typeface and a Glide thumbnail. onCreateViewHolder inflates the given
 * layout and makes this adapter the click handler for the new row. onBindViewHolder copies one
 * entry into the row and tags the row view with that entry. A click then looks up the tag and
 * forwards it to the item listener. The add, addAll, ClearAll and remove helpers mutate the list
 * and then issue the matching notification.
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
public class NowShowingListBoxAdapter extends RecyclerView.Adapter<NowShowingListBoxAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Same list object the caller supplied, so edits made through this adapter also change the
     * caller's list; it must be non-null and allow add and remove.
     */
    private List<NowShowingEntity.DataEntity> items;
    /**
     * Row layout resource; it must contain txtTitle, image and txtViewLayout for ViewHolder's
     * lookups to succeed.
     */
    private int itemLayout;
    /**
     * Null until a listener is set, and clicks are ignored until then.
     */
    private OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity> itemClickListener;

    private Typeface typeface;

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle;
        public ImageView imgThumbnail;
        public LinearLayout txtViewLayout;

        public ViewHolder(View v) {
            super(v);
            txtTitle    = (TextView) v.findViewById(R.id.txtTitle);
            imgThumbnail = (ImageView) v.findViewById(R.id.image);
            txtViewLayout = (LinearLayout) v.findViewById(R.id.txtViewLayout);
        }

        public void setTag(NowShowingEntity tag){
            this.itemView.setTag(tag);
        }

    }//ViewHolder

    /**
     * Stores the arguments directly, with no copy and no validation.
     */
    public NowShowingListBoxAdapter(List<NowShowingEntity.DataEntity> items, int  itemLayout, Typeface typeface){
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * This method set data to the adapter
     * @param items
     */
    public void setItem(List<NowShowingEntity.DataEntity> items) {
        // Only the reference changes here, and no notify call follows, so the caller is
        // responsible for telling the RecyclerView to redraw.
        this.items = items;
    }

    /**
     * This method add an onItemClick functionality to a RecyclerView.
     * @param listener
     */
    public void setOnItemClickListener( OnRecyclerViewItemClickListener<NowShowingEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // One adapter instance handles clicks for all rows, telling them apart by the view tag set
        // during binding.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //data
        final NowShowingEntity.DataEntity item = this.items.get(position);     //position
        // HTML in the title is rendered, so entities such as &amp; appear as their characters.
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));        //Movie title
        holder.txtTitle.setTypeface(typeface);


        try {
            // The load runs only for a non-null, non-empty URL string.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide
                        .with(holder.imgThumbnail.getContext())
                        .load(item.getThumbnail())
                        .into(holder.imgThumbnail);
            } else {
                // Clearing stops any load still pending from the row's earlier use and empties the
                // recycled ImageView, so an outdated image cannot remain.
                Glide.clear(holder.imgThumbnail);
            }
        }catch(Exception e){
            // Exceptions thrown while starting the image load are logged and swallowed, so the tag
            // below is still set.
            Log.e("Picasso", e.getMessage());
        }

        // Updated on each bind because the same view is reused for different positions, and
        // onClick reads it.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(NowShowingEntity.DataEntity item, int position) {
        // Accepts positions 0 through size; items from that position onward move down one, which
        // is what notifyItemInserted reports.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<NowShowingEntity.DataEntity> data) {
        // Captured before the append so it equals the first new index; for example, 2 items plus 6
        // new ones gives notifyItemRangeInserted(2, 6).
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll(){
        items.clear();
        // With every item removed at once, a full data-set change is the notification sent.
        notifyDataSetChanged();
    }

    public void remove(NowShowingEntity.DataEntity item) {
        // indexOf compares with equals; an item that is absent gives -1, and remove(-1) throws
        // IndexOutOfBoundsException before notifyItemRemoved is reached.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // The row's tag is the DataEntity stored in onBindViewHolder, so this cast matches it.
            NowShowingEntity.DataEntity model = (NowShowingEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }

    }











}
