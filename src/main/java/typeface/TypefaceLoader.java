/*
 * Builds Typeface objects from font resources, downloadable font requests and existing families.
 * Results are kept in a small LRU cache keyed by package, resource id and style. A
 * platform-specific implementation, chosen once by SDK level, creates fonts from files.
 * createFromResult first tries a system family by name for a provider entry, then requests the
 * font through FontsContractCompat with CallbackWrapper bridging the result. For a file entry it
 * builds from the files and reports success or failure to the callback. getCachedFromResources
 * only finds entries stored by createFromResult or createFromResources.
 */
package typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

@SuppressLint("NewApi")
public class TypefaceLoader {


    /**
     * Chosen once at class load. On API 24–25 the API 24 variant is used only when isUsable()
     * reports true, otherwise it falls through to the API 21 variant.
     */
    private static final TypefaceImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new TypefaceImplApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            IMPL = new TypefaceImplApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new TypefaceImplApi26();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceImplApi24.isUsable()) {
            IMPL = new TypefaceImplApi24();
        } else if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new TypefaceImplApi21();
        } else {
            IMPL = new TypefaceImpl();
        }
    }

    /**
     * Holds at most 16 typefaces, and the least recently used entry is evicted first.
     */
    private static final LruCache<String, Typeface> fontCache = new LruCache<>(16);



    /**
     * Adapts FontsContractCompat results to a ResourcesCompat callback. With a null callback both
     * methods do nothing.
     */
    public static class CallbackWrapper extends FontsContractCompat.FontRequestCallback {
        private ResourcesCompat.FontCallback callback;

        public CallbackWrapper(ResourcesCompat.FontCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (callback != null) {
                callback.onFontRetrievalFailed(reason);
            }
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (callback != null) {
                callback.onFontRetrieved(typeface);
            }
        }
    }

    /**
     * Below API 21 it first tries to rebuild the family from its files. A null result there, or
     * any newer API, uses the platform Typeface.create. A null context throws on every API level.
     */
    public static Typeface create(Context context, Typeface family, int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (Build.VERSION.SDK_INT < 21) {
            final Typeface typeface = createFromTypefaceFallback(context, family, style);
            if (typeface != null) return typeface;
        }

        return Typeface.create(family, style);
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                              FontsContractCompat.FontInfo[] fonts, int style) {
        return IMPL.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    public static Typeface createFromResult(Context context,
                      FontResourcesParserCompat.FamilyResourceEntry result, Resources resources, int resourceId,
                      int style, ResourcesCompat.FontCallback fontCallback, Handler handler,
                      boolean isRequestFromLayoutInflator) {
        Typeface typeface;
        if (result instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            FontResourcesParserCompat.ProviderResourceEntry providerResourceEntry = (FontResourcesParserCompat.ProviderResourceEntry) result;
            // A font provider entry can name a system family. When the platform has it, no
            // provider request is made.
            typeface = TypefaceLoader.createFromFamilyName(providerResourceEntry.getSystemFontFamilyName());
            if (typeface != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                }
                // Returns before the caching step, so a face found by system family name is not
                // stored in fontCache.
                return typeface;
            }
            // A layout inflation blocks only when the entry's fetch strategy is blocking. Any other
            // request blocks only when no callback is there to receive the result.
            boolean isBlockingFetch = isRequestFromLayoutInflator
                    ? providerResourceEntry.getFetchStrategy() == FontResourcesParserCompat.FETCH_STRATEGY_BLOCKING
                    : fontCallback == null;
            // Only inflation uses the entry's timeout; every other request waits without one.
            int timeout = isRequestFromLayoutInflator
                    ? providerResourceEntry.getTimeout()
                    : FontResourcesParserCompat.INFINITE_TIMEOUT_VALUE;
            // Resolves the handler on which the provider result is delivered to the wrapper.
            Handler newHandler = ResourcesCompat.FontCallback.getHandler(handler);
            CallbackWrapper loaderCallback = new CallbackWrapper(fontCallback);
            // If this yields null, nothing is cached below, and any later result reaches the
            // caller only through the callback.
            typeface = FontsContractCompat.requestFont(context, providerResourceEntry.getRequest(), style,
                    isBlockingFetch, timeout, newHandler, loaderCallback);
        } else {
            // Any entry that is not a provider entry is cast to a file-family entry.
            typeface = IMPL.createFromFamilyFiles(context,
                    (FontResourcesParserCompat.FontFamilyFilesResourceEntry) result, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.callbackSuccessAsync(typeface, handler);
                } else {
                    // A null typeface from the files is reported as a font load error.
                    fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, handler);
                }
            }
        }
        // Failures are never cached, so a later call retries them.
        if (typeface != null)
            fontCache.put(createCacheKey(resources, resourceId, style), typeface);
        return typeface;
    }

    public static Typeface createFromResources(Context context, Resources resources, int id, String path,
                                               int style) {
        final Typeface typeface =
                IMPL.createFromResourceFile(context, resources, id, path, style);
        if (typeface != null) {
            final String key = createCacheKey(resources, id, style);
            fontCache.put(key, typeface);
        }
        return typeface;
    }

    private static String createCacheKey(Resources resources, int id, int style) {
        // For package "pkg", id 7 and style 1 the key is "pkg-7-1". The same resource in a
        // different style gets its own entry.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    public static Typeface getCachedFromResources(Resources resources, int id, int style) {
        // Returns null on a miss, including for faces that were evicted or never cached.
        return fontCache.get(createCacheKey(resources, id, style));
    }

    private static Typeface createFromTypefaceFallback(Context context, Typeface family, int style) {
        // A null result means the implementation has no file list for this family, so the caller
        // falls back to Typeface.create.
        FontResourcesParserCompat.FontFamilyFilesResourceEntry params = IMPL.getFamilyFiles(family);
        return params == null ? null
                : IMPL.createFromFamilyFiles(context, params, context.getResources(), style);
    }

    private static Typeface createFromFamilyName(String familyName) {
        /*
         * Early check to see if we are able to load 'familyName' into a Typeface
         */
        Typeface typeface = null;
        // A null or empty name returns null straight away, which sends createFromResult to a
        // provider request.
        if (familyName != null && !familyName.isEmpty()) {
            final Typeface typefaceToReturn = Typeface.create(familyName, Typeface.NORMAL);
            final Typeface defaultFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

            if (typefaceToReturn != null) {
                // An unknown family name comes back from Typeface.create as the default face, so a
                // match with the default is treated as not found.
                if (!typefaceToReturn.equals(defaultFace)) {
                    typeface = typefaceToReturn;
                }
            }
        }

        return typeface;
    }

}
