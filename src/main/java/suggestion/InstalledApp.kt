package suggestion

import android.graphics.drawable.Drawable

/** An installed app offered as a suggestion. */
data class InstalledApp(
    val packageName: String,
    val label: String,
    val icon: Drawable?
)
