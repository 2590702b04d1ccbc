package app.activation

import app.storage.KvStore

/**
 * Common parts of the activation requests.
 */
internal abstract class ActivateRequestBase {
    /** Only the body-based request builds a body. */
    open fun buildBody(): String = ""

    /** ActivationManager already turns retention day n into dataType n + 1, so it is sent as is. */
    protected fun mapDataType(dataType: Int): Int = dataType

    /** The numeric channel code (`co` of channels.txt) cached by ChannelInitializer; 0 when missing. */
    protected fun channelId(): Int = KvStore.getInt("STORE_CHANNEL_CODE")
}
