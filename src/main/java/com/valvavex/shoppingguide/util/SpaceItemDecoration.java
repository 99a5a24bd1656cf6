package com.valvavex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gaps between list items. mode 10010: a vertical linear list, a gap below each item.
 * 10001 / 10003 / 10006: a 2-column grid; the gap sits below each item and at the outer sides,
 * and is split between the two columns so both stay equally wide. Items spanning both columns
 * (headers) get no side gaps.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mode;
    private final int spaceDp;

    public SpaceItemDecoration(int mode, int spaceDp) {
        this.mode = mode;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (mode == 10010 || !(params instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
        if (gridParams.getSpanSize() >= 2) {
            outRect.set(0, 0, 0, space);
        } else if (gridParams.getSpanIndex() == 0) {
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space - space / 2, 0, space, space);
        }
    }
}
