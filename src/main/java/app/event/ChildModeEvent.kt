package app.event

/** Posted on EventBus when the app switches to child mode; the main page finishes. */
class ChildModeEvent(val message: String)
