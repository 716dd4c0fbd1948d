package com.game.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/**
 * Stand-in for the game box app: an activity that answers gamebox:// links, and
 * the two native libraries it leaves under external storage, built empty with cc.
 */
final class GameBox {

    /** Robolectric gives each test its own external storage. */
    static File soDir() {
        return new File(Environment.getExternalStorageDirectory(), "6071Box/so");
    }

    static void install(Context context) throws Exception {
        ComponentName box = new ComponentName("com.gamebox", "com.gamebox.LoadSoActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("gamebox");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(box);
        packageManager.addIntentFilterForActivity(box, filter);
    }

    static void leaveLibraries() throws Exception {
        File soDir = soDir();
        soDir.mkdirs();
        for (String name : new String[] {"substrate.so", "speed.so"}) {
            Process cc = new ProcessBuilder("cc", "-shared", "-o", new File(soDir, name).getPath(),
                    "-x", "c", "/dev/null").inheritIO().start();
            assertEquals(0, cc.waitFor());
        }
    }
}
