package typeface;

/**
 * API 29 and up: the temporary-file way of TypefaceImpl works here too.
 */
class TypefaceImplApi29 extends TypefaceImpl {
}
