/*
 * Renders one page of a ConvenientBanner whose item is just an image URL string.
 * createView(Context) inflates item_banner_xbtj and keeps its ImageView. UpdateUI loads the URL
 * into it and routes taps, with the position, to the listener from setOnItemClickListener.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.util.picload.PicLoader;

/**
 * 小编推荐Banner Holder
 */
public class XbtjBannerHolder implements Holder<String> {
    private View rootView;
    private ImageView imageView;
    public XbtjBannerHolder() {

    }
    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String imageUrl) {
        // The listener is replaced on each bind so the position reported on a tap is the current
        // one. It reads clickListener only when clicked, so the setter may run before or after
        // binding.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        PicLoader.loadImage(context, imageUrl, imageView);
    }
    public interface XbtjBannerItemClickListener {
        void onItemClick(View view, int position);
    }

    private XbtjBannerItemClickListener clickListener;

    public void setOnItemClickListener(XbtjBannerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
