package com.velridex.client.ui.dub.dubfailarmywork;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * 作品列表整页吸附：每次滑动停在一个作品上
 */
public class DubWorkListPagerSnapHelper extends PagerSnapHelper {
}
