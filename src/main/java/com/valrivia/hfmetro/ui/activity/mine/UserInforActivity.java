/*
 * Shows the signed-in user's profile (name, phone, avatar) and leads to name, phone and address
 * editing and to logout. onCreate binds the views, links a photo popup to camera capture or album
 * picking, and requests the profile; the reply fills the text views and avatar and writes several
 * MySharedPreference keys. A photo from either source returns to onActivityResult with request
 * code 101, is shown at once, then uploaded, and modifyHeadPic sends the returned URL to the
 * profile-modify call. Logout fires the server request, clears stored session keys locally without
 * waiting for the reply, and closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.view.PopwPhoto;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request codes in use are 101 for both photo sources, 102 for the name editor and 103 for the
 * phone editor.
 */
public class UserInforActivity extends BaseActivity {
    public final static int PHOTO_ZOOM = 2;
    public final static int PHOTO_SHOP = 4;
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lay_name)
    LinearLayout layName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lay_phone)
    LinearLayout layPhone;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.btn_exit)
    Button btnExit;
    private String tmpImage =  Environment.getExternalStorageDirectory() + "/te.jpg";
    /**
     * Built once in onCreate and shown from the avatar row; its callback type decides the photo
     * source.
     */
    PopwPhoto popwPhoto ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        ButterKnife.bind(this);
        tvTittleHeader.setText("用户中心");
        ivBackHeader.setVisibility(View.VISIBLE);
        popwPhoto = new PopwPhoto(activity);
        popwPhoto.setPopwViewClick(new PopwPhoto.PopwViewClick() {
            @Override
            public void ViewClick(int type) {
            // Type 1 starts the camera; every other value goes to the album picker.
            if(type==1){
                takePhoto();
            }else {
                initChoose();
            }
            }
        });
        // Runs on every creation of the screen, so the fields keep their layout defaults until the
        // reply arrives.
        getUserInfo();
    }

    /**
     * One handler serves all six views in the annotation; each branch first asks antiShake.check()
     * and returns when it reports a repeated tap, so fast double taps do not open two screens or
     * two dialogs.
     */
    @OnClick({R.id.iv_back_header, R.id.lay_name, R.id.lay_phone,R.id.lay_address, R.id.btn_exit,R.id.lay_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if(antiShake.check()){return;}
                finish();
                break;
            case R.id.lay_name:
                if(antiShake.check()){return;}
                // Code 102 brings the screen back through onActivityResult, which reloads the
                // name; onActivityResult has no branch for 103.
                startActivityForResult(new Intent(activity,EditNameActivity.class),102);
                break;
            case R.id.lay_phone:
                if(antiShake.check()){return;}
                startActivityForResult(new Intent(activity,EditPhone.class),103);
                break;
            case R.id.lay_address:
                if(antiShake.check()){return;}
                startActivity(new Intent(activity,MyAddress.class));
                break;
            case R.id.btn_exit:
                if(antiShake.check()){return;}
                // Logout happens only on confirm; the cancel callback does nothing.
                MyDialog dialog = new MyDialog(activity, -1, "提示", "是否确定退出！", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {
                        // logout() only posts the request, and the local clearing below runs
                        // straight away without waiting for its reply, so the stored session is
                        // emptied whatever the server answers.
                        logout();
                        MySharedPreference.save("userid", "", getApplicationContext());
                        MySharedPreference.save("ishuan","1",getApplicationContext());
                        MySharedPreference.save( "Historystartid", "",getApplicationContext());
                        MySharedPreference.save( "isPagdUser", "",getApplicationContext());
                        // Resets the saved ride code choice to hefeiditie so the next user starts
                        // from that code.
                        UserInfoMgr.saveSelectRideCode(HFDTType.RideCodeType.hefeiditie);
                        finish();
                    }

                    @Override
                    public void cancleOnClick(View view) {

                    }
                });
                dialog.show();

                break;
            case R.id.lay_photo:
                if(antiShake.check()){return;}
                // The popup is anchored to the clicked row; its callback calls takePhoto or
                // initChoose.
                popwPhoto.ShowView(view);
                break;
        }

    }

    /**
     * 从相册选择图片
     */
    private void initChoose() {
        // Requests read-storage permission and, once granted, opens the EasyPhotos album with code
        // 101, the same code as the camera, so onActivityResult handles both alike. Denials are
        // only logged; the user sees no message.
        RxPermissions rxPermission = new RxPermissions(this);
        //权限
        rxPermission
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {

                        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                                .start(101);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The authority string must match a FileProvider declared for the app, or
                        // the camera has no shareable file to write into.
                        EasyPhotos.createCamera(this).setFileProviderAuthority("com.valrivia.hfmetro.provider").start(101);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Oups permission denied
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }
    //-------------------------------------------------图片结束-------------------------------------------------------------------
private void upLoadHeadImg(String path){
    // First step of an avatar change: posts the file as multipart field "file". A reply with code
    // 0 carries the stored image URL in "data", which goes on to modifyHeadPic; any other code
    // shows "msg", and parse errors are only printed.
    File file = new File(path);
    UIProgressResponseCallBack progressResponseCallBack =
            new UIProgressResponseCallBack() {
                @Override
                public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                    // Multiplying before dividing keeps integer precision: 51200 of 204800 bytes
                    // gives 5120000 / 204800 = 25 percent. The value is only logged.
                    int progress = (int)((bytesRead * 100)/ contentLength);
                    XLog.d(progress + "");
                }
            };
    EasyHttp.post(HttpConstants.NORMAL_URL3+"/file/upload")
            .params("file", file, file.getName(), progressResponseCallBack)
            .execute( new  SimpleCallBack< String >() {
                @Override
                public void onError(ApiException e) {
                    showToast(e.getMessage());
                }
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("code") != 0) {
                            showToast(jsonObject.getString("msg"));
                        } else {
                            String  urlImg = jsonObject.getString("data");
                            modifyHeadPic(urlImg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
}
    /**
     * Second step of the avatar change: posts the uploaded URL as headPic together with the token.
     * The progress dialog is dismissed first on every callback path.
     */
    private void modifyHeadPic(String img) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("headPic", img);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/user/modify", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("修改成功");
                        // Writes the same "photo" key that getUserInfo fills, so the stored avatar
                        // matches the server.
                        MySharedPreference.save("photo", img, getApplicationContext());
                        // Loading through the application context ties this request to the app's
                        // lifetime rather than the activity's.
                        Glide.with(getApplicationContext()).load(img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv1);
//修改头像

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK replies are handled; a cancelled pick or edit leaves the screen as it
        // was.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                // EasyPhotos returns its selection under this key; only the first photo is used.
                ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos.get(0) != null&& resultPhotos.get(0).path!=null) {
                    File tuxiang = new File(resultPhotos.get(0).path);
                    // The local file is drawn before the upload starts, so the new avatar shows
                    // while both server calls are still running.
                    Glide.with(this).load(tuxiang).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv1);
                    upLoadHeadImg(resultPhotos.get(0).path);
                }

                boolean selectedOriginal = intent.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);

            }
            if(requestCode==102){
                // The name editor is expected to have saved the new name under "name"; the view is
                // refilled from that key, with an empty string as default.
                String  username =  MySharedPreference.get("name", "",getApplicationContext());
                tvName.setText(username);

            }

        }
    }

    //--------------------接口------------------------------------
    private  void getUserInfo(){

        // Fetches the profile by token. On code 0 the "data" object's mobile is stored under both
        // "userName" and "mobile", headPic under "photo" and name under "name" after
        // Tools.NullToString, and the same fields fill the name, phone and circular avatar.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/user/get", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        //手机账号（目前的电话号码）
                        MySharedPreference.save("userName", data.optString("mobile"), getApplicationContext());
                        //电话号码
                        MySharedPreference.save("mobile", data.optString("mobile"), getApplicationContext());
                        MySharedPreference.save("photo", data.optString("headPic"), getApplicationContext());
                        MySharedPreference.save("name", Tools.NullToString(data.optString("name")), getApplicationContext());
                        tvName.setText(Tools.NullToString(data.optString("name")));
                        tvPhone.setText(data.optString("mobile"));
                        Glide.with(getApplicationContext()).load(data.optString("headPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv1);
                        MySharedPreference.save("name",Tools.NullToString(data.optString("name")), getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //登出
    void logout() {

        // Asks the server to end the session for the current token; the reply body is not read,
        // and only a failure shows a toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/user/logout", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                dismissProgressDialog();
            }
        });
    }
}
