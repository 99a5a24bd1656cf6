/*
 * Renders one page of a ConvenientBanner from a CommonDoubleElevenBean. It uses the same
 * item_banner_new_ad layout and image id as AdBannerHolder. createView(Context) caches the
 * ImageView, and UpdateUI loads the bean's image through PicLoader. UpdateUI also passes taps,
 * with their page position, to the listener stored by setOnItemClickListener.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.CommonDoubleElevenBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * One page of the Double Eleven banner. There is no explicit constructor. createView(Context) must cache
 * the image view before the bind method uses it.
 */
public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {

    private View rootView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner) ;
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final CommonDoubleElevenBean data) {
        // The anonymous listener captures the final position argument, and every bind replaces it.
        // A recycled page therefore reports its current index rather than an earlier one.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, data.getImage(), imageView);
    }

    //---------------------------------------------------------------------------------------------- Click Event
    private DoubleElevenBannerHolder.DoubleElevenBannerItemClickListener clickListener;
    /**
     * The listener is held in a single field and shared by every tap on this page. Calling the
     * setter again replaces the previous listener.
     */
    public void setOnItemClickListener(DoubleElevenBannerHolder.DoubleElevenBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface DoubleElevenBannerItemClickListener {
        void onItemClick(View view, int position);
    }
}
