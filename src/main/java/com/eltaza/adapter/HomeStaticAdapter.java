/*
 * Lists summary rows, each a coloured marker, a name and a count, in a RecyclerView backed by one
 * ArrayList of HomeTotalBean. Every change method edits listData first and then sends the matching
 * item notification, and onBindViewHolder only copies bean fields into the row views.
 */
package com.eltaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemHomeStaticBinding;
import com.eltaza.bean.HomeTotalBean;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class HomeStaticAdapter extends RecyclerView.Adapter<HomeStaticAdapter.Holder> {
    private final Context context;
    private final List<HomeTotalBean> listData;

    public HomeStaticAdapter(Context context) {
        this.context = context;
        this.listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<HomeTotalBean> getData() {
        // Returns the live list, not a copy; direct edits need the caller's own notification.
        return listData;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clean() {
        // Size is read before clear() sets it to 0.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(HomeTotalBean newData) {
        listData.add(listData.size(), newData);
        // The appended row is at size - 1, e.g. 5 rows after the add means row 4.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<HomeTotalBean> newData) {
        listData.addAll(listData.size(), newData);
        // Start is the old size: 3 rows plus 2 gives start 3 and count 2.
        notifyItemRangeInserted(listData.size() - newData.size(), newData.size());
    }

    /**
     * Inserts right after row index, announces the insertion and rebinds every row.
     */
    public void addData(int index, List<HomeTotalBean> newData) {
        // e.g. index 1 with 2 beans puts them at rows 2 and 3.
        listData.addAll(index + 1, newData);
        notifyItemRangeInserted(index + 1, newData.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<HomeTotalBean> newData) {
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

    public void setData(int position, HomeTotalBean newData) {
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
        return new Holder(ItemHomeStaticBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomeTotalBean item = listData.get(position);
        // color is used as a packed colour int for the marker background.
        holder.bind.ivLogo.setBackgroundColor(item.color);
        holder.bind.tvName.setText(item.name);
        // String.valueOf turns the count into text, so a numeric value is shown as digits and
        // never reaches the setText overload that takes a resource id.
        holder.bind.tvCount.setText(String.valueOf(item.count));
    }

    private MultiListener mMultiListener;

    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemHomeStaticBinding bind;

        Holder(ItemHomeStaticBinding bind) {
            super(bind.getRoot());
            // Runs ViewReset.reset on the inflated root once per holder, before any bind.
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
