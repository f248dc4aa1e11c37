/*
 * Body of ApiCallerService.appLogin: a single response object whose four string fields are read
 * from snake_case JSON keys through Gson's SerializedName annotations.
 */
package jp.co.gartetor.lhememberapp.network.models;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends BaseResponseBean{
    public Response response;
    public class Response extends BaseResponseBean{
        @SerializedName("lcus_no")
        public String lcusNo;
        @SerializedName("auth_result")
        public String authResult;
        @SerializedName("pay_status")
        public String payStatus;
        @SerializedName("contract_course")
        public String contractCourse;
    }
}
