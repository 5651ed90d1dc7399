/*
 * Shows one row per deleted item and reports two events back through AdapterCallback: a row tap
 * asks to restore that item, and the list becoming empty. The owner fills the list page by page
 * with addItems, drops one row with removeItem after a successful restore, and wipes it with
 * clearItems. Each of these changes the shared items list before notifying the RecyclerView.
 * clearItems calls the listener directly, so setListener has to come first.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.List;

public class DelScheduleNoteAdapter extends RecyclerView.Adapter{
    private Context context;
    List<DeletedNoteItem> items;
    private AdapterCallback listener;

    public DelScheduleNoteAdapter(Context context,List<DeletedNoteItem> items){
        this.context = context;
        this.items = items;
        // A null list becomes an empty one, so getItemCount and addItems can use it directly.
        if (this.items == null){
            this.items = new ArrayList<>();
        }
    }
    public void clearItems(){
        if (items == null){
            items = new ArrayList<>();
        }
        items.clear();
        notifyDataSetChanged();
        listener.onEmpty();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position){

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder viewHolder = (RecyclerViewViewHolder) holder;

        holder.itemView.setTag(position);
        // Guards a bind for a position past the end of the list; the row then keeps whatever it
        // showed before.
        if (items == null || items.size() <= position){
            return;
        }
        DeletedNoteItem item = items.get(position);
        if (item!=null){
            String noteTitle = item.getNoteTitle();
            if (!com.funambol.util.r.a(noteTitle)){
                // Each \n or \r becomes two spaces so the title stays on one line; "a\r\nb" turns
                // into "a" and "b" with four spaces between them.
                noteTitle = noteTitle.replaceAll("\n|\r", "  ");
            }
            viewHolder.titleView.setText(noteTitle);
            // When this check on viewTime fails, the time view is set to GONE, so it takes no
            // space instead of leaving a blank gap.
            if (!com.funambol.util.r.a(item.getViewTime())){
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(item.getViewTime());
            }else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }
        // Runs even for a null item, so a reused row's old tag is cleared and a tap on it is
        // ignored in onClick.
        viewHolder.bindItem(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                2131427487, parent, false);
        return new RecyclerViewViewHolder(rootView);
    }

    public void setListener(AdapterCallback listener){
        this.listener = listener;
    }

    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout container;
        TextView timeView;
        TextView titleView;
        TextView contentView;

        public RecyclerViewViewHolder(View view){
            super(view);

            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(com.sollerix.coco.R.id.time);
            contentView = (TextView) view.findViewById(R.id.text);
            container = view.findViewById(com.sollerix.coco.R.id.item_container);
            container.setOnClickListener(this);
        }

        public void bindItem(DeletedNoteItem item) {
            container.setTag(item);
        }
        @Override
        public void onClick(View view) {
            if (view.getId() == com.sollerix.coco.R.id.item_container){
                if(listener != null){
                    DeletedNoteItem item = (DeletedNoteItem) container.getTag();
                    if (item != null) {
                        // getLayoutPosition gives the row's current place; the presenter stores it
                        // and later passes it back to removeItem.
                        listener.onRestore(getLayoutPosition(), item.getNoteId());
                    }
                }
            }
        }
    }

    public interface AdapterCallback {
        void onRestore(int position, long noteId);

        void onEmpty();
    }

    public void addItems(List<DeletedNoteItem> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends rather than replaces, so each loaded page is added below the rows already shown.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored, for example a stored position from a list that
        // has since been cleared.
        if (position>=0 && position < items.size()){
            items.remove(position);
            notifyItemRemoved(position);
            // Removing the last row reports onEmpty so the owner can show its empty layout.
            if (items == null || items.size() == 0){
                if (listener != null){
                    listener.onEmpty();
                }
            }
        }

    }
}
