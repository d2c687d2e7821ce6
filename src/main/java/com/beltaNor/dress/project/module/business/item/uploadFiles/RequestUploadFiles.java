/*
 * Uploads a list of local files as one multipart form and reports the result to the view.
 * uploadFile starts a new thread that reads each path into a form part, posts the request
 * synchronously with OkHttp, sorts the reply into success or failure, and sends a Message to
 * handler. handler unpacks it on the looper of the thread that built this object and calls
 * mView.onNext or mView.onError.
 */
package com.beltaNor.dress.project.module.business.item.uploadFiles;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.upload.SDUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestUploadFiles extends BaseBusiness {

    public RequestUploadFiles(IRequest IRequest) {
        super(IRequest);
    }

    public void work(final String tag, List<String> fileName, String phoneNumber, String token) {
        uploadFile(tag, fileName, phoneNumber, token);
    }

    /**
     * Returns at once, and results arrive later through handler. Each path is read whole into
     * memory and sent as a part named files with its own file name, so three paths give three
     * files parts.
     */
    public void uploadFile(final String tag, final List<String> fileName, final String phoneNumber, final String token) {
        new Thread(new Runnable() {
            public void run() {
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for(int i=0; i<fileName.size(); i++) {
                    RequestBody requestBody = RequestBody.create(SDUtils.loadFileFromSDCard(fileName.get(i)), MediaType.parse("multipart/form-data"));
                    multipartBodyBuilder.addFormDataPart("files", SDUtils.getFileName(fileName.get(i)), requestBody).build();
                }

                // The URL is the base URL plus a fixed path; phoneNumber, token and the current
                // time zone go in as headers, not form fields.
                Request request = new Request.Builder()
                        .url(ApiClient.getInstance().getBaseURl() + "filectl/file/api/ext/uploadFiles")
                        .addHeader("charset", "UTF-8")
                        .addHeader("phoneNumber", phoneNumber)
                        .addHeader("token", token)
                        .addHeader("timeZone", LocaleUtils.getCurrentTimeZone())
                        .post(multipartBodyBuilder.build())
                        .build();

                Message message = new Message();
                Map<String, Object> map = new HashMap<String, Object>();
                // The tag rides in the message map because the handler has no other way to know
                // which request finished.
                map.put("tag", tag);

                try {
                    OkHttpClient client = new OkHttpClient();
                    Response response = client.newCall(request).execute();
                    String string = response.body().string();
                    BeanUploadFiles bean= ToolJson.toBean(string, BeanUploadFiles.class);
                    // Any code other than 200 counts as failure and passes on the server's
                    // message; on 200 the view gets the raw JSON text, not the parsed bean.
                    if (bean.getCode() != 200) {
                        message.what = 1;
                        map.put("msg", bean.getMessage());
                    } else {
                        message.what = 0;
                        map.put("msg", string);
                    }
                } catch (Exception e) {
                    Log.d("TAG", "upload IOException ", e);
                    message.what = 1;
                    map.put("msg", "网络连接错误");
                }

                message.obj = map;
                handler.sendMessage(message);
            }
        }).start();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = new HashMap<String, Object>();
            if(msg.what == 0) {
                map = (Map<String, Object>) msg.obj;
                mView.onNext((String) map.get("tag"), map.get("msg"));
            }else if(msg.what == 1) {
                map = (Map<String, Object>) msg.obj;
                // Failures reach the view as a ResponseException with code 1003 and the stored msg
                // text.
                mView.onError((String) map.get("tag"), new ResponseException(new Throwable(), "1003", (String)map.get("msg")));
            }
        }
    };

}
