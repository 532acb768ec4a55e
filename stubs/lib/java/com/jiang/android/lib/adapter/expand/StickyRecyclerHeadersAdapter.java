/* Stand-in for the jiang expand adapter library (not served here): what an adapter gives
   StickyRecyclerHeadersDecoration. Rows with the same header id form one section. */
package com.jiang.android.lib.adapter.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** Section of the row at this position; a negative id means the row has no header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the section that the row at this position belongs to. */
    void onBindHeaderViewHolder(VH holder, int position);
}
