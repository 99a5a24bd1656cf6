/*
 * Renders one page of a ConvenientBanner from a DdqBannerBean. createView(Context) inflates the
 * item_banner_ddq layout and keeps its ImageView. UpdateUI loads the bean's URL into that view
 * through PicLoader. It also forwards taps, with the page position, to the listener given to
 * setOnItemClickListener.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.DdqBannerBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * One page of the Ddq banner. createView(Context) must run before the bind method, because the bind method
 * uses the image view cached there.
 */
public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private View rootView;
    private ImageView imageView;

    public DdqBannerHolder() {
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final DdqBannerBean data) {
        // The listener is rebuilt on each bind, so the position it reports is the one passed in
        // this call. A tap goes straight to the stored listener, which therefore has to be set
        // before the page is shown.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, data.getUrl(), imageView);
    }

    //---------------------------------------------------------------------------------------------- Click Event
    private DdqBannerItemClickListener clickListener;

    public void setOnItemClickListener(DdqBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DdqBannerItemClickListener {
        void onItemClick(View view, int position);
    }

}
