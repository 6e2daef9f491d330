package typeface;

/**
 * API 24 and up: the temporary-file way of TypefaceImpl works here too.
 */
class TypefaceImplApi24 extends TypefaceImpl {

    /** TypefaceImpl calls nothing that API 24 or 25 may lack. */
    static boolean isUsable() {
        // This always returns true, since nothing in TypefaceImpl depends on these levels.
        return true;
    }
}
