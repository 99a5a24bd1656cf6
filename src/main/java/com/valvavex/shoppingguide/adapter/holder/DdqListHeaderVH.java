/*
 * Holds the ConvenientBanner found by id in a list header row and hands it, with the adapter's
 * creator and pages, to CategoryListHeader2VH.showPages. This banner therefore hides, loops and
 * shows indicators by the same page-count rules as that header.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;

import java.util.List;

/**
 * The banner row at the head of the 咚咚抢 / 抢购 lists (item_ddq_list_header).
 */
public class DdqListHeaderVH extends RecyclerView.ViewHolder {
    private ConvenientBanner banner;

    public DdqListHeaderVH(View view) {
        super(view);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_ddq_list);
    }

    public void bindBanner(CBViewHolderCreator creator, List<?> pages) {
        CategoryListHeader2VH.showPages(banner, creator, pages);
    }
}
