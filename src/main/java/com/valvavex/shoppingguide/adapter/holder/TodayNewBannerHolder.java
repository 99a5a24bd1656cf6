/*
 * Renders one page of a ConvenientBanner from a TodayNewBannerBean. createView(Context) inflates
 * item_banner_new and keeps its ImageView. UpdateUI loads the bean's image through PicLoader. It
 * also forwards taps, with the page position, to the listener stored by setOnItemClickListener.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.TodayNewBannerBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * One page of the today-new banner. Creating the view through createView(Context) has to come before
 * binding, which uses the cached image view.
 */
public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {

    private View rootView;
    private ImageView imageView;

    public TodayNewBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final TodayNewBannerBean data) {
        // A new listener on every bind keeps the reported position equal to the one passed here.
        // The stored listener must already be set, because onClick calls it directly.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, data.getImage(), imageView);
    }

    //---------------------------------------------------------------------------------------------- Click Event
    private TodayNewBannerItemClickListener clickListener;

    public void setOnItemClickListener(TodayNewBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TodayNewBannerItemClickListener {
        void onItemClick(View view, int position);
    }
}
