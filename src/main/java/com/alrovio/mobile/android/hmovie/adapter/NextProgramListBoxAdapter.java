/*
 * Supplies a RecyclerView with next-program entries, and each row shows an HTML-rendered title in
 * a shared typeface next to a thumbnail loaded by Glide. onCreateViewHolder inflates the
 * configured layout and registers this adapter as the row's click handler. onBindViewHolder fills
 * the row and tags it with its DataEntity, and onClick reads that tag back and hands it to the
 * registered listener. The add, addAll, ClearAll and remove methods edit the shared list first and
 * then send the matching change notification.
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

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class NextProgramListBoxAdapter extends RecyclerView.Adapter<NextProgramListBoxAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Backing list, kept as the same reference the caller passed in, so the edit methods below
     * also change the caller's list; it must be non-null and must support add and remove.
     */
    private List<NextProgramEntity.DataEntity> items;
    /**
     * Layout resource id inflated for every row; it must contain the txtTitle, image and
     * txtViewLayout ids that ViewHolder looks up.
     */
    private int itemLayout;

    private DecimalFormat formatter;

    /**
     * Stays null until setOnItemClickListener is called, and while it is null, row clicks do
     * nothing.
     */
    private OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity> itemClickListener;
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

        public void setTag(NextProgramEntity tag){
            this.itemView.setTag(tag);
        }

    }//ViewHolder

    /**
     * Stores the arguments as given, without copying or checking them.
     */
    public NextProgramListBoxAdapter(List<NextProgramEntity.DataEntity> items, int  itemLayout,Typeface typeface){
        this.formatter = new DecimalFormat("###,###,###");
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * This method set data to the adapter
     * @param items
     */
    public void setItem(List<NextProgramEntity.DataEntity> items) {
        // Only the list reference is swapped and no notify call is made, so the caller must
        // trigger one before the RecyclerView shows the new rows.
        this.items = items;
    }

    /**
     * This method add an onItemClick functionality to a RecyclerView.
     * @param listener
     */
    public void setOnItemClickListener( OnRecyclerViewItemClickListener<NextProgramEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // The adapter itself handles every row's click, so one listener instance serves all rows
        // and tells them apart by the row's tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //data
        final NextProgramEntity.DataEntity item = this.items.get(position);     //position
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));        //Movie title
        holder.txtTitle.setTypeface(typeface);

        try {
            // TextUtils.isEmpty treats both null and "" as empty, so either one takes the clear
            // branch.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(holder.imgThumbnail.getContext()
                ).load(item.getThumbnail()).into(holder.imgThumbnail);
            } else {
                // A recycled ImageView may still show, or still be loading, the previous row's
                // picture; clearing cancels that so no stale thumbnail appears.
                Glide.clear(holder.imgThumbnail);
            }
        }catch(Exception e){
            // Any exception from the image load is logged and swallowed, so binding still reaches
            // the tagging step below.
            Log.e("Picasso", e.getMessage());
        }

        // Re-tagging on every bind keeps the tag in step with the row's current item after
        // recycling; onClick relies on this.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(NextProgramEntity.DataEntity item, int position) {
        // position must lie between 0 and size inclusive; later items shift down by one, and
        // notifyItemInserted reports exactly that shift.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<NextProgramEntity.DataEntity> data) {
        // Size is read before addAll so it marks the first new index; for example, 5 items plus 3
        // new ones gives notifyItemRangeInserted(5, 3).
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll(){
        items.clear();
        // Every row disappears at once, so a full data-set change is reported instead of a ranged
        // one.
        notifyDataSetChanged();
    }

    public void remove(NextProgramEntity.DataEntity item) {
        // indexOf matches with equals and returns -1 when the item is absent, and remove(-1) then
        // throws IndexOutOfBoundsException before any notification is sent.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // onBindViewHolder set this tag to the row's DataEntity, so the cast matches what was
            // bound.
            NextProgramEntity.DataEntity model = (NextProgramEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }

    }



}
