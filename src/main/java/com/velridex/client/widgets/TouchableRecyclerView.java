/*
 * RecyclerView subclass whose two constructors only pass their arguments on to RecyclerView, so it
 * behaves as the base class does.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 五十音学习列表使用的 RecyclerView。
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
