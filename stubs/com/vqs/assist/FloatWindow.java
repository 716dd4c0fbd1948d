/*
 * Stand-in for the third-party speed-assist library com.vqs.assist, which no
 * registry serves. On a device it hooks the game's clock through the native
 * libraries; here it only logs the factor that Speed hands on.
 */
package com.vqs.assist;

import android.content.Context;
import android.util.Log;

public class FloatWindow {

    public void update(Context c, int factor) {
        Log.d("FloatWindow", String.valueOf(factor));
    }
}
