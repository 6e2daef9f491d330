/*
 * Builds a Typeface by choosing, from a set of candidate fonts, the one nearest a requested bold
 * and italic style. It copies that font's bytes into a temporary file and loads the typeface from
 * the file. Downloaded fonts come in through createFromFontInfo by content URI, and font-family
 * resources come in through createFromFamilyFiles and createFromResourceFile; both paths end in
 * createFromStream. Typefaces built from a family resource are remembered with that family, so
 * getFamilyFiles can return it later. I/O failures give null instead of an exception.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Creates a typeface from the font closest to the style by copying it to a temporary file, which
 * works on every API level (androidx.core's TypefaceCompatUtil does the copying).
 */
class TypefaceImpl {

    /** The family files each typeface was made from, for getFamilyFiles. */
    private final Map<Typeface, FontResourcesParserCompat.FontFamilyFilesResourceEntry> families =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Keeps the font with the smallest distance, and only a strictly smaller score replaces it, so
     * on a tie the earlier font wins. An empty array gives null. For style BOLD, a weight-600
     * upright font scores 200 and a weight-700 italic font scores 1, so the italic one is chosen.
     */
    Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                FontsContractCompat.FontInfo[] fonts, int style) {
        FontsContractCompat.FontInfo best = null;
        for (FontsContractCompat.FontInfo font : fonts) {
            if (best == null || distance(font.getWeight(), font.isItalic(), style) < distance(best.getWeight(), best.isItalic(), style)) {
                best = font;
            }
        }
        if (best == null) {
            return null;
        }
        // The stream is closed by try-with-resources once createFromStream has copied it.
        try (InputStream in = context.getContentResolver().openInputStream(best.getUri())) {
            return createFromStream(context, in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Applies the same nearest-style choice to the family's file entries. The family is recorded
     * only when a typeface was actually built, so a failed load leaves no entry in the map.
     */
    Typeface createFromFamilyFiles(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        for (FontResourcesParserCompat.FontFileResourceEntry file : entry.getEntries()) {
            if (best == null || distance(file.getWeight(), file.isItalic(), style) < distance(best.getWeight(), best.isItalic(), style)) {
                best = file;
            }
        }
        if (best == null) {
            return null;
        }
        Typeface typeface = createFromResourceFile(context, resources, best.getResourceId(), best.getFileName(), style);
        if (typeface != null) {
            families.put(typeface, entry);
        }
        return typeface;
    }

    /**
     * Reads the font through the raw resource id; the stream is closed after copying.
     */
    Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
        try (InputStream in = resources.openRawResource(id)) {
            return createFromStream(context, in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Gives null for any typeface that createFromFamilyFiles did not produce.
     */
    FontResourcesParserCompat.FontFamilyFilesResourceEntry getFamilyFiles(Typeface typeface) {
        return families.get(typeface);
    }

    /** How far a font is from the style: weight 700 when bold, 400 otherwise, weight counting before italic. */
    private static int distance(int weight, boolean italic, int style) {
        int targetWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        // Doubling the weight gap makes even a 1-point weight difference (2) outweigh an italic
        // mismatch (1). For style 0, a weight-400 italic font scores 1, while a weight-500 upright
        // font scores 200.
        return Math.abs(weight - targetWeight) * 2 + (italic == targetItalic ? 0 : 1);
    }

    private static Typeface createFromStream(Context context, InputStream in) {
        // With no temporary file available, nothing can be loaded, so the result is null.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            // A failed copy gives null without loading anything, and a RuntimeException thrown
            // while loading from the file also ends in null.
            return TypefaceCompatUtil.copyToFile(file, in) ? Typeface.createFromFile(file.getPath()) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on every path after the file was obtained, so no copy of the font is left
            // behind whether loading worked or not.
            file.delete();
        }
    }
}
