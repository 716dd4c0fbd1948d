/*
 * Reports whether any installed activity can handle a VIEW intent for the gamebox link, by asking
 * the package manager whether the match list is empty.
 */
package com.game.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CheckUtil {

    /**
     * 盒子是否已安装：有应用能打开 gamebox://?act=loadso
     */
    public static boolean isInstallGameBox(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("gamebox://?act=loadso"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
