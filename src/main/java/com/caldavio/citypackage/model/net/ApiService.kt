/*
 * Declares the server's HTTP endpoints as Retrofit suspend functions, resolved against the base
 * URL that NetManager builds the service with. All endpoints except the two upload calls return a
 * BaseEntity envelope, and NetManager.request turns a thrown failure into a non-success envelope.
 * The two upload calls return the raw response body and are not wrapped. Form posts send their
 * arguments as url-encoded fields, while the upload calls post a json body that is already built.
 */
package com.caldavio.citypackage.model.net

import com.caldavio.citypackage.model.bean.AdPositonConfigBean
import com.caldavio.citypackage.model.bean.AppConfigBean
import com.caldavio.citypackage.model.bean.BaseEntity
import com.caldavio.citypackage.model.bean.CenterBean
import com.caldavio.citypackage.model.bean.ChatItemBean
import com.caldavio.citypackage.model.bean.HomeItemBean
import com.caldavio.citypackage.model.bean.RedpackageBean
import com.caldavio.citypackage.model.bean.WithdrawRecordBean
import com.caldavio.citypackage.model.bean.WithdrawResultBean
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard generic types such as List<? extends T> into the Java
 * signatures that Retrofit reads by reflection.
 */
@JvmSuppressWildcards
interface ApiService {
    @GET("api/groups")
    suspend fun groups(): BaseEntity<List<HomeItemBean>>

    /** The batch after talkId, or (talkId null) the group's next batch in the server's feed. */
    @GET("api/talks")
    suspend fun talks(@Query("groupId") groupId: Int, @Query("talkId") talkId: Int?): BaseEntity<List<ChatItemBean>>

    @GET("api/talks/first")
    suspend fun firstTalks(@Query("groupId") groupId: Int): BaseEntity<List<ChatItemBean>>

    @FormUrlEncoded
    @POST("api/redpackage/open")
    suspend fun openRedpackage(@Field("type") type: String): BaseEntity<RedpackageBean>

    @GET("api/center")
    suspend fun center(): BaseEntity<CenterBean>

    @FormUrlEncoded
    @POST("api/withdraw")
    suspend fun withdraw(
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("account") account: String
    ): BaseEntity<WithdrawResultBean>

    @GET("api/withdraw/history")
    suspend fun withdrawHistory(): BaseEntity<List<WithdrawRecordBean>>

    @GET("api/config/app")
    suspend fun appConfig(): BaseEntity<AppConfigBean>

    @GET("api/config/ad")
    suspend fun adConfig(): BaseEntity<MutableList<AdPositonConfigBean>>

    /**
     * Unlike the BaseEntity calls, a failure here is thrown to the caller, because
     * NetManager.upload does not catch it.
     */
    @POST("api/tracking")
    suspend fun upload(@Body body: RequestBody): ResponseBody

    @POST("api/adEvent")
    suspend fun uploadAdEvent(@Body body: RequestBody): ResponseBody
}
