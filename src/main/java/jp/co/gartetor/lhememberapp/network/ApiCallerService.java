/*
 * Retrofit interface with two calls, each returning an Observable of the parsed body: appLogin
 * posts email and password as form fields to pn/async/auth/ relative to the base URL, and
 * layoutJson fetches a LayoutSettingModel from whatever absolute URL it is given.
 */
package jp.co.gartetor.lhememberapp.network;

import io.reactivex.Observable;

import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;
import jp.co.gartetor.lhememberapp.network.models.LoginResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiCallerService {
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded", "User-Agent:LheMemberApp"})
    @POST("pn/async/auth/")
    Observable<LoginResult> appLogin(
            @Field("email") String email,
            @Field("password") String password
    );

    @GET
    Observable<LayoutSettingModel> layoutJson(@Url String url);
}
