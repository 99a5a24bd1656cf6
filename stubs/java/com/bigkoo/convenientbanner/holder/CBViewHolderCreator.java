// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this app;
// not the library's code.
package com.bigkoo.convenientbanner.holder;

/**
 * Holder factory of a banner: createHolder() returns a new Holder for each page made.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
