package app.image

import com.baidu.mobads.sdk.api.CpuLpFontSize

/** Receives the font size picked in the settings dialog. */
interface FontSizeCallback {
    fun onFontSizeChanged(size: CpuLpFontSize)
}
