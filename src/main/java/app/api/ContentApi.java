/*
 * Declares the app's network endpoints as a Retrofit service interface. Each method takes a Kotlin
 * Continuation last and returns Object, which is how a suspend function looks from Java, so
 * callers await these from coroutines. The two GET calls load channel lists from paths on the
 * configured base URL. The POST calls carry absolute URLs that override that base, and they
 * receive video or ActiveResp results.
 */
package app.api;

import com.google.gson.JsonObject;
import com.bratenor.news.core.entity.ChannelData;
import com.bratenor.news.core.entity.CuVideo;
import com.bratenor.news.core.net.ActiveResp;
import com.bratenor.news.core.net.Response;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContentApi {

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host,
     * dropping any path segment the base URL carries.
     */
    @GET("/channels.txt")
    Object fetchChannels(Continuation<? super Response<ChannelData>> continuation);

    @GET("/channels_zlzx.txt")
    Object fetchChannelsZlzx(Continuation<? super Response<ChannelData>> continuation);

    /**
     * The result type is left as Object, so callers get whatever the converter produces for an
     * untyped value and must inspect it themselves.
     */
    @POST("https://vodapi.newsapp.example/hotlist/v1")
    Object fetchHotList(Continuation<Object> continuation);

    /**
     * The parameters are sent as URL query values on a POST with no body, and Retrofit omits any
     * query whose value is null. Here channel is a String, while the other query-based retrieval
     * calls take it as an int.
     */
    @POST("https://vodapi.newsapp.example/retrieval/jrtxs_common_retrieval")
    Object fetchJrtxsCommonRetrieval(@Query("imei") String imei,
                                     @Query("oaid") String oaid,
                                     @Query("dataType") int dataType,
                                     @Query("pkg") String pkg,
                                     @Query("channel") String channel,
                                     @Query("versionCode") int versionCode,
                                     Continuation<? super ActiveResp> continuation);

    @POST("https://vodapi.newsapp.example/vod/vods")
    Object fetchVods(@Body JsonObject body,
                     Continuation<? super CuVideo> continuation);

    @POST("https://api.newsapp.example/retrieval/oppo_retrieval")
    Object getOppoRetrieval(@Query("imei") String imei,
                            @Query("oaid") String oaid,
                            @Query("dataType") int dataType,
                            @Query("pkg") String pkg,
                            @Query("channel") int channel,
                            Continuation<? super ActiveResp> continuation);

    @POST("https://api.newsapp.example/retrieval/oppo_retrieval_zlzx")
    Object getOppoRetrievalZlzx(@Query("imei") String imei,
                                @Query("oaid") String oaid,
                                @Query("dataType") int dataType,
                                @Query("pkg") String pkg,
                                @Query("channel") int channel,
                                Continuation<? super ActiveResp> continuation);

    @POST("https://vodapi.newsapp.example/retrieval/jrtxs_honor_retrieval")
    Object getJrtxsHonorRetrieval(@Query("imei") String imei,
                                  @Query("oaid") String oaid,
                                  @Query("dataType") int dataType,
                                  @Query("pkg") String pkg,
                                  @Query("channel") int channel,
                                  Continuation<? super ActiveResp> continuation);

    /**
     * These two send their parameters as a JSON body instead of query values, so the caller builds
     * the JsonObject.
     */
    @POST("https://api.newsapp.example/retrieval/mi_retrieval")
    Object getMiRetrieval(@Body JsonObject body,
                          Continuation<? super ActiveResp> continuation);

    @POST("https://api.newsapp.example/retrieval/mi_retrieval_zlzx")
    Object getMiRetrievalZlzx(@Body JsonObject body,
                              Continuation<? super ActiveResp> continuation);
}
