package storage

/** Tells the free space where output goes. */
interface StorageSpace
