/*
 * Wraps a ConvenientBanner in a header row and holds the static showPages routine, which
 * DdqListHeaderVH also calls. Both headers therefore apply the same visibility, looping and
 * indicator rules to whatever creator and page list the adapter passes in.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;

import java.util.List;

/**
 * The banner row at the head of a goods grid (item_category_list_header2).
 */
public class CategoryListHeader2VH extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ConvenientBanner banner;

    public CategoryListHeader2VH(View view, Activity activity) {
        super(view);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_category_ad);
    }

    public void bindBanner(CBViewHolderCreator creator, List<?> pages) {
        showPages(banner, creator, pages);
    }

    /**
     * No pages hide the banner. Two or more loop, with the indicator dots.
     */
    static void showPages(ConvenientBanner banner, CBViewHolderCreator creator, List<?> pages) {
        // A null list throws here at isEmpty, before the banner is changed.
        banner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setCanLoop(pages.size() > 1);
        // Three pages: visible, looping, with indicators centered using the normal and selected
        // oval drawables. One page: visible, no loop, and no indicator set in this call.
        if (pages.size() > 1) {
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal,
                            R.drawable.shape_oval_radius_ad_selected});
        }
        // setPages runs for an empty list too, so the banner's pages are replaced even while it is
        // hidden.
        banner.setPages(creator, pages);
    }

    @Override
    public void onClick(View v) {
    }
}
