/*
 * Reads the Android ID through ContextUtils on the first getValue call, then returns that cached
 * result on every later call, even when it is null.
 */
package app.device;

import android.content.Context;

import app.util.ContextUtils;

public class LazyContextString implements StringProvider {
    private final Context context;
    private String cachedValue;
    private boolean loaded = false;

    public LazyContextString(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        if (!loaded) {
            cachedValue = ContextUtils.readAndroidId(context);
            loaded = true;
        }
        return cachedValue;
    }
}
