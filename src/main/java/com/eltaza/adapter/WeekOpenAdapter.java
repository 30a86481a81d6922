/*
 * Backs a RecyclerView of weekday options held as WeekOpenBean, with list-editing methods that
 * update an in-memory list and then notify the view. Each row shows a name and mirrors the bean's
 * selection. Tapping a row flips isSelected and rebinds that row through setData, so selection is
 * kept in the beans and is not reported to a listener.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemWeekOpenBinding;
import com.eltaza.bean.WeekOpenBean;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：星期选择
 */
public class WeekOpenAdapter extends RecyclerView.Adapter<WeekOpenAdapter.Holder> {
    private final Context context;
    /**
     * Shared with callers via getData; the toggled isSelected flags are stored in these beans.
     */
    private final List<WeekOpenBean> listData;
    private MultiListener mMultiListener;
    private String mKey;

    public WeekOpenAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<WeekOpenBean> getData() {
        return listData;
    }

    public void clean() {
        int count = listData.size();
        listData.clear();
        // The count is taken before clearing because clear() empties the list.
        notifyItemRangeRemoved(0, count);
    }


    public void addData(WeekOpenBean data) {
        listData.add(listData.size(), data);
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<WeekOpenBean> data) {
        listData.addAll(listData.size(), data);
        // The start is the old size: 7 rows appended to none gives start 0 and count 7.
        notifyItemRangeInserted(listData.size() - data.size(), data.size());
    }

    /**
     * 清空所有数据，然后重新添加
     */
    public void cleanAndAdd(List<WeekOpenBean> data) {
        int count = listData.size();
        // A removal notice is sent only if rows were present; then all new rows are inserted from
        // 0.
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
        // Following rows are rebound so their listeners capture the shifted index: removing 2 of 7
        // rebinds rows 2 to 5.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int index, WeekOpenBean data) {
        // An empty list ignores index and appends; a non-empty list needs a valid index.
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
        ItemWeekOpenBinding bind = ItemWeekOpenBinding.inflate(LayoutInflater.from(context), parent, false);
        return new Holder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int index) {
        WeekOpenBean item = listData.get(index);
        holder.bind.tvName.setText(item.name);
        // The selected state is set on every bind, so a recycled row takes the current bean's
        // value.
        holder.bind.layoutParent.setSelected(item.isSelected);

        //点击切换选中状态
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelected = !item.isSelected;
                // The list is non-empty here, so setData puts the same bean back at index and
                // notifies only that row, which rebinds it with the flipped state.
                setData(index, item);
            }
        });
    }


    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemWeekOpenBinding bind;

        Holder(ItemWeekOpenBinding bind) {
            super(bind.getRoot());
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }

    public void setKey(String data) {
        mKey = data;
    }
}
