// Stand-in for BannerConfig (com.youth.banner 1.4), which no registry serves: only the members this app calls.
package com.youth.banner;

public class BannerConfig {

    /** Banner style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
