/*
 * Renders one page of a ConvenientBanner from a RushBuyBannerBean. createView(Context) inflates
 * item_banner_ddq and keeps its ImageView. UpdateUI loads the bean's URL into it through
 * PicLoader. It also routes taps, with the page position, to the listener stored by
 * setOnItemClickListener, which has to be set before a tap reaches onClick.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.RushBuyBannerBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * One page of the rush-buy banner, using the same layout as DdqBannerHolder. createView(Context) has to
 * cache the image view before binding.
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View rootView;
    private ImageView imageView;

    public RushBuyBannerHolder() {
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final RushBuyBannerBean data) {
        // Replacing the listener on each bind keeps the captured position in step with the bean
        // currently shown, because the banner may reuse one holder for several pages.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, data.getUrl(), imageView);
    }

    //---------------------------------------------------------------------------------------------- Click Event
    private RushBuyBannerItemClickListener clickListener;

    public void setOnItemClickListener(RushBuyBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RushBuyBannerItemClickListener {
        void onItemClick(View view, int position);
    }

}
