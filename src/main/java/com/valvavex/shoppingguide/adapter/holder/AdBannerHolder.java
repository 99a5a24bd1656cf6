/*
 * Renders one page of a ConvenientBanner from an Ad_Popularize_Data item. createView(Context)
 * inflates the page layout and keeps its ImageView. UpdateUI then loads the item's image URL into
 * that view through PicLoader. It also sends taps, together with the page position, to the
 * listener stored by setOnItemClickListener.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * One page of the ad banner. The view must be created by createView(Context) before the bind method, which
 * relies on the cached image view.
 */
public class AdBannerHolder implements Holder<Ad_Popularize_Data> {

    private View rootView;
    private ImageView imageView;

    public AdBannerHolder() {
    }

    @Override
    public View createView(Context context) {
        // The layout is inflated with a null parent and handed back to the banner, which adds it
        // to its own pager page.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final Ad_Popularize_Data data) {
        // Every bind installs a fresh click listener, replacing the old one. That way the captured
        // position always belongs to the item bound most recently, even when the banner reuses
        // this holder.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, data.getImg_url(), imageView);
    }


    //---------------------------------------------------------------------------------------------- Click Event
    private AdBannerItemClickListener clickListener;

    public void setOnItemClickListener(AdBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AdBannerItemClickListener {
        void onItemClick(View view, int position);
    }
}
