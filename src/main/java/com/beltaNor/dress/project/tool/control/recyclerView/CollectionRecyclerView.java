package com.beltaNor.dress.project.tool.control.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * List with swipe menus and drag moves (SwipeRecyclerView).
 */
public class CollectionRecyclerView extends SwipeRecyclerView {

    public CollectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
