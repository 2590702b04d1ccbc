package app.event

/** Posted on EventBus after a reading setting (font size) changed; subscribers recreate. */
class MessageEvent(val message: String)
