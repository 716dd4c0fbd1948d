/*
 * Controls a game speed level through two native libraries and a shared FloatWindow. Each speed
 * action first calls load, which copies two .so files from external storage into the app's library
 * path when the game box app is installed, then loads them with System.load. Until loading
 * succeeds, the actions leave the level alone, apart from the cap in add. The level lives in the
 * static speed field, which add, sub and reduction share before passing a factor to update.
 */
package com.game.sdk.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.game.sdk.utils.CheckUtil;
import com.game.sdk.utils.FileUtil;
import com.game.sdk.utils.PathUtil;
import com.vqs.assist.FloatWindow;

import java.io.File;

/**
 * 变速所用的插件
 *
 */
public class Speed {

    /**
     * Current speed level: add keeps it at most 6, sub never takes it below 1, and both send it to
     * update multiplied by 10.
     */
    public static int speed = 1;

    private static boolean loaded = false;

    private static FloatWindow floatWindow;

    public static FloatWindow getImp() {
        if (floatWindow == null) {
            floatWindow = new FloatWindow();
        }
        return floatWindow;
    }

    public static void update(Context c, int factor) {
        Speed.getImp().update(c, factor);
    }

    /**
     * Destination paths, set by copySo and read by load to check for and load the copied
     * libraries.
     */
    static String outFilePath1 = "";
    static String outFilePath2 = "";

    public static void add(Context c) {
        load(c);
        // Caps the level before incrementing, so the highest level is 6: from 5 or above the level
        // becomes 6 and update gets 60.
        if (speed > 5) {
            speed = 5;
        }

        if (loaded) {
            speed = speed + 1;
            update(c, speed * 10);
            Log.d("Speed->", speed + "");
        }
    }

    public static void reduction(Context c) {
        load(c);
        if (loaded) {
            speed = 1;
            // Resets to level 1 and passes 1 itself, not 1 * 10 as add and sub would.
            update(c, speed);
            Log.d("Speed->", speed + "");
        }
    }

    public static void sub(Context c) {
        load(c);
        // Level 1 is the floor; from 3 the level becomes 2 and update gets 20.
        if (speed != 1) {
            if (loaded) {
                speed = speed - 1;
                update(c, speed * 10);
                Log.d("Speed->", speed + "");
            }
        }
    }

    public static void copySo(Context context) {
        if (CheckUtil.isInstallGameBox(context)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Sends act=loadso to the game box app through its URI scheme; startActivity returns
            // at once, so the copy below does not wait for it.
            intent.setData(Uri.parse("gamebox://?act=loadso"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            String inFilePath1 = Environment.getExternalStorageDirectory()
                    + "/6071Box/so/substrate.so";
            String inFilePath2 = Environment.getExternalStorageDirectory()
                    + "/6071Box/so/speed.so";

            outFilePath1 = PathUtil.getSoPath(context) + File.separator
                    + "libsubstrate.so";
            outFilePath2 = PathUtil.getSoPath(context) + File.separator
                    + "libspeed.so";

            File inFile1 = new File(inFilePath1);
            File inFile2 = new File(inFilePath2);
            File outFile1 = new File(outFilePath1);
            File outFile2 = new File(outFilePath2);
            // Copies only when both sources exist and neither destination does, so existing copies
            // are never overwritten.
            if (inFile1.exists() && inFile2.exists() && (!outFile1.exists())
                    && (!outFile2.exists())) {

                FileUtil.copyFileFromSDPath(context, inFile1, outFilePath1);
                FileUtil.copyFileFromSDPath(context, inFile2, outFilePath2);
            }

        }
    }

    public static void load(Context c) {
        // Runs only until loading succeeds; after a failure loaded stays false, so the next call
        // copies and loads again.
        if (loaded == false) {
            copySo(c);

            File f1 = new File(outFilePath1);
            File f2 = new File(outFilePath2);
            if (f1.exists() && f2.exists()) {
                try {
                    System.load(f1.getAbsolutePath());
                    System.load(f2.getAbsolutePath());
                    loaded = true;
                    Log.d("load->", "加载成功");
                } catch (Exception | UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    loaded = false;
                    Log.d("load->", "加载异常");
                }
            } else {
                loaded = false;
                Log.d("load->", "加载失败");
            }
        }
    }

    public static boolean isLoad() {
        return loaded;
    }
}
