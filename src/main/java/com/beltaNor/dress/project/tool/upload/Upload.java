/*
 * Uploads one file per work call, each on a new thread. It posts a multipart form with the file as
 * part "file", sends session headers given by the caller, and parses the reply as a MsgResponse. A
 * code of 200 calls onNext with the raw reply; any other result calls onError. Both callbacks are
 * posted to the main thread.
 */
package com.beltaNor.dress.project.tool.upload;

import android.os.Handler;
import android.os.Looper;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 数据文件上传: one file as the multipart part "file" to "filectl/file/api/upload", on a worker
 * thread. The result comes back on the main thread: onNext(filePath, reply body) when the reply
 * has code 200, otherwise onError(filePath, error).
 */
public class Upload {

    private final IRequest<String> request;
    /**
     * One client per Upload, with OkHttp's default timeouts.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so the IRequest callbacks run on the UI thread, not the worker
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Upload(IRequest<String> request) {
        this.request = request;
    }

    public void work(final String filePath, final String phoneNumber, final String token) {
        new Thread(() -> {
            File file = new File(filePath);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/zip")))
                    .build();
            Request httpRequest = new Request.Builder()
                    .url(ApiClient.getInstance().getBaseURl() + "filectl/file/api/upload")
                    .addHeader("phoneNumber", phoneNumber)
                    .addHeader("token", token)
                    .addHeader("timeZone", LocaleUtils.getCurrentTimeZone())
                    .post(body)
                    .build();
            String error;
            try (Response response = client.newCall(httpRequest).execute()) {
                // The body is read fully here, and the same text goes to onNext.
                String reply = response.body().string();
                MsgResponse msg = ToolJson.toBean(reply, MsgResponse.class);
                if (msg != null && msg.getCode() == 200) {
                    handler.post(() -> request.onNext(filePath, reply));
                    return;
                }
                // An unparseable reply gives, for example, "HTTP 500". A parsed reply with another
                // code uses the server's message.
                error = msg == null ? "HTTP " + response.code() : msg.getMessage();
            } catch (Exception e) {
                // Any exception, including a missing file or a JSON parse failure, ends up with
                // this fixed text.
                error = "网络连接错误";
            }
            // Every failure uses code "1003", the same value as
            // ExceptionConvert.REQUEST_ERROR_NETWORK.
            final ResponseException exception = new ResponseException(new Throwable(), "1003", error);
            handler.post(() -> request.onError(filePath, exception));
        }).start();
    }
}
