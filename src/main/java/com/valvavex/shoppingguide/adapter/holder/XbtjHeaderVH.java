/*
 * Header row holding a ConvenientBanner of image URLs. The constructor finds the banner by id.
 * setBannerData stores the list, sets looping and the page indicator from its size, and installs
 * XbtjBannerHolder pages through a CBViewHolderCreator. The banner's own holders take over from
 * there.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app795588.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context appContext;
    private List<String> images;
    /**
     * This header's banner; setBannerData drives it.
     */
    public ConvenientBanner banner;

    public XbtjHeaderVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    public void setBannerData(List<String> images) {
        this.images = images;
        // An empty list changes nothing, so the banner keeps whatever pages it had. The list must
        // be non-null, because size() is called on it directly.
        if (this.images.size() > 0) {
            // Example: three URLs turn on looping and a centred indicator made of the two oval
            // drawables. A single URL turns looping off and sets no indicator here.
            if (this.images.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal,
                                R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator builds a fresh XbtjBannerHolder for each page the banner asks for. Each
            // holder gets a click listener, so every tap that holder's onClick forwards reaches
            // this one.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createItemHolder();
                }

                public XbtjBannerHolder createItemHolder() {
                    XbtjBannerHolder holder = new XbtjBannerHolder();
                    holder.setOnItemClickListener(new XbtjBannerHolder.XbtjBannerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    return holder;
                }
            }, images);
        }
    }
}
