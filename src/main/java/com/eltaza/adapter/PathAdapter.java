/*
 * Backs a RecyclerView of track points held as PathBean. Callers change an in-memory list through
 * the add, set, remove and clear methods, and each one edits the list and then sends the matching
 * change notification. Binding shows each point's time, location type and address, using an
 * address from AddressSession when one is ready. A row tap goes to the registered listener as a
 * select action.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemPathBinding;
import com.eltaza.bean.AddressStatusBean;
import com.eltaza.bean.PathBean;
import com.eltaza.data.AddressSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：轨迹列表
 */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.Holder> {

    private final Context context;
    /**
     * Created empty and returned by getData; editing that reference directly sends no change
     * notification.
     */
    private final List<PathBean> listData;
    private MultiListener mMultiListener;

    public PathAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<PathBean> getData() {
        return listData;
    }

    public void clean() {
        // The size is read before clear() so the removal range covers the old rows; on an empty
        // list the range has length zero.
        int count = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, count);
    }


    public void addData(PathBean data) {
        listData.add(listData.size(), data);
        // The new row is the last index: if the size is 4 after adding, position 3 is notified.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<PathBean> data) {
        listData.addAll(listData.size(), data);
        // The range starts at the first appended row: 3 existing rows plus 2 new gives size 5,
        // start 3 and count 2.
        notifyItemRangeInserted(listData.size() - data.size(), data.size());
    }

    //在某处添加部分数据
    public void addData(int index, List<PathBean> data) {
        // Inserts after index, so index -1 puts rows first; the insertion is announced, then all
        // rows are rebound.
        listData.addAll(index + 1, data);
        notifyItemRangeInserted(index + 1, data.size());
        notifyItemRangeChanged(0, listData.size());
    }

    /**
     * 清空所有数据，然后重新添加
     */
    public void cleanAndAdd(List<PathBean> data) {
        int count = listData.size();
        // Removal is announced only when rows existed, and then the new rows are announced from
        // position 0.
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
        // Later rows are rebound so their click listeners hold their new positions: removing
        // position 1 of 5 rebinds positions 1 to 3.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int index, PathBean data) {
        // On an empty list the index is ignored and the bean becomes row 0; otherwise index must
        // already exist or set() throws.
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
        ItemPathBinding bind = ItemPathBinding.inflate(LayoutInflater.from(context), parent, false);
        return new Holder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int index) {
        // Below, locTime is multiplied by 1000 before date formatting, so 5 becomes 5000.
        PathBean item = listData.get(index);
        //时间
        holder.bind.tvDate.setText(FriendlyShow.getDateYMDHMS(item.locTime * 1000L));

        //定位类型
        if (item.locType == 1) {
            // Location types 1, 2 and 3 show GPS, base station and WiFi; any other code shows
            // empty text.
            holder.bind.tvType.setText("GPS");
        } else if (item.locType == 2) {
            holder.bind.tvType.setText("基站");
        } else if (item.locType == 3) {
            holder.bind.tvType.setText("WiFi");
        } else {
            holder.bind.tvType.setText("");
        }

        //地址
        String keyAddress = item.lat + "," + item.lon;
        // The lookup key joins latitude and longitude with a comma, so 30.5 and 120.25 give
        // "30.5,120.25".
        AddressStatusBean bean = AddressSession.getInstance().getAddressByLatLng(keyAddress);
        if (bean != null && bean.hasAddress) {
            // A ready address is written into the bean, so it still shows on later binds;
            // otherwise the bean's own address, null at first, is shown.
            item.address = bean.address;
        }
        holder.bind.tvAddress.setText(item.address);

        //点击
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiListener != null) {
                    // Sends the position captured at bind time and the bean, tagged with the
                    // SELECT type.
                    mMultiListener.item(HandleEnum.SELECT.getType(), index, item);

                }
            }
        });
    }


    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemPathBinding bind;

        Holder(ItemPathBinding bind) {
            super(bind.getRoot());
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
