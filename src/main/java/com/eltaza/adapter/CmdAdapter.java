/*
 * Shows the available commands as a list of descriptions. Tapping a row passes its position and
 * command bean to the registered MultiListener with the SELECT type, and the caller acts on the
 * chosen command. Each mutation method pairs the list change with the matching RecyclerView
 * notification, so the rows stay in step with the data.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemCmdBinding;
import com.eltaza.bean.CmdBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class CmdAdapter extends RecyclerView.Adapter<CmdAdapter.Holder> {
    private final Context context;
    private final List<CmdBean> listData;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private MultiListener mMultiListener;

    public CmdAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<CmdBean> getData() {
        return listData;
    }

    public void clean() {
        // The size is captured before clearing so the removal range matches what was shown.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(CmdBean clickBean) {
        listData.add(listData.size(), clickBean);
        // After the append the new row's index is size minus one: 2 rows become 3 and index 2 is
        // announced.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<CmdBean> dataList) {
        listData.addAll(listData.size(), dataList);
        // The range starts at the new size minus the batch size, which is the old size.
        notifyItemRangeInserted(listData.size() - dataList.size(), dataList.size());
    }

    public void addData(int position, List<CmdBean> dataList) {
        // Inserts after position, so -1 puts the items first. The insertion is announced, then
        // all rows are refreshed.
        listData.addAll(position + 1, dataList);
        notifyItemRangeInserted(position + 1, dataList.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<CmdBean> dataList) {
        int size = listData.size();
        // Removal is announced only when the list was not already empty.
        if (size != 0) {
            listData.clear();
            notifyItemRangeRemoved(0, size);
        }
        listData.addAll(dataList);
        notifyItemRangeInserted(0, dataList.size());
    }

    public void remove(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed index shift down and are refreshed through the end.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, CmdBean clickBean) {
        // An empty list gets the bean appended whatever the position; otherwise position must be a
        // valid index.
        if(listData.size() == 0){
            listData.add(clickBean);
            notifyItemRangeChanged(0, listData.size());
        }else{
            listData.set(position, clickBean);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemCmdBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final CmdBean clickBean = listData.get(position);
        // The row shows only the command's description.
        holder.bind.tvName.setText(clickBean.description);

        // The whole row is clickable; the listener captures the bind-time position and bean.
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiListener != null) {
                    mMultiListener.item(HandleEnum.SELECT.getType(), position, clickBean);
                }
            }
        });
    }

    public void setMultiListener(MultiListener multiListener) {
        this.mMultiListener = multiListener;
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemCmdBinding bind;

        Holder(ItemCmdBinding binding) {
            super(binding.getRoot());
            ViewReset.reset(binding.getRoot());
            bind = binding;
        }
    }

}
