package jp.co.gartetor.lhememberapp.network.models;

import json.JsonField;

/**
 * Login response wrapper. The payload sits under response, which is null when absent.
 */
public class LoginResult extends BaseResponseBean{
    public Response response;
    /**
     * This inner class is not static, so each instance holds a reference to its enclosing
     * LoginResult.
     */
    public class Response extends BaseResponseBean{
        @JsonField("lcus_no")
        public String lcusNo;
        @JsonField("auth_result")
        public String authResult;
        @JsonField("pay_status")
        public String payStatus;
        @JsonField("contract_course")
        public String contractCourse;
    }
}
