/*
 * Shows a message as a short toast; note the message comes before the context.
 */
package com.dranorio.jiangxiplay.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void makeShortText(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
