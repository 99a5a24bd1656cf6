// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app;
// not the library's code.
package com.bigkoo.convenientbanner.listener;

/**
 * A banner page tap listener; fragments implement it, the stand-in banner never calls it.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
