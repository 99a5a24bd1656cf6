package com.valvavex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app795588.R;

/**
 * Loads a picture URL into an ImageView with Glide, showing the goods placeholder meanwhile.
 */
public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.icon_placeholder_goods).into(imageView);
    }
}
