package typeface;

/**
 * API 21 and up: the temporary-file way of TypefaceImpl works here too.
 */
class TypefaceImplApi21 extends TypefaceImpl {
}
