package app.runtime

/** Marks a lazy value not computed yet (see InitializingLazy). */
internal object UninitializedMarker
