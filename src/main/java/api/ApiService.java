package api;

import proj.http_retrofit.bean.ReqActive;
import proj.http_retrofit.bean.ReqCreateOrder;
import proj.http_retrofit.bean.ReqGoodsList;
import proj.http_retrofit.bean.ReqLoginBean;
import proj.http_retrofit.bean.ReqSearchSpec;
import proj.http_retrofit.bean.ReqZuoTangIdPhoto;
import proj.http_retrofit.bean.ResActive;
import proj.http_retrofit.bean.ResCategory;
import proj.http_retrofit.bean.ResCreateOrder;
import proj.http_retrofit.bean.ResCreatewxOrder;
import proj.http_retrofit.bean.ResGoodsList;
import proj.http_retrofit.bean.ResLoginBean;
import proj.http_retrofit.bean.ResLogoff;
import proj.http_retrofit.bean.ResSmsCode;
import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.ResZuoTangGetPic;
import proj.http_retrofit.bean.ResZuoTangIdPhoto;
import proj.http_retrofit.bean.User;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls, relative to the base URL. Calls that need the user are authenticated by the
 * token ApiClient adds.
 */
public interface ApiService {

    @POST("api/device/activate")
    Call<ResActive> activate(@Body ReqActive req);

    @GET("api/sms/code")
    Call<ResSmsCode> getSmsCode(@Query("mobile") String mobile);

    @POST("api/user/login")
    Call<ResLoginBean> login(@Body ReqLoginBean req);

    @GET("api/user/info")
    Call<User> getUser();

    @POST("api/user/logoff")
    Call<ResLogoff> logoff();

    @GET("api/spec/categories")
    Call<ResCategory> category();

    @GET("api/spec/list")
    Call<ResSpecs> specs(@Query("categoryId") String categoryId);

    @POST("api/spec/search")
    Call<ResSpecs> searchSpecs(@Body ReqSearchSpec req);

    @POST("api/goods/list")
    Call<ResGoodsList> getGoodsList(@Body ReqGoodsList req);

    @POST("api/order/alipay")
    Call<ResCreateOrder> createAliOrder(@Body ReqCreateOrder req);

    @POST("api/order/wechat")
    Call<ResCreatewxOrder> createWxOrder(@Body ReqCreateOrder req);

    @POST("idphoto/task")
    Call<ResZuoTangIdPhoto> createTask(@Body ReqZuoTangIdPhoto req);

    @GET("idphoto/task")
    Call<ResZuoTangGetPic> queryTask(@Query("task_id") String taskId);
}
