// Stand-in for OnButtonClickListener (com.azhon:appupdate), which no registry serves: only the members this app calls.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    /** Called with UPDATE or CANCEL when a button of the update prompt is tapped. */
    void onButtonClick(int id);
}
