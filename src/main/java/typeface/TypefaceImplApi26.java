package typeface;

/**
 * API 26 and up: the temporary-file way of TypefaceImpl works here too.
 */
class TypefaceImplApi26 extends TypefaceImplApi21 {
}
