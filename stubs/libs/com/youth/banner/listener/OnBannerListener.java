// Stand-in for OnBannerListener (com.youth.banner 1.4), which no registry serves: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
