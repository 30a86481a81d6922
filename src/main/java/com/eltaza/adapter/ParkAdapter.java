/*
 * Lists parking stops, each a duration, a start and end time and an address, in a RecyclerView
 * backed by one ArrayList of ParkBean. The change methods edit listData first and then send the
 * matching item notification. When a row binds, it looks up the stop's "lat,lon" key in
 * AddressSession and copies any found address into the bean, so the text survives later binds.
 * Rows without an address show a hint, and a tap on the address is passed to the listener with the
 * row's position and bean.
 */
package com.eltaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemParkBinding;
import com.eltaza.bean.AddressStatusBean;
import com.eltaza.bean.ParkBean;
import com.eltaza.data.AddressSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class ParkAdapter extends RecyclerView.Adapter<ParkAdapter.Holder> {
    private final Context context;
    private final List<ParkBean> listData;

    public ParkAdapter(Context context) {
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
    public List<ParkBean> getData() {
        return listData;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clean() {
        // Size is read before clear() sets it to 0.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(ParkBean newData) {
        listData.add(listData.size(), newData);
        // The appended row is at size - 1, e.g. 5 rows after the add means row 4.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<ParkBean> newData) {
        listData.addAll(listData.size(), newData);
        // Start is the old size: 3 rows plus 2 gives start 3 and count 2.
        notifyItemRangeInserted(listData.size() - newData.size(), newData.size());
    }

    public void addData(int index, List<ParkBean> newData) {
        // Rows go in right after index, e.g. index 1 with 2 beans fills rows 2 and 3, and every
        // row is then rebound so captured positions stay current.
        listData.addAll(index + 1, newData);
        notifyItemRangeInserted(index + 1, newData.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<ParkBean> newData) {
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
        // Rows after the removed one move up by one; rebinding refreshes the position their
        // address listeners captured.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, ParkBean newData) {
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
        return new Holder(ItemParkBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ParkBean item = listData.get(position);
        // The duration gets the raw startTime and endTime, while the two timestamps are scaled by
        // 1000 in long arithmetic before formatting.
        holder.bind.tvDuring.setText(FriendlyShow.during(item.startTime, item.endTime));
        holder.bind.tvStart.setText(FriendlyShow.getDateYMDHMS(item.startTime * 1000L));
        holder.bind.tvEnd.setText(FriendlyShow.getDateYMDHMS(item.endTime * 1000L));
        // The key joins lat and lon with a comma, e.g. 31.2 and 121.5 give "31.2,121.5".
        String latLng = item.lat + "," + item.lon;
        AddressStatusBean addressStatus = AddressSession.getInstance().getAddressByLatLng(latLng);
        // Only a cached entry with hasAddress overwrites the bean; otherwise the bean keeps its
        // own address.
        if (addressStatus != null && addressStatus.hasAddress) {
            item.address = addressStatus.address;
        }
        // null and empty map to two different hints; the text is cleared in both cases so a
        // recycled row never shows another stop's address.
        if (item.address == null) {
            holder.bind.tvAddress.setText("");
            holder.bind.tvAddress.setHint("点击查看");
        } else if (item.address.length() == 0) {
            holder.bind.tvAddress.setText("");
            holder.bind.tvAddress.setHint("查询失败,点击重试");
        } else {
            holder.bind.tvAddress.setText(item.address);
        }

        // The listener gets the bind-time position and the bean, whose address the lookup above
        // may have just filled in.
        holder.bind.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiListener != null) {
                    mMultiListener.item(HandleEnum.SELECT.getType(), position, item);
                }
            }
        });
    }

    private MultiListener mMultiListener;

    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemParkBinding bind;

        Holder(ItemParkBinding bind) {
            super(bind.getRoot());
            // Runs ViewReset.reset on the inflated root once per holder, before any bind.
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
