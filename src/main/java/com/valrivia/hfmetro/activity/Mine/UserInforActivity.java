/*
 * Shows the signed-in user's profile and lets the user edit it or replace the head picture. Name,
 * phone and picture address are cached in MySharedPreference. onResume shows the cached values at
 * once, then getUserInfo posts the stored token and, on code 0, rewrites the cache and the views.
 * A new picture goes from camera or gallery to the system crop screen, is saved to tmpImage by
 * savePicToSdcard, is uploaded by modifyPhoto, and its returned address is sent to the profile
 * endpoint by modifyHeadPic. Request codes passed to startActivityForResult route each step
 * through onActivityResult.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.beiing.roundimage.RoundImageView;
import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.dialog.MyDialog;
import com.valrivia.hfmetro.dialog.MyDialogOnClick;
import com.valrivia.hfmetro.util.GlideCircleTransform;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.Tools;
import javax.net.ssl.HttpsURLConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

//用户信息
public class UserInforActivity extends AActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields. The avatar view is also a click target and
     * the anchor the photo popup is shown over.
     */
    @BindView(R.id.round_imageview)
    RoundImageView roundImageview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Created on the first avatar tap and reused on every later tap.
     */
    PopupWindow pop_pohoto;
    /**
     * Compared with the result code, not the request code: 0 is Activity.RESULT_CANCELED, so any
     * cancelled step ends the picture flow.
     */
    public static final int NONE = 0;//什么也不做
    public static final int PHOTOZOOM = 2;//系统相册返回码
    public static final int PHOTORESOULT = 3;//系统裁剪返回码
    public static final int PHOTOHRAPH = 4;//系统拍照返回码
    public static final String IMAGE_UNSPECIFIED = "image/*"; //图片格式
    /**
     * One fixed file in the external storage root is shared by the camera output, the saved crop
     * result and the upload. Each new picture overwrites it. The camera intent builds the same
     * path from the same directory and "te.jpg".
     */
    private String tmpImage = Environment.getExternalStorageDirectory() + "/te.jpg";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        // Binding must come before the title is set, because tvTitle is one of the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("用户中心");
    }

    @Override
    public void onResume() {
        //显示信息
        tvName.setText(MySharedPreference.get("name", "", getApplicationContext()));
        // The cached values show at once, with "" when nothing was saved yet, so the screen is
        // filled before the server answers.
        tvPhone.setText(MySharedPreference.get("userName", "", getApplicationContext()));
        // The photo preference holds whatever headPic the server last returned. Glide crops it to
        // a circle with GlideCircleTransform and shows the default avatar if loading fails.
        if (MySharedPreference.get("photo", "", getApplicationContext()).contains("http")) {
            //是否是外链
            Glide.with(this).load(MySharedPreference.get("photo", "", getApplicationContext()))
                    .transform(new GlideCircleTransform(getApplicationContext()))
                    .error(R.mipmap.weidenglu_touxiang)
                    .into(roundImageview);
        } else {
            Glide.with(this).load(MySharedPreference.get("photo", "", getApplicationContext()))
                    .transform(new GlideCircleTransform(getApplicationContext()))
                    .error(R.mipmap.weidenglu_touxiang)
                    .into(roundImageview);
        }
        //调用获取个人中心信息的接口
        getUserInfo();
        // getUserInfo runs on every resume, so coming back from the edit screens refetches the
        // profile from the server.
        super.onResume();
    }

    //获取个人中心信息的方法
    private void getUserInfo() {
        // The builder comes from the shared OkHttpFinal instance. Each request sets the
        // HttpsConfig socket factory and the platform default hostname verifier on it before
        // posting.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // The token sent is the value stored under "userid". It is "" after logout or after a -20
        // answer.
        RequestParams params = new RequestParams();
        //请求参数
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/get");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get",
                params, builder, new MyHttpReqCallback(getApplicationContext()) {
                    @Override
                    public void onMySuccess(String s) {
                        String result = s;
                        System.out.println(">>>>>>" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The server sends the status as a string under "code", so it is read
                            // as text and parsed to an int before the switch.
                            int status = Integer.parseInt(jsonObject.getString("code"));
                            switch (status) {
                                case 0:
                                    // On code 0, "data" carries mobile, name and headPic. Mobile
                                    // is stored under "userName", the key tvPhone reads.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    //存储个人信息
                                    MySharedPreference.save("userName", data.getString("mobile"), getApplicationContext());
                                    MySharedPreference.save("name", data.getString("name"), getApplicationContext());
                                    MySharedPreference.save("photo", data.getString("headPic"), getApplicationContext());
                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so a missing name shows as empty instead of the word
                                    // null.
                                    if (data.getString("name").equals("null") || data.getString("name") == null) {
                                        tvName.setText("");
                                    } else {
                                        tvName.setText(MySharedPreference.get("name", "", activity));
                                    }

                                    tvPhone.setText(MySharedPreference.get("userName", "", getApplicationContext()));
                                    if (MySharedPreference.get("photo", "", getApplicationContext()).contains("http")) {
                                        Glide.with(activity).load(
                                                MySharedPreference.get("photo", "", getApplicationContext()))
                                                .transform(new GlideCircleTransform(getApplicationContext()))
                                                .error(R.mipmap.weidenglu_touxiang)
                                                .into(roundImageview);
                                    } else {
                                        Glide.with(activity).load(
                                                MySharedPreference.get("photo", "", getApplicationContext()))
                                                .transform(new GlideCircleTransform(getApplicationContext()))
                                                .error(R.mipmap.weidenglu_touxiang)
                                                .into(roundImageview);
                                    }
                                    break;
                                case -20:
                                    // Code -20 clears the token and sets "index" to "1", opens
                                    // LoginActivity, then finishes so Back does not return to this
                                    // screen.
                                    MySharedPreference.save("userid", "", getApplicationContext());
                                    MySharedPreference.save("index", "1", getApplicationContext());
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                default:
                                    // Any other code shows the server's "msg" text as a toast.
                                    Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            // A missing key throws JSONException, which is only printed.
                            // super.onMySuccess still runs after it.
                            e.printStackTrace();
                        }
                        super.onMySuccess(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        super.onFailure(i, s);
                    }
                });
    }

    /**
     * One handler serves six views, picked by view id.
     */
    @OnClick({R.id.ll_edit_name, R.id.ll_edit_phone, R.id.ll_edit_pass, R.id.tv_exit, R.id.round_imageview, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                //确认后退出登录
                MyDialog myDialog = new MyDialog(activity, -1, "提示", "是否确定退出！", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View v) {
                        MySharedPreference.save("userid", "", getApplicationContext());
                        MySharedPreference.save("ishuan", "1", getApplicationContext());
                        MySharedPreference.save("Historystartid", "", getApplicationContext());
                        finish();
                    }

                    @Override
                    public void cancleOnClick(View v) {

                    }
                });
                myDialog.show();
                break;
            case R.id.round_imageview:
                showPopupWindow();
                break;
            case R.id.ll_edit_name:
                Intent intent1 = new Intent(getApplicationContext(), EditNameActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_edit_phone:
                Intent intent2 = new Intent(getApplicationContext(), EditPhoneActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_edit_pass:
                Intent intent3 = new Intent(getApplicationContext(), EditPassActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_address:
                Intent intent4 = new Intent(UserInforActivity.this, RecipeAddressActivity.class);
                // RecipeAddressActivity receives "type" 0 from this entry point.
                intent4.putExtra("type", 0);
                startActivity(intent4);
                break;
        }
    }

    //弹框显示
    private void showPopupWindow() {
        // The window, its inflated view and its three listeners are built once. Later taps only
        // show it again.
        if (pop_pohoto == null) {
            View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_photo, null);
            // MATCH_PARENT in both directions makes the popup cover the screen. It is shown
            // centred over roundImageview.
            pop_pohoto = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupView.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is set before RequestPermission is called. When CAMERA is
                    // granted, the camera writes straight to te.jpg and returns with PHOTOHRAPH.
                    // If it is refused, the popup stays open.
                    String[] per = {Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean connect) {
                            if (connect) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "te.jpg")));
                                startActivityForResult(intent, PHOTOHRAPH);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            popupView.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean connect) {
                            if (connect) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType(IMAGE_UNSPECIFIED);
                                startActivityForResult(intent, PHOTOZOOM);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);

                }
            });
            popupView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_pohoto.dismiss();
                }
            });
        }
        pop_pohoto.showAtLocation(roundImageview, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, backing out of the crop screen gives result code 0, so nothing is saved or
        // uploaded.
        if (resultCode == NONE)
            return;
        // The camera case comes before the null check on data, because its image is read from the
        // tmpImage file and not from the returned intent.
        if (requestCode == PHOTOHRAPH) {
            // 拍照结果保存在根目录下的临时文件中
            File picture = new File(tmpImage);
            startPhotoZoom(Uri.fromFile(picture));
        }

        if (data == null)
            return;

        if (requestCode == PHOTOZOOM) {
            startPhotoZoom(data.getData());
        }
        // Crop results arrive in the extras under "data", because startPhotoZoom asked for
        // return-data.
        if (requestCode == PHOTORESOULT) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                if (photo == null)
                    return;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                // The bitmap is written over tmpImage. An empty return means the write failed, and
                // the upload is skipped.
                if (savePicToSdcard(photo, tmpImage).isEmpty())
                    return;
                modifyPhoto(tmpImage);
                Log.e("tttttt1",tmpImage.toString());
            }
        }
    }

    /**
     * Sends any image Uri, camera file or gallery pick, to the system crop action. With aspect 1:1
     * and output 200 by 200, the result is a 200 by 200 square bitmap that returns as
     * PHOTORESOULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * Returns filePath after writing the bitmap as JPEG at quality 70, or "" if an IOException
     * occurs. A null bitmap returns the path unchanged and writes nothing.
     */
    private String savePicToSdcard(Bitmap mBitmap, String filePath) {
        String mFilePath = filePath;
        if (mBitmap != null) {
            File f = new File(filePath);
            try {
                FileOutputStream fos = new FileOutputStream(f);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                mFilePath = "";
            }
        }
        return mFilePath;
    }

    //修改用户照片
    private void modifyPhoto(String filePath) {
        // The progress dialog stays up until the upload answers. The file goes as a multipart part
        // named "file" to the NORMAL_URL3 base, while the profile calls use NORMAL_URL2.
        showProgressDialog();
        File file = new File(filePath);
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("file", file);
        Log.e("log11111", "modifyPhoto: "+params );
        Log.e("tttttt2",filePath);
        Log.e("tttttt3","" +file);
        HttpRequest.post(AppHttpUrl.NORMAL_URL3 + "/file/upload",
                params, builder, new MyHttpReqCallback(this) {
                    @Override
                    public void onMySuccess(String s) {
                        // The dialog is dismissed here and again after the switch, for every code.
                        dismissProgressDialog();
                        String result = s;
                        System.out.println(">>>666>>>" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = Integer.parseInt(jsonObject.getString("code"));
                            switch (status) {
                                case 0:
                                    // Code 0 means the upload succeeded, and "data" holds the
                                    // address passed to modifyHeadPic.
                                    getUserInfo();
                                    // The address is read as a plain string. It goes to
                                    // modifyHeadPic, which sends it to the profile and stores it
                                    // as the new photo.
                                    String date = jsonObject.getString("data");
                                    showProgressDialog();
                                    Log.e("log11112", "onMySuccess: "+date );
                                    Log.e("tttttt4",date);
                                    modifyHeadPic(date);
                                    break;
                                // The login redirect here is keyed on 20. getUserInfo and
                                // modifyHeadPic check -20.
                                case 20:
                                    // Unlike the -20 branch in getUserInfo, this branch keeps the
                                    // stored token and only sets "index" before opening
                                    // LoginActivity.
                                    MySharedPreference.save("index", "1", getApplicationContext());
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                default:
                                    // Other codes show the server's "msg" through the base class
                                    // toast.
                                    showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                        super.onMySuccess(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A network failure also dismisses the dialog, so it does not stay on
                        // screen.
                        dismissProgressDialog();
                        super.onFailure(i, s);
                    }
                });
    }

    //修改用户头像URL
    private void modifyHeadPic(final String url) {
        // The url is final so the callback can store exactly the value that was sent. The request
        // carries headPic together with the token, posted to /user/modify.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        //请求参数
        params.addFormDataPart("headPic", url);
        Log.e("tttttt5",url);
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/modify");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/modify",
                params, builder, new MyHttpReqCallback(getApplicationContext()) {
                    @Override
                    public void onMySuccess(String s) {
                        dismissProgressDialog();
                        String result = s;
                        System.out.println(">>>>>>" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = Integer.parseInt(jsonObject.getString("code"));
                            switch (status) {
                                case 0:
                                    // On code 0, the url that was sent, not a value from the
                                    // response, becomes the cached photo, and the avatar is
                                    // reloaded from it.
                                    MySharedPreference.save("photo", url, getApplicationContext());
                                    if (MySharedPreference.get("photo", "", getApplicationContext()).contains("http")) {
                                        Glide.with(activity).load(
                                                MySharedPreference.get("photo", "", getApplicationContext()))
                                                .error(R.mipmap.weidenglu_touxiang)
                                                .transform(new GlideCircleTransform(getApplicationContext()))
                                                .into(roundImageview);
                                    } else {
                                        Glide.with(activity).load(
                                                MySharedPreference.get("photo", "", getApplicationContext()))
                                                .error(R.mipmap.weidenglu_touxiang)
                                                .transform(new GlideCircleTransform(getApplicationContext()))
                                                .into(roundImageview);
                                    }
                                    break;
                                case -20:
                                    // Code -20 sets "index" and opens LoginActivity without
                                    // clearing the stored token, then finishes this screen.
                                    MySharedPreference.save("index", "1", getApplicationContext());
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                default:
                                    showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is closed for every outcome that got a response, including a
                        // JSONException.
                        dismissProgressDialog();
                        super.onMySuccess(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failure also closes the dialog before the shared callback's own
                        // failure handling runs.
                        dismissProgressDialog();
                        super.onFailure(i, s);
                    }
                });
    }
}
