/* Stand-in for dreamliner rvhelper (not served here): an adapter that holds a list and its
   ItemClickListener; subclasses create holders and bind them in bindView. */
package com.dreamliner.rvhelper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> data = new ArrayList<>();
    private final ItemClickListener itemClickListener;

    public BaseAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract void bindView(VH holder, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindView((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the list. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends to the list. */
    public void addData(Collection<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
