package cameracore

/** Something an observer is handed. */
interface Subject
