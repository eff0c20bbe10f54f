package decoding

/** Tells which images can be decoded. */
interface ImageSupportCheck
