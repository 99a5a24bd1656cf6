// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app;
// not the library's code.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the data position of a tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
