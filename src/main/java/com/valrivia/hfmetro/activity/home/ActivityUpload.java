/*
 * Lets a signed-in user submit an entry for an activity whose id comes from the launching intent:
 * text, at most one picture (camera or gallery) and an optional recorded video. Chosen picture
 * paths go into pictureList, which the grid adapter shows. On submit, any pictures are first
 * posted to /file/mulUpload, the returned names go into imgList, and signUp then posts token,
 * activityId, imgs, voice, video and content. A recorded video is uploaded as soon as the camera
 * returns, which fills the video field that a later signUp sends. Each request treats code 0 as
 * success, -20 as an expired login that clears the stored userid and opens LoginActivity, and
 * anything else as an error whose msg is toasted.
 */
package com.valrivia.hfmetro.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.config.Config;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.valrivia.hfmetro.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on AActivity, which supplies the activity field, showToast, the progress dialog and the
 * permission helpers used here. For those helpers, setRequestPer must register the callback before
 * RequestPermission is called so that the result reaches it.
 */
public class ActivityUpload extends AActivity {
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    MyAdapter adapter;
    /**
     * Holds local file paths of the chosen pictures. The adapter is given this same list instance,
     * so adding to it and then calling notifyDataSetChanged is enough to refresh the grid.
     */
    List<String> pictureList = new ArrayList<>();
    /**
     * Replaced by the list that mulUpload parses from the server reply, and joined with commas by
     * signUp; it stays empty when no pictures were chosen.
     */
    List<String> imgList = new ArrayList<>();
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: PHOTOZOOM
     * for the gallery picker, TAKE_PHOTO for the camera and TAKE_VIDEO for video capture.
     */
    public static final int TAKE_VIDEO = 3;
    public static final int TAKE_PHOTO = 4;
    PopupWindow pop_pohoto;
    public static final int NONE = 0;
    public static final int PHOTOZOOM = 2; // 相册
    public static final int PHOTORESOULT = 3; // 结果
    /**
     * Set by takePhoto to the file the camera should write to, then replaced in onActivityResult
     * by the compressed or resolved picture path.
     */
    private String imagePath = "";
    /**
     * Thumbnail size in pixels, computed when a video comes back.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Stays empty until takeVideo picks an output file; tapping iv_video does nothing while it is
     * empty.
     */
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
        tvTitle.setText("上传");
        // The adapter is bound once here; later changes to pictureList show up only after
        // notifyDataSetChanged.
        adapter = new MyAdapter(activity, pictureList);
        gridview.setAdapter(adapter);

    }

    /**
     * Posts one file as the multipart field "file" to /file/upload without a progress dialog. On
     * code 0 the returned data is stored in voice when loadtype is 2, which also clears
     * Config.path and filePath, and in video for any other loadtype. The caller shown passes 1
     * after a video recording, so the name ends up in video for signUp to send.
     */
    private void upload(final String FilePath, final int loadtype) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The SSL socket factory and hostname verifier are set on the client builder before every
        // request, and each of the three request methods repeats the same setup.
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        File file1 = null;
        try {
            // new File throws only when the path is null, and in that case file1 stays null.
            file1 = new File(FilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addFormDataPart("file", file1);
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/file/upload", params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString turns a numeric JSON code into text, so a code of 0 is read as "0"
                    // and parsed back into the int the switch compares.
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
                        case 0:
                            if (loadtype == 2) {
                                Config.path = "";
                                filePath = "";
                                voice = jsonObject.getString("data");
                            } else {
                                video = jsonObject.getString("data");
                            }
                            break;
                        // An expired session empties the stored userid, sets index to "1", opens
                        // the login screen and closes this one.
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The base callback is called only after the reply has been handled here.
                super.onMySuccess(s);

            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
            }
        });
    }

    @OnClick({R.id.btn, R.id.lay1, R.id.lay2, R.id.iv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // isFastDoubleClick drops repeated taps so that a double tap cannot send the
                // submission twice.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (edContent.getText().toString().equals("")) {
                        showToast("请输入内容");
                        return;
                    }
                    // When pictures are present, signUp runs only from mulUpload's success branch,
                    // once imgList has been filled. When there are none, signUp sends whatever
                    // imgList, voice and video hold at that moment.
                    if (pictureList.size() != 0) {
                        mulUpload();
                    } else {
                        signUp();
                    }
                }
                break;
            case R.id.lay1:
                // pictureList can hold one picture at most; a second add is refused with a toast
                // before the picker opens.
                if (pictureList != null && pictureList.size() == 1) {
                    showToast("最多只能上传1张照片");
                } else {
                    showPopupWindow(view);
                }
                break;
            case R.id.lay2:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only camera permission is requested before video capture starts; takeVideo
                    // runs only if permission is granted.
                    final String[] per2 = {Manifest.permission.CAMERA,};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bool) {
                            if (bool) {
                                takeVideo();
                            }
                        }
                    });
                    RequestPermission(per2);
                }
                break;
            case R.id.iv_video:
                // The video is played only after takeVideo has set videoPath. Both permissions
                // must be granted before the viewer intent is sent.
                if (!ButtonUtils.isFastDoubleClick(activity) && !videoPath.equals("")) {
                    final String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bool) {
                            if (bool) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                File file = new File(videoPath);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //provider文件访问方式启动intent
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    final Uri contentUri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".FileProvider", file);
                                    intent.setDataAndType(contentUri, "video/*");
                                } else {
                                    //            7.0以前使用原来的方法来访问
                                    Uri photoUri = Uri.fromFile(file);
                                    // Before N a plain file URI works, so the read-grant flag is
                                    // not needed on this branch.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(photoUri, "video/*");
                                }
                                startActivity(intent);
                            }
                        }
                    });
                    RequestPermission(per);
                }

                break;

        }
    }

    /**
     * 上传多张图片
     */
    private void mulUpload() {
        // Turns each stored path into a File for the multipart body; an empty list yields an empty
        // body, but the caller only calls this when pictures exist.
        ArrayList<File> files = new ArrayList<>();
        if (pictureList.size() > 0) {
            for (int i = 0; i < pictureList.size(); i++) {
                File file = new File(pictureList.get(i));
                files.add(file);
            }
        }
        // The dialog is dismissed in both the success and failure callbacks, so it never outlives
        // the request.
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // All files are sent under the one field "upfile" and labelled image/png, whatever their
        // real format.
        params.addFormDataPart("upfile", files, MediaType.parse("image/png"));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/file/mulUpload", params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            // data is expected to hold a JSON array of strings; for instance
                            // ["x","y"] becomes a two-entry imgList, replacing the previous list
                            // object.
                            imgList = gson.fromJson(jsonObject.getString("data"), type);
                            // The final submission is chained here, so it happens only after the
                            // picture upload succeeds.
                            signUp();
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(s);

            }

            @Override
            public void onFailure(int i, String s) {
                dismissProgressDialog();
                super.onFailure(i, s);
            }
        });
    }

    /**
     * Sends the entry itself. It reads imgList, voice and video as they stand, so any uploads must
     * finish before this runs.
     */
    private void signUp() {
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The token is the stored userid, or "-1" when nothing is stored.
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        // The activity id comes from the "id" extra on the intent that opened this screen.
        params.addFormDataPart("activityId", this.getIntent().getStringExtra("id"));
        // Joins names with commas: ["a","b","c"] gives "a,b,c" and a single name gives just that
        // name. The imgs field is left out entirely when the list is empty or null.
        if (imgList != null && imgList.size() > 0) {
            String imgs = imgList.get(0);
            for (int i = 1; i < imgList.size(); i++) {
                imgs += "," + imgList.get(i);
            }
            params.addFormDataPart("imgs", imgs);
        }
        // voice and video are sent as empty strings when nothing was uploaded for them.
        params.addFormDataPart("voice", voice);
        params.addFormDataPart("video", video);
        params.addFormDataPart("content", edContent.getText().toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/activity/signUp", params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
                        case 0:
                            // On success a toast is shown and the screen closes.
                            showToast("上传成功");
                            finish();
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed after the reply is handled, including after a parse
                // error.
                dismissProgressDialog();
                super.onMySuccess(s);

            }

            @Override
            public void onFailure(int i, String s) {
                dismissProgressDialog();
                super.onFailure(i, s);
            }
        });
    }

    /**
     * Builds the picture-source popup on the first call only and then reuses the same instance, so
     * the listeners are attached once.
     */
    private void showPopupWindow(View v) {
        if (pop_pohoto == null) {
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_photo, null);
            //创建PopupWindow实例
            pop_pohoto = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //拍照按钮
            inflate.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes only when camera permission is granted; if it is refused
                    // the popup stays open.
                    final String[] per = {Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bool) {
                            if (bool) {
                                takePhoto();
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            //相册按钮
            inflate.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE,};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean bool) {
                            if (bool) {
                                // The picker's result comes back to onActivityResult under
                                // PHOTOZOOM with a content URI in data.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");//选择图片
                                startActivityForResult(intent, PHOTOZOOM);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            //取消按钮
            inflate.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the popup without any further action.
                    pop_pohoto.dismiss();
                }
            });

        }
        // Shown centred over the whole window each time lay1 is tapped while there is room for a
        // picture.
        pop_pohoto.showAtLocation(v, Gravity.CENTER,0,0);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes the full-size image to the EXTRA_OUTPUT file rather than returning it
        // in data, which is why onActivityResult reads imagePath instead of the intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Files go in the app's external cache directory and are named by the current time in
            // milliseconds, so each capture gets a new file.
            String imgCacheDir = getExternalCacheDir(activity);
            String time = System.currentTimeMillis() + "";// 当前系统时间
            imagePath = imgCacheDir + File.separator + time + ".jpg";
            Uri uri;
            // Same FileProvider rule as for playback: from N on the camera app may only receive a
            // content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getApplicationContext(), activity.getPackageName() + ".FileProvider", new File(imagePath));
            } else {
                uri = Uri.fromFile(new File(imagePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uri);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            // Capture is skipped with a toast when external storage is not mounted.
            Toast.makeText(getApplicationContext(), "SD卡不存在",
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 录制视频
     */
    private void takeVideo() {
        // Works like takePhoto, but records to an .mp4 file in videoPath. The TAKE_VIDEO result
        // thumbnails it and uploads it.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String imgCacheDir = getExternalCacheDir(getApplicationContext());
            String time = System.currentTimeMillis() + "";// 当前系统时间
            videoPath = imgCacheDir + File.separator + time + ".mp4";
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getApplicationContext(), activity.getPackageName() + ".FileProvider", new File(videoPath));
            } else {
                uri = Uri.fromFile(new File(videoPath));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uri);
            startActivityForResult(intent, TAKE_VIDEO);
        } else {
            Toast.makeText(getApplicationContext(), "SD卡不存在",
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 获取系统应用程序外部存储路径
     *
     * @return null if has no external storage
     */
    public String getExternalCacheDir(Context context) {
        String file = null;
        File exDir = context.getExternalCacheDir();
        if (exDir != null)
            file = exDir.getPath();
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PHOTOZOOM:
                    if (data != null) {
                        Uri uri = data.getData();
                        //获取真实路径
                        imagePath = Tools.getImageAbsolutePath(activity, uri);
                        pictureList.add(imagePath);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //相机拍照
                case TAKE_PHOTO:
                    // The camera file at imagePath is passed to Tools.compressImage with a new
                    // time-named cache path. The path it returns replaces imagePath and is what
                    // the grid shows and mulUpload sends.
                    String imgCacheDir = getExternalCacheDir(getApplicationContext());
                    String time = System.currentTimeMillis() + ""; // 当前系统时间
                    String tmpImage = imgCacheDir + File.separator + time + ".jpg";
                    imagePath = Tools.compressImage(imagePath, tmpImage, 100);
                    pictureList.add(imagePath);
                    adapter.notifyDataSetChanged();
                    break;
                case TAKE_VIDEO:
                    // The thumbnail box is the screen width minus 30dp, with half that as its
                    // height. On a 1080px screen at density 3, 30dp is 90px, giving 990 by 495.
                    imageWidth = Tools.getScreenWidth(activity) - Tools.dp2px(activity, 30);
                    imageHeight = (Tools.getScreenWidth(activity) - Tools.dp2px(activity, 30)) / 2;
                    ViewGroup.LayoutParams linearParams = iv_video.getLayoutParams();
                    linearParams.width = Tools.getScreenWidth(activity) - Tools.dp2px(activity, 30);
                    linearParams.height = (Tools.getScreenWidth(activity) - Tools.dp2px(activity, 30)) / 2;
                    iv_video.setLayoutParams(linearParams);//使设置好的布局参数应用到控件中
                    // The thumbnail is built only when data is not null, and a null thumbnail
                    // falls back to the default image. The upload below runs either way.
                    if (data != null) {
                        Bitmap videoThumbnail = getVideoThumbnail(videoPath, imageWidth, imageHeight,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        if (videoThumbnail != null) {
                            iv_video.setImageBitmap(videoThumbnail);
                        } else {
                            iv_video.setImageResource(R.mipmap.image_list_default);
                        }

                    }
                    // Type 1 sends the result to video, so the recording is already uploaded
                    // before the user submits.
                    upload(videoPath, 1);
                    break;
            }
        }
    }

    /**
     * Recorder state shared by the recording methods, the amplitude poll and onDestroy;
     * mMediaRecorder being non-null is what keeps the poll running.
     */
    private android.media.MediaRecorder mMediaRecorder;
    private String FolderPath;
    private String filePath;
    private long startTime;
    private long endTime;
    private final String TAG = "fan";
    private Boolean isRecording = false;
    /**
     * Records from the microphone into a time-named file in the external cache. It then starts the
     * recorder, stores startTime and begins the amplitude poll, or shows a toast when storage is
     * not mounted.
     */
    private void startRecording() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showToast("手机无SD卡，无法进行语音说话");
        } else {
            String imgCacheDir = getExternalCacheDir(getApplicationContext());
            String time = System.currentTimeMillis() + ""; // 当前系统时间
            filePath = imgCacheDir + File.separator + time + ".jpg";
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // Recording stops by itself after MAX_LENGTH milliseconds.
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            try {
                mMediaRecorder.prepare();
            } catch (IOException e) {
                isRecording = false;
                Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                        + e.getMessage());
            }
            mMediaRecorder.start();
            // startTime is the base for the duration stopRecord returns and for the elapsed time
            // the poll logs.
            startTime = System.currentTimeMillis();
            isRecording = true;
            updateMicStatus();
            Log.e(TAG, "startTime" + startTime);
        }
    }

    /**
     * Returns the elapsed milliseconds between start and stop, for example 3000 after three
     * seconds, or 0 when no recorder exists. If stop throws, the recorder is still reset and
     * released and the partial file is deleted; the elapsed time is returned either way.
     */
    public long stopRecord() {
        if (mMediaRecorder == null)
            return 0L;
        endTime = System.currentTimeMillis();
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            // Setting the recorder to null also stops the amplitude poll at its next tick.
            mMediaRecorder = null;
            isRecording = false;
        }catch (RuntimeException e){
            isRecording = false;
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file =new File(filePath);
            if (file.exists()){
                file.delete();
            }
        }
        return endTime - startTime;

    }

    /**
     * Reuses the current recorder or creates one. The setters follow the order MediaRecorder
     * requires (source, then output format, then encoder), since calling them out of order throws
     * IllegalStateException. The output file is under /record/ on external storage and is named by
     * a 14-digit yyyyMMddHHmmss timestamp.
     */
    private void startRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {

            // 设置音频录入源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // 设置录制完成后的封装格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置录制的音频编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            FolderPath = Environment.getExternalStorageDirectory() + "/record/";
            // 设置输出
            String time = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(System.currentTimeMillis());
            filePath = FolderPath + time + ".mp3";
            mMediaRecorder.setOutputFile(filePath);
            // 设置最大录制的声音时长,单位ms
            mMediaRecorder.setMaxDuration(MAX_LENGTH);

            mMediaRecorder.prepare();
            // 准备好开始
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            isRecording = true;
            updateMicStatus();
            Log.e(TAG, "startTime" + startTime);
        } catch (IllegalStateException e) {
            isRecording = false;
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        } catch (IOException e) {
            isRecording = false;
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        }
    }

    /**
     * Shared by both recording methods as the setMaxDuration limit.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长1000*60*10;

    /**
     * BASE divides the raw amplitude, and with 1 the ratio equals the amplitude. SPACE is the poll
     * interval in milliseconds.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    /**
     * getMaxAmplitude returns the peak since its previous call, and that peak becomes decibels as
     * 20·log10(ratio); an amplitude of 1000 gives 60 dB. Ratios of 1 or less are skipped so the
     * log is never zero or negative. The method re-posts itself every SPACE ms while a recorder
     * exists.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {

            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            if (ratio > 1) {
                double db = 20 * Math.log10(ratio);// 分贝
                long time = System.currentTimeMillis() - startTime;
                Log.d(">>", time + "");
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }


    /**
     * 更新话筒状态
     */
    private final Handler mHandler = new Handler();
    /**
     * Calling updateMicStatus again from here closes the polling loop.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }

    /**
     * Server-side names set by upload; signUp sends them, as empty strings if nothing was
     * uploaded.
     */
    String video = "";
    String voice = "";

    /**
     * Shows each path in the list as a square thumbnail in the grid.
     */
    class MyAdapter extends BaseAdapter {
        Activity activity;
        List<String> list;

        public MyAdapter(Activity activity, List<String> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The count follows the shared pictureList, so additions show up after
            // notifyDataSetChanged.
            return this.list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HoldView holdView;
            // Recycled views keep their HoldView in the tag, so findViewById runs only when a row
            // is first inflated.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_picture, null);
                holdView = new HoldView();
                holdView.iv1 = (ImageView) view.findViewById(R.id.iv1);
                view.setTag(holdView);
            } else {
                holdView = (HoldView) view.getTag();
            }

            // Each cell is a quarter of the screen width minus 45dp. On a 1080px screen at density
            // 3 that is (1080 - 135) / 4 = 236px with integer division, for both width and height.
            int rowWidth = Tools.getScreenWidth(activity) - Tools.dp2px(activity, 45);
            ViewGroup.LayoutParams linearParams = holdView.iv1.getLayoutParams();
            linearParams.width = rowWidth / 4;
            linearParams.height = rowWidth / 4;
            holdView.iv1.setLayoutParams(linearParams);//使设置好的布局参数应用到控件中
            File file = new File(list.get(i));
            // Glide decodes the file as a bitmap into the cell and shows icon_new1 if loading
            // fails.
            Glide.with(activity).load(file).asBitmap().error(R.mipmap.icon_new1).into(holdView.iv1);


            return view;
        }

        /**
         * Caches the cell's ImageView so that recycled views skip the lookup.
         */
        class HoldView {
            ImageView iv1;
        }
    }
}
