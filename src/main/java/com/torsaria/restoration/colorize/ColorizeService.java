/*
 * Sends a local image to the Baidu AI colourize endpoint and reports a parsed BaiduApiModel.
 * colorize first gets an access token, either reused from the "BaiduAiToken" preferences while
 * more than ten seconds remain or fetched fresh. Then requestColorize shrinks and Base64-encodes
 * the file on an io thread and posts it from the main thread. Results reach the caller's callback
 * from main-thread observers. Any API error message clears the stored token, so the next call
 * fetches a new one.
 */
package com.torsaria.restoration.colorize;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torsaria.restoration.App;
import com.torsaria.restoration.baidu.entity.BaiduApiCode;
import com.torsaria.restoration.baidu.entity.BaiduApiModel;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.FileUtils;
import com.torsaria.restoration.util.PrefsHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ColorizeService {

    /**
     * Held weakly and rebuilt by getPrefs whenever it has been cleared, so this class creates the
     * token store on demand instead of keeping it alive.
     */
    private static WeakReference<PrefsHelper> tokenCache = new WeakReference<>(null);
    /**
     * Tracks only the encode stage of the latest requestColorize call. Clearing it at the start of
     * each call disposes an earlier encode that has not yet delivered.
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();

    static void resetAccessToken() {
        clearStoredToken();
    }

    /**
     * An expiration of 0 lies in the past, so getStoredToken returns an empty token and a refresh
     * is forced.
     */
    private static void clearStoredToken() {
        PrefsHelper prefs = getPrefs();
        prefs.putLong("expiration_time", 0);
        prefs.putString2("access_token", "");
    }

    /**
     * 上色
     */
    public static void colorize(final String imgPath, final ColorizeCallback<BaiduApiModel> callback) {

        fetchAccessToken(new ColorizeCallback<String>() {

            @Override
            public void onSuccess(String token) {

                //设置请求url
                String requestURL = "https://aip.baidubce.com/rest/2.0/image-process/v1/colourize";

                //设置压缩参数
                long minSideLimit = 10, maxSideLimit = 5000, lengthLimit = 10485760;
                // Left empty, so the request carries only the token and image. The limits above
                // ask compressToLimit for a shortest side of at least 10 px, a longest side of at
                // most 5000 px, and an estimated Base64 size of at most 10485760 bytes.
                Map<String, Object> inputParams = new HashMap<>();

                //开始请求
                requestColorize(requestURL, token, imgPath, minSideLimit, maxSideLimit, lengthLimit, inputParams, callback);

            }

            @Override
            public void onError(String errorMessage) {
                callback.onError("request AccessToken error");
            }

        });
    }


    /**
     * Ai请求前图片预处理,用于缩放和压缩图片
     *
     * @param imgPath      图片路径
     * @param minSideLimit 图片最短边下限
     * @param maxSideLimit 图片最长边上限
     * @param lengthLimit  Base64编码后的大小上限(字节)
     * @return 处理后的图片路径
     */
    private static String compressToLimit(String imgPath, long minSideLimit, long maxSideLimit, long lengthLimit) {

        // Starts as the input path and changes only when a scaled or recompressed copy is written.
        // Intermediate copies are deleted, but the delete is guarded so the input file is never
        // removed.
        String compressedPath = imgPath;

        //读取文件
        Bitmap bitmap = BitmapUtils.decodeFileRotated(imgPath);

        //图片过小时放大,使最短边达到下限
        if (bitmap.getWidth() < minSideLimit || bitmap.getHeight() < minSideLimit) {
            // Upscales so the shorter side reaches the minimum: a 5×200 bitmap with a limit of 10
            // gets scale 2 and becomes 10×400.
            float scale = minSideLimit * 1f / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            compressedPath = BitmapUtils.saveJpg(bitmap, App.getInstance().getCachePath());
        }
        //图片过大时缩小,使最长边不超过上限
        if (bitmap.getWidth() > maxSideLimit || bitmap.getHeight() > maxSideLimit) {
            // Downscales so the longer side meets the maximum: 8000×6000 with a limit of 5000 gets
            // scale 0.625 and becomes 5000×3750.
            float scale = maxSideLimit * 1f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (!compressedPath.equals(imgPath)) FileUtils.deleteFile(compressedPath);
            compressedPath = BitmapUtils.saveJpg(bitmap, App.getInstance().getCachePath());
        }

        //原图文件大小
        long imgLength = FileUtils.getFileSizeByPath(imgPath);
        //因文件变为base64大小相比原文件会增大,估算为原文件的4/3

        try {
            //压缩质量
            int quality = 0, maxTryCompress = 5;
            // The size estimate starts from the input file's length, not from any resized copy.
            // Base64 is about 4/3 of the input, estimated as length / 3 * 4: a 9,000,000-byte file
            // gives 12,000,000, which is above 10,485,760, so recompression runs. Each pass
            // re-encodes the current bitmap as JPEG at quality 80, at most five times; quality
            // only counts passes.
            while (imgLength / 3L * 4L > lengthLimit && quality < maxTryCompress) {
                if (!compressedPath.equals(imgPath)) FileUtils.deleteFile(compressedPath);
                compressedPath = App.getInstance().getCachePath() + "/" + BitmapUtils.generateJpgName();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                try (FileOutputStream fos = new FileOutputStream(compressedPath)) {
                    fos.write(baos.toByteArray());
                    fos.flush();
                }
                imgLength = FileUtils.getFileSizeByPath(compressedPath);
                bitmap = BitmapUtils.decodeFileRotated(compressedPath);
                System.out.println("compress quality: " + ++quality + ", fileLength: " + imgLength);
            }

            //压缩大小
            int scale = 0, maxTryScale = 5;
            // While the estimate is still too large, each pass shrinks both sides to 90% (about
            // 81% of the pixels) and saves again, for at most five passes. The sides therefore end
            // no smaller than 0.9^5 ≈ 59% of their size when this loop began.
            while (imgLength / 3L * 4L > lengthLimit && scale < maxTryScale) {
                if (!compressedPath.equals(imgPath)) FileUtils.deleteFile(compressedPath);
                Matrix matrix = new Matrix();
                matrix.postScale(0.9f, 0.9f);
                Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                compressedPath = BitmapUtils.saveJpg(bit, App.getInstance().getCachePath());
                imgLength = FileUtils.getFileSizeByPath(compressedPath);
                bitmap = BitmapUtils.decodeFileRotated(compressedPath);
                System.out.println("compress size: " + ++scale + ", fileLength: " + imgLength);
            }
        } catch (Exception e) {
            // A failure in either loop is only printed; whatever path compressedPath holds at that
            // point is still returned.
            e.printStackTrace();
        }

        return compressedPath;
    }

    /**
     * 获取存储的accessToken,过期时返回空字符串
     */
    private static String getStoredToken() {
        PrefsHelper prefs = getPrefs();
        // The default equals the current time, so an absent entry gives a difference near zero and
        // counts as expired. A stored expiry 30 seconds ahead passes the 10-second margin; one 5
        // seconds ahead does not.
        boolean tokenValid = prefs.getLong2("expiration_time"
                , System.currentTimeMillis()) - System.currentTimeMillis() > 10 * 1000L;
        return tokenValid ? prefs.getString2("access_token", "") : "";
    }

    /**
     * 返回baidu本地存储帮助类
     */
    @NonNull
    private static PrefsHelper getPrefs() {
        // Returns the cached helper while the weak reference still holds it; otherwise builds one
        // on the "BaiduAiToken" file and caches it.
        PrefsHelper prefs = tokenCache.get();
        if (prefs == null) {
            prefs = new PrefsHelper(App.getInstance(), "BaiduAiToken");
            tokenCache = new WeakReference<>(prefs);
        }
        return prefs;
    }

    /**
     * 获取baidu的token
     */
    private static void fetchAccessToken(final ColorizeCallback<String> callback) {

        final String localAccessToken = getStoredToken();
        // A still-valid stored token is handed back synchronously on the caller's thread, skipping
        // the network.
        if (!TextUtils.isEmpty(localAccessToken)) {
            callback.onSuccess(localAccessToken);
            return;
        }

        RxHttp
                .get("https://aip.baidubce.com/oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", "YOUR_CLIENT_ID")
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            String jsonString = response;
                            JSONObject jsonObj = new JSONObject(jsonString);
                            // expires_in is in seconds, so a value of 3600 stores an expiry of now
                            // + 3,600,000 ms. A response lacking expires_in or access_token throws
                            // and is reported through onError instead.
                            long expires_in = jsonObj.getLong("expires_in");
                            String access_token = jsonObj.getString("access_token");

                            PrefsHelper prefs = getPrefs();
                            prefs.putLong("expiration_time", System.currentTimeMillis() + expires_in * 1000L);
                            prefs.putString2("access_token", access_token);

                            callback.onSuccess(access_token);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError("accessToken is null");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        callback.onError("request accessToken error");
                    }
                });

    }


    /**
     * 请求上色
     */
    private static void requestColorize(final String requestURL, final String token
            , final String imgPath, final long minSideLimit, final long maxSideLimit, final long lengthLimit
            , final Map<String, Object> inputParams, final ColorizeCallback<BaiduApiModel> callback) {

        // With no callback there is nowhere to report, so no work is started.
        if (callback == null) return;

        // Disposes the previous call's encode stage if it is still pending. A network request that
        // stage already sent is not tracked here.
        disposables.clear();

        // Runs on an io thread: shrinks the file, then reads and encodes it. An empty or
        // unreadable file produces an empty string, which the main-thread stage reports as an
        // image error.
        final Disposable disposable = Observable.<String>create(emitter -> {

            //压缩后的图片
            String compressImgPath = compressToLimit(imgPath, minSideLimit, maxSideLimit, lengthLimit);

            //使用自定义的编码工具类
            byte[] imgBuffer = FileUtils.readFileBytes(compressImgPath);
            String encodeString = "";
            if (imgBuffer != null && imgBuffer.length != 0) {
                encodeString = Base64Utils.encode(imgBuffer);
            }

            emitter.onNext(encodeString);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(encodeString -> {

                    if (TextUtils.isEmpty(encodeString)) {
                        callback.onError("请检查图片是否有误");
                        return;
                    }

                    DisposableObserver<BaiduApiModel> paramCallback = new DisposableObserver<BaiduApiModel>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaiduApiModel model) {
                            // A response counts as success when any of foreground, image or result
                            // is non-empty. Otherwise error_msg decides between an unknown-error
                            // message and a described API error.
                            if (!TextUtils.isEmpty(model.foreground) || !TextUtils.isEmpty(model.image) || !TextUtils.isEmpty(model.result)) {
                                callback.onSuccess(model);
                            } else {
                                if (TextUtils.isEmpty(model.error_msg)) {
                                    callback.onError("未知错误！");
                                } else {
                                    // Any API error message clears the stored token, so the next
                                    // request fetches a new one even when the error has nothing to
                                    // do with the token.
                                    resetAccessToken();
                                    // When BaiduApiCode has no text for the message, falls back to
                                    // "code: message". The log_id is appended on a new line when
                                    // it is non-zero.
                                    String errorMsg = BaiduApiCode.errorMsg(model.error_msg);
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = model.error_code + ": " + model.error_msg;
                                    }
                                    if (model.log_id != 0L) {
                                        errorMsg += "\nlog_id: " + model.log_id;
                                    }
                                    callback.onError(errorMsg);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onError(throwable.getMessage());
                        }
                    };


                    RxHttp<?> request;
                    // Only the inpainting URL uses a JSON body with the token in the query string.
                    // Every other URL, including the colourize one passed by colorize, sends a
                    // form with token and image as fields.
                    if ("https://aip.baidubce.com/rest/2.0/image-process/v1/inpainting".equals(requestURL)) {
                        request = RxHttp.postJson(requestURL + "?access_token=" + token)
                                .add("image", encodeString);
                        for (String key : inputParams.keySet()) {
                            request.add(key, inputParams.get(key));
                        }
                    } else {
                        request = RxHttp.postForm(requestURL)
                                .add("access_token", token)
                                .add("image", encodeString);
                        for (String key : inputParams.keySet()) {
                            request.add(key, inputParams.get(key));
                        }
                    }
                    request
                            .asClass(BaiduApiModel.class)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(paramCallback);

                });

        if (disposables.isDisposed() == false) {
            disposables.add(disposable);
        }
    }

}
