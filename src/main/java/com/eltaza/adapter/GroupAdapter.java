/*
 * Shows a tree of groups as a flat RecyclerView list in which each row's level sets its indent and
 * a group's visible children follow it directly. Tapping a row's outer layout toggles expand.
 * Expanding gives the direct children level + 1, marks them collapsed and inserts them after the
 * row, while collapsing removes the run of deeper rows that follows. Tapping the inner content
 * stores the group in selectGroupId, rebinds all rows so only the matching id is bold and
 * coloured, tells the listener and writes a group id to DeviceSession. The list and the beans'
 * level and expand fields are shared state changed by these taps.
 */
package com.eltaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbeto.yugo.databinding.ItemGroupBinding;
import com.eltaza.bean.GroupBean;
import com.eltaza.data.DeviceSession;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.ViewReset;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    private final Context context;
    private final List<GroupBean> listData;

    public GroupAdapter(Context context) {
        this.context = context;
        this.listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<GroupBean> getData() {
        // Returns the live list; changes made through it need the caller's own notification.
        return listData;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clean() {
        // Size is taken before clear() makes it 0.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addData(GroupBean newData) {
        listData.add(listData.size(), newData);
        notifyItemRangeInserted(listData.size() - 1, 1);
    }

    public void addData(List<GroupBean> newData) {
        listData.addAll(listData.size(), newData);
        // Start is the old size: 3 rows plus 2 gives start 3 and count 2.
        notifyItemRangeInserted(listData.size() - newData.size(), newData.size());
    }

    /**
     * Inserts newData right after row index, announces the insertion, then rebinds the whole list.
     */
    public void addData(int index, List<GroupBean> newData) {
        // e.g. index 2 with 3 children puts them at rows 3, 4 and 5; the full rebind refreshes the
        // position captured by every row's click listeners.
        listData.addAll(index + 1, newData);
        notifyItemRangeInserted(index + 1, newData.size());
        notifyItemRangeChanged(0, listData.size());
    }

    public void cleanAndAdd(List<GroupBean> newData) {
        int size = listData.size();
        // Removal goes out only when rows existed, and before the insertion at 0.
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
        // Rebinding the shifted rows refreshes the position their listeners captured.
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public void setData(int position, GroupBean group) {
        // On an empty list position is ignored and the bean becomes row 0.
        if (listData.size() == 0) {
            listData.add(group);
            notifyItemRangeChanged(0, listData.size());
        } else {
            listData.set(position, group);
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemGroupBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final GroupBean item = listData.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bind.tvName.getLayoutParams();
        // Indent grows with depth: level 2 gives twice ViewReset.dp2px(20) and level 0 none. The
        // params object is changed here and applied again with setLayoutParams below.
        layoutParams.leftMargin = item.level * ViewReset.dp2px(20);
        holder.bind.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGroupId = item.id;
                // Every row is rebound so the previous selection loses its bold and colour.
                notifyItemRangeChanged(0, listData.size());
                if (mMultiListener != null) {
                    mMultiListener.item(HandleEnum.SELECT.getType(), position, item);
                }

                // A group with children stores 0 in DeviceSession; a leaf stores its own id.
                if (item.childs != null && item.childs.size() != 0) {
                    DeviceSession.getInstance().setGroupId(0);
                } else {
                    DeviceSession.getInstance().setGroupId(selectGroupId);
                }
            }
        });

        holder.bind.tvName.setLayoutParams(layoutParams);
        holder.bind.tvName.setText(item.name);

        // The arrow shows only when the group has at least one child.
        holder.bind.ivExpand.setVisibility(item.childs != null && item.childs.size() > 0 ? View.VISIBLE : View.GONE);
        holder.bind.layoutParent.setSelected(item.expand);
        holder.bind.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips first, so false here means the row has just been collapsed.
                item.expand = !item.expand;
                if (!item.expand) {
                    // Collapse: drop all deeper-level rows that follow this group
                    int size = listData.size();
                    // Deeper rows follow their ancestor in one run, so the scan stops at the first
                    // row at the same or a shallower level; it also removes grandchildren shown by
                    // nested expansion. e.g. levels 0,1,2,0 with this row first removes the two
                    // rows after it. The i-- keeps i on the row that moved into the freed slot.
                    for (int i = position + 1; i < listData.size(); i++) {
                        GroupBean group = listData.get(i);
                        if (item.level < group.level) {
                            listData.remove(i);
                            i--;
                        } else {
                            break;
                        }
                    }

                    listData.set(position, item);
                    // The removed count is old size minus new size, starting right after this row.
                    notifyItemRangeRemoved(position + 1, size - listData.size());
                    notifyItemRangeChanged(0, listData.size());
                } else if (item.childs != null) {
                    for (int i = 0; i < item.childs.size(); i++) {
                        GroupBean group = item.childs.get(i);
                        // Children always enter collapsed, so their own descendants stay hidden
                        // until they are expanded.
                        group.expand = false;
                        group.level = item.level + 1;

                        item.childs.set(i, group);
                    }

                    listData.set(position, item);
                    // Inserts the child beans themselves, so the level and expand set above are
                    // what their rows bind.
                    addData(position, item.childs);
                }
            }
        });

        // Bold and colour are set on every bind so a recycled view never keeps another row's
        // selection.
        holder.bind.tvName.getPaint().setFakeBoldText(item.id == selectGroupId);
        holder.bind.tvName.setTextColor(Color.parseColor(item.id == selectGroupId ? "#4F60F9" : "#333333"));
    }

    private MultiListener mMultiListener;

    public void setMultiListener(MultiListener multiListener) {
        mMultiListener = multiListener;
    }

    /**
     * Id of the last tapped group; it starts at 0, so until a tap a group whose id is 0 binds as
     * selected.
     */
    private long selectGroupId;

    protected static class Holder extends RecyclerView.ViewHolder {
        ItemGroupBinding bind;

        Holder(ItemGroupBinding bind) {
            super(bind.getRoot());
            // Runs ViewReset.reset on the inflated root once per holder, before any bind.
            ViewReset.reset(bind.getRoot());
            this.bind = bind;
        }
    }
}
