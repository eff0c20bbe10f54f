package app.controller

/** The callback a lifecycle observer runs. */
interface ObserverCallback
