/*
 * Renders soundtrack entries in a RecyclerView, and each row shows an HTML-decoded title, a view
 * count with grouped digits, and a Glide-loaded thumbnail. The three text views share one
 * typeface. Rows are inflated from a caller-given layout and send their clicks to this adapter.
 * Binding tags each row with its DataEntity, and onClick hands that entity to the optional
 * listener. The list helpers change the held list first and then send the RecyclerView the
 * matching insert, remove or full-change notice.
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
import com.alrovio.mobile.android.hmovie.rest.model.SoundtrackEntity;

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class SoundtrackListAdapter extends RecyclerView.Adapter<SoundtrackListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The caller's own list object, not a copy, so edits made here also show in the caller's list;
     * it must be non-null and support add and remove.
     */
    private List<SoundtrackEntity.DataEntity> items;
    /**
     * Row layout id; ViewHolder expects txtTitle, fixtxtView, txtView, image and txtViewLayout
     * inside it.
     */
    private int itemLayout;

    /**
     * Integer pattern with grouping every three digits and no decimals, used to print view counts.
     */
    private DecimalFormat formatter;

    /**
     * Unset by default; onClick calls it only once it is non-null.
     */
    private OnRecyclerViewItemClickListener<SoundtrackEntity.DataEntity> itemClickListener;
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

        public void setTag(SoundtrackEntity tag){
            this.itemView.setTag(tag);
        }

    }//ViewHolder

    public SoundtrackListAdapter(List<SoundtrackEntity.DataEntity> items, int  itemLayout,Typeface typeface){
        // One formatter instance is created here and shared by every bind.
        this.formatter = new DecimalFormat("###,###,###");
        this.typeface = typeface;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * This method set data to the adapter
     * @param items
     */
    public void setItem(List<SoundtrackEntity.DataEntity> items) {
        // Replaces the list reference without notifying, so the display does not change until the
        // caller issues a notify call.
        this.items = items;
    }

    /**
     * This method add an onItemClick functionality to a RecyclerView.
     * @param listener
     */
    public void setOnItemClickListener( OnRecyclerViewItemClickListener<SoundtrackEntity.DataEntity> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // This adapter receives every row's click and finds the item through the view tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //data
        final SoundtrackEntity.DataEntity item = this.items.get(position);     //position
        holder.txtTitle.setText(Html.fromHtml(item.getTitle()));        //Movie title
        holder.txtTitle.setTypeface(typeface);
        // txtFixView gets only the typeface; its text is never set from the item.
        holder.txtFixView.setTypeface(typeface);
        holder.txtView.setTypeface(typeface);
        // a literal "null" view count is shown as zero
        double viewnum = Integer.parseInt(item.getViews().equals("null") ? "0" : item.getViews());
        // For example, views "48200" parses to 48200 and prints as 48,200, with the separator
        // following the default locale. A null getViews() or non-integer text such as "" or "3.5"
        // throws on the line above, outside the try, so the bind ends there.
        holder.txtView.setText(formatter.format(viewnum));

        try {
            // Runs only when the thumbnail string is neither null nor empty.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Glide.with(holder.imgThumbnail.getContext()).load(item.getThumbnail()).into(holder.imgThumbnail);
            } else {
                // Stops any load pending from the row's earlier binding and clears the reused
                // ImageView, so the earlier row's picture never lingers.
                Glide.clear(holder.imgThumbnail);
            }
        }catch(Exception e){
            // Errors from the image call are logged and swallowed, and tagging still happens
            // below.
            Log.e("Picasso", e.getMessage());
        }

        // Reset on every bind since views are recycled; onClick needs the tag to match the row's
        // current item.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(SoundtrackEntity.DataEntity item, int position) {
        // position must be in 0..size; the insert pushes later items down one, which
        // notifyItemInserted describes.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<SoundtrackEntity.DataEntity> data) {
        // Taken before the append so it equals the first new index; for example, 3 items plus 5
        // new ones gives notifyItemRangeInserted(3, 5).
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void ClearAll(){
        items.clear();
        // All rows are gone together, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    public void remove(SoundtrackEntity.DataEntity item) {
        // Found via equals; an absent item gives -1, and remove(-1) throws
        // IndexOutOfBoundsException before notifyItemRemoved is called.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            // onBindViewHolder stored this row's DataEntity as the tag, so the cast matches it.
            SoundtrackEntity.DataEntity model = (SoundtrackEntity.DataEntity) v.getTag();
            itemClickListener.onItemClick(v, model);
        }

    }



}
