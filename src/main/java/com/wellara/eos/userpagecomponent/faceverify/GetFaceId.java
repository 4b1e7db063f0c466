/*
 * Posts a face-id request as a JSON body through the given WeOkHttp client and has the reply
 * parsed into GetFaceIdResponse for the callback. GetFaceIdParam is the body sent, and the face id
 * itself sits in the nested Result.
 */
package com.wellara.eos.userpagecomponent.faceverify;

import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

/**
 * 请求刷脸所需的 faceId（微众刷脸服务 getfaceid 接口）
 */
public class GetFaceId {

    public static void requestExec(WeOkHttp http, String url, GetFaceIdParam param, WeReq.WeCallback<GetFaceIdResponse> callback) {
        http.post(url).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    public static class GetFaceIdParam {
        public String webankAppId;
        public String orderNo;
        public String name;
        public String idNo;
        public String userId;
        public String sign;
        public String version;
    }

    public static class GetFaceIdResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String faceId;
    }
}
