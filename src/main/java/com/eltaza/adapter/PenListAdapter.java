/*
 * Backs a RecyclerView of fences held as PenBean, with add, set, remove and clear methods that
 * edit an in-memory list and then notify the view. Each row shows the fence name, longitude,
 * latitude and scope with a metre unit. A tap passes the row's position and bean to the registered
 * listener as a select action.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemPenBinding;
import com.eltaza.bean.PenBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：电子围栏列表
 */
public class PenListAdapter extends RecyclerView.Adapter<PenListAdapter.Holder> {

    private final Context context;
    /**
     * Returned directly by getData, so changes made through it bypass the notify calls below.
     */
    private final List<PenBean> listData;
    private MultiListener mMultiListener;

    public PenListAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<PenBean> getData() {
        return listData;
    }

    public void clean() {
        int count = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, count);
    }


    public void addData(PenBean data) {
        listData.add(listData.size(), data);
        // After appending, size minus one is the new row: a size of 1 notifies position 0.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<PenBean> data) {
        listData.addAll(listData.size(), data);
        // Start equals the old size: 4 existing rows plus 3 new gives start 4 and count 3.
        notifyItemRangeInserted(listData.size() - data.size(), data.size());
    }

    //在某处添加部分数据
    public void addData(int index, List<PenBean> data) {
        // Inserts after index, so index -1 puts rows first; the insertion is announced, then all
        // rows are rebound.
        listData.addAll(index + 1, data);
        notifyItemRangeInserted(index + 1, data.size());
        notifyItemRangeChanged(0, listData.size());
    }

    /**
     * 清空所有数据，然后重新添加
     */
    public void cleanAndAdd(List<PenBean> data) {
        int count = listData.size();
        // The clear-and-remove notice is skipped for an already empty list, and the inserts are
        // always announced from 0.
        if (count != 0) {
            listData.clear();
            notifyItemRangeRemoved(0, count);
        }
        listData.addAll(data);
        notifyItemRangeInserted(0, data.size());

    }

    public void remove(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        // Rebinding the shifted rows refreshes the index each click listener captured: removing
        // row 0 of 3 rebinds rows 0 and 1.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int index, PenBean data) {
        // With no rows the index is ignored and the bean is appended as row 0; otherwise it
        // replaces the existing row at index.
        if (listData.size() == 0) {
            listData.add(data);
            notifyItemRangeChanged(0, listData.size());
        } else {
            listData.set(index, data);
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPenBinding bind = ItemPenBinding.inflate(LayoutInflater.from(context), parent, false);
        return new Holder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int index) {
        PenBean item = listData.get(index);
        holder.bind.tvName.setText(item.fenceName);
        holder.bind.tvLon.setText("经度:" + item.lon);
        holder.bind.tvLat.setText("纬度:" + item.lat);
        // A scope of 500 renders as "半径:500米".
        holder.bind.tvRadius.setText("半径:" + item.shapeScope + "米");

        //点击
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiListener != null) {
                    // Reports the bound position and bean with the SELECT type, only when a
                    // listener is set.
                    mMultiListener.item(HandleEnum.SELECT.getType(), index, item);
                }
            }
        });
    }


    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemPenBinding bind;

        Holder(ItemPenBinding bind) {
            super(bind.getRoot());
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
