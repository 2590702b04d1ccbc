package app.video

import app.api.ConfigRepository
import com.bratenor.news.core.entity.CuVideo
import com.google.gson.JsonObject

/**
 * The custom video list from the vods endpoint. Failures propagate to the caller.
 */
class VideoDataSource {
    suspend fun fetch(page: Int): CuVideo? {
        val body = JsonObject()
        body.addProperty("page", page)
        return ConfigRepository().fetchVods(body)
    }
}
