/*
 * Shows a history of sent commands, one row per record, with its name, sent content, time and
 * status. Tapping a row passes the position and bean to the MultiListener. The type argument is a
 * fixed 0L, not a HandleEnum value. Each mutation method pairs the list change with the matching
 * RecyclerView notification, so the rows stay in step with the data.
 */
package com.eltaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemCmdNotesBinding;
import com.eltaza.bean.CmdNotesBean;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class CmdNotesAdapter extends RecyclerView.Adapter<CmdNotesAdapter.Holder> {
    private final Context context;
    private final List<CmdNotesBean> listData;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private MultiListener mMultiListener;

    public CmdNotesAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemCmdNotesBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final CmdNotesBean clickBean = listData.get(position);
        holder.bind.tvType.setText(clickBean.cmdName); // 指令名称
        holder.bind.tvContent.setText(clickBean.sendContent); // 指令内容
        // createTime is in seconds and is scaled to milliseconds with a long multiply.
        holder.bind.tvTime.setText(FriendlyShow.getDateYMDHMS(clickBean.createTime*1000L)); // 时间
        holder.bind.tvStatus.setText(clickBean.status); // 状态

        // The lambda captures the position and bean from bind time.
        holder.bind.layoutParent.setOnClickListener(v -> {
            if (mMultiListener != null) {
                // The type argument is the constant 0L for every row.
                mMultiListener.item(0L, position, clickBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<CmdNotesBean> getData() {
        return listData;
    }

    public void clean() {
        // The size is read before clearing so the removed range covers all old rows.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(CmdNotesBean clickBean) {
        listData.add(listData.size(), clickBean);
        // After the append the new row sits at size minus one.
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<CmdNotesBean> dataList) {
        listData.addAll(listData.size(), dataList);
        // The range starts at the new size minus the batch size: 4 plus 2 announces indices 4 and
        // 5.
        notifyItemRangeInserted(listData.size() - dataList.size(), dataList.size());
    }

    public void addData(int position, List<CmdNotesBean> dataList) {
        // Inserts after position, so -1 means the front. The insertion is announced, then the
        // whole list is refreshed because indices shift.
        listData.addAll(position + 1, dataList);
        notifyItemRangeInserted(position + 1, dataList.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<CmdNotesBean> dataList) {
        int size = listData.size();
        // Removal is announced only when there were rows.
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
        // Rows after the removed index move down one and are refreshed to the end.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, CmdNotesBean clickBean) {
        // On an empty list the bean is appended regardless of position; otherwise position must
        // already exist.
        if(listData.size() == 0){
            listData.add(clickBean);
            notifyItemRangeChanged(0, listData.size());
        }else{
            listData.set(position, clickBean);
            notifyItemChanged(position);
        }
    }

    public void setMultiListener(MultiListener multiListener) {
        this.mMultiListener = multiListener;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        ItemCmdNotesBinding bind;
        Holder(ItemCmdNotesBinding binding) {
            super(binding.getRoot());
            ViewReset.reset(binding.getRoot());
            bind = binding;
        }
    }
}
