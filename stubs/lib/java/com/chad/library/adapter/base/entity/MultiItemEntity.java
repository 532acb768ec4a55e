/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the item type a
   BaseMultiItemQuickAdapter picks its layout by. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
