/*
 * Uploads an avatar image as a multipart request, signed with a key built from the stored account
 * and token. setCallback creates the MultipartRequest and binds its success listener, uploadAvatar
 * fills that same request's parts, and send queues it on the application's queue, so the three
 * calls must run in that order.
 */
package com.obtavex.android.superstore.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.SignUtil;

public class AvatarUploadRequest {
    private String url = "http://203.0.113.10:8002/shop/proto_http.php?55106";
    private MultipartRequest request;
    private RequestCallback callback;
    private int requestId;

    public AvatarUploadRequest(){

    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
        // The request object is created only here, so calling uploadAvatar or send before
        // setCallback finds request still null.
        request = new MultipartRequest(url , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(callback != null){
                    // requestId is read when the response arrives, so a setRequestId call made
                    // after setCallback still decides which id the caller receives.
                    callback.onSuccess(requestId , response);
                }
            }
        });
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }


    public void uploadAvatar(byte[] imgByteData) {
        //key由账号＋token＋请求码签名得出
        String account = PrefsStore.get("account");
        String sessionToken = PrefsStore.get("token");
        // For account "alice" and token "t1" this gives "alicet155106", with the same digits as
        // the URL query, before signing.
        String _code = account + sessionToken + "55106";
        String md5Key = SignUtil.sign(_code);//获取验证码

        //添加header
        request.addHeader("header-name", "value");
        //添加multipart参数
        MultipartParams multipartParams = request.newParams();
        multipartParams.put("uid",  PrefsStore.get("uid"));
        multipartParams.put("key", md5Key);
        multipartParams.put("headimgurl" , imgByteData);
    }

    public void send(){
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        request.setTag("111");
        MyApplication.getRequestQueue().add(request);
    }
}
