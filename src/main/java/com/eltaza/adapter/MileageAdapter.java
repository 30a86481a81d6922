/*
 * Lists mileage records, each a report date and a distance, in a RecyclerView backed by one
 * ArrayList of MileageBean. The change methods edit listData first and then send the matching item
 * notification. onBindViewHolder formats each bean's reportTime and mileage into the row.
 */
package com.eltaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemMileageBinding;
import com.eltaza.bean.MileageBean;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class MileageAdapter extends RecyclerView.Adapter<MileageAdapter.Holder> {
    private final Context context;
    private final List<MileageBean> listData;

    public MileageAdapter(Context context) {
        this.context = context;
        this.listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Returns the live list, not a copy; direct edits need the caller's own notification.
     */
    public List<MileageBean> getData() {
        return listData;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clean() {
        // Size is read before clear() sets it to 0.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(MileageBean newData) {
        listData.add(listData.size(), newData);
        // The appended row is at size - 1, e.g. 5 rows after the add means row 4.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<MileageBean> newData) {
        listData.addAll(listData.size(), newData);
        // Start is the old size: 3 rows plus 2 gives start 3 and count 2.
        notifyItemRangeInserted(listData.size() - newData.size(), newData.size());
    }

    /**
     * Inserts right after row index, announces the insertion and rebinds every row.
     */
    public void addData(int index, List<MileageBean> newData) {
        // e.g. index 1 with 2 beans puts them at rows 2 and 3, then every row is rebound.
        listData.addAll(index + 1, newData);
        notifyItemRangeInserted(index + 1, newData.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<MileageBean> newData) {
        int size = listData.size();
        // Removal is sent only when rows existed, and before the insertion at 0.
        if (size != 0) {
            listData.clear();
            notifyItemRangeRemoved(0, size);
        }
        listData.addAll(newData);
        notifyItemRangeInserted(0, newData.size());
    }

    public void remove(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up by one and are rebound.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, MileageBean newData) {
        // On an empty list position is ignored and the bean becomes row 0.
        if (listData.size() == 0) {
            listData.add(newData);
            notifyItemRangeChanged(0, listData.size());
        } else {
            listData.set(position, newData);
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemMileageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MileageBean item = listData.get(position);
        // reportTime is scaled by 1000 in long arithmetic, because of the L, before
        // FriendlyShow.getDateYMD formats it: 86,400 becomes 86,400,000.
        holder.bind.tvDate.setText(FriendlyShow.getDateYMD(item.reportTime * 1000L));
        // %s accepts any type, so mileage prints through its string form followed by a fixed unit
        // suffix.
        holder.bind.tvMileage.setText(String.format("%s公里", item.mileage));
    }

    private MultiListener mMultiListener;

    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemMileageBinding bind;

        Holder(ItemMileageBinding bind) {
            super(bind.getRoot());
            // Runs ViewReset.reset on the inflated root once per holder, before any bind.
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
