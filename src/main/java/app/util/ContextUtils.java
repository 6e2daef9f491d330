/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

public final class ContextUtils {

    /**
     * The device's ANDROID_ID.
     */
    public static String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
