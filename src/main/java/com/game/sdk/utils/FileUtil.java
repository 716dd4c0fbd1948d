/*
 * Copies one file byte for byte to a path, creating or overwriting the target; any I/O failure is
 * only logged, so callers get no sign that the copy failed.
 */
package com.game.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 从SD卡复制文件到指定路径，失败只记日志
     */
    public static void copyFileFromSDPath(Context context, File inFile, String outFilePath) {
        try (InputStream in = new FileInputStream(inFile);
             OutputStream out = new FileOutputStream(outFilePath)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream, and writing just len bytes keeps stale buffer
            // data from an earlier pass out of the target.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("copy->", "复制失败 " + inFile);
        }
    }
}
