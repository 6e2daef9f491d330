package typeface;

/**
 * API 28 and up: the temporary-file way of TypefaceImpl works here too.
 */
class TypefaceImplApi28 extends TypefaceImplApi26 {
}
