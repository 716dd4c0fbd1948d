/*
 * Returns the absolute path of the app's private "so" directory, which getDir creates when absent.
 */
package com.game.sdk.utils;

import android.content.Context;

public class PathUtil {

    /**
     * 应用私有目录下存放so的文件夹，返回时已存在
     */
    public static String getSoPath(Context context) {
        return context.getDir("so", Context.MODE_PRIVATE).getAbsolutePath();
    }
}
