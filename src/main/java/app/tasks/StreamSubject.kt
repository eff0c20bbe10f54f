package app.tasks

/** A camera stream handed to its observers. */
class StreamSubject : cameracore.Subject
