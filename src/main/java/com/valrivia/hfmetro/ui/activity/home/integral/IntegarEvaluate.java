/*
 * Rates the item whose picture arrives in the img extra: the user sets stars, writes text and
 * attaches photos, then the evaluation is submitted. Photos come from the camera or album through
 * a popup over the photo grid and return in onActivityResult. Tapping save either submits at once
 * or first compresses every picked image, uploads the compressed files and joins the returned
 * values into evaluateImgs. The steps are chained through handler messages: 0 starts compression,
 * finished compression starts the upload, and 1 sends the evaluation with the id from the starting
 * intent. A successful evaluation returns RESULT_OK and closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.hedgehog.ratingbar.RatingBar;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.view.PopwPhoto;
import com.valrivia.hfmetro.view.adapter.Photodapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IntegarEvaluate extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_evaluate_goods)
    ImageView ivEvaluateGoods;
    @BindView(R.id.ratingbar1)
    RatingBar ratingbar1;
    @BindView(R.id.et_confirm_evaluate)
    EditText etConfirmEvaluate;
    @BindView(R.id.rv_evaluate_photo)
    RecyclerView rvEvaluatePhoto;


    /**
     * Local paths of picked photos in grid order; the adapter is given this list again after every
     * change.
     */
    List<String> imgList = new ArrayList<>();
    Photodapter photodapter;
    PopwPhoto popwPhoto;
    /**
     * Star rating sent as text; it stays "0" if the rating bar is never touched.
     */
    String star = "0";
    /**
     * Grid slot of the last tapped photo; onActivityResult uses it to decide between replacing an
     * entry and appending one.
     */
    int photoIndex = -1;
    /**
     * Comma-joined values returned by the upload, or empty when no photos are attached; evaluate()
     * sends it unchanged.
     */
    String evaluateImgs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integar_evaluate);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        tvTittleHeader.setText("商品评价");
        ratingbar1.setStarCount(5);
        ratingbar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The int cast truncates, so a rating of 3.5 is sent as 3.
                star = "" + (int) RatingCount;
            }
        });
        Glide.with(activity).load(getIntent().getStringExtra("img")).into(ivEvaluateGoods);

        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        rvEvaluatePhoto.setLayoutManager(manager);
        photodapter = new Photodapter(getApplicationContext());
        rvEvaluatePhoto.setAdapter(photodapter);
        photodapter.setList(imgList);
        photodapter.setItemClick(new Photodapter.ItemClick() {
            @Override
            public void itemClick(int position, int type) {
                // type -1 removes the photo at position. Any other type remembers the slot and
                // opens the camera/album popup anchored on the grid.
                if (type == -1) {
                    imgList.remove(position);
                    photodapter.setList(imgList);
                } else {
                    photoIndex = position;
                    popwPhoto.ShowView(rvEvaluatePhoto);
                }
            }
        });
        // Created after the item listener is set, but that listener only reads popwPhoto when
        // tapped, and by then it is assigned.
        popwPhoto = new PopwPhoto(activity);
        popwPhoto.setPopwViewClick(new PopwPhoto.PopwViewClick() {
            @Override
            public void ViewClick(int v) {
                // 1 opens the camera and any other value opens the album; both report back through
                // request code 101.
                if (v == 1) {
                    takePhoto();
                } else {
                    initChoose();
                }
            }
        });
    }

    @OnClick({R.id.iv_back_header, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_r:
                if (antiShake.check()) {
                    return;
                }
                // The dialog stays up through compression, upload and evaluation; each failure
                // path and the final response dismiss it.
                showProgressDialog();
                if (imgList.size()==0) {
                    evaluateImgs = "";
                    // With no photos, compression and upload are skipped and evaluateImgs goes out
                    // empty.
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }
                break;
        }
    }

    /**
     * Created on the main thread, so its messages run there: 0 starts compression and 1 sends the
     * evaluation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Results of an earlier attempt are cleared so the count check in YaSuo sees
                    // only this run's files.
                    selectedFile.clear();
                    YaSuo();
                    break;
                case 1:
                    evaluate();
                    break;
            }
        }
    };

    void  YaSuo() {
        List<File> files = new ArrayList<>();
        for (String path : imgList) {
            files.add(new File(path));
            XLog.d("原文件大小  = " + new File(path).length());
        }
        // Each image reports through its own onSuccess call; files under the ignoreBy threshold
        // are returned without compression.
        Luban.with(this)
                .load(files)
                .ignoreBy(80)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        XLog.d("file  " + file.isDirectory() + "  " + file.getAbsolutePath() + "  新文件大小 size " + file.length());
                        selectedFile.add(file);
                        // Upload starts only once every input file has produced a result, e.g. on
                        // the third callback for three photos.
                        if (selectedFile.size() == files.size()) {
                            upLoadHeadImg();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One failed image aborts the whole save; the user has to tap save again.
                        dismissProgressDialog();
                        Toast.makeText(activity, "压缩失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .launch();
    }

    /**
     * Compressed files collected by YaSuo and sent together by upLoadHeadImg.
     */
    List<File> selectedFile = new ArrayList<>();

    void upLoadHeadImg() {
        UIProgressResponseCallBack progressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Percent of bytes sent, e.g. 512 of 2048 gives 25; it is only logged.
                int progress = (int) (bytesRead * 100 / contentLength);
                XLog.d("" + progress);
            }
        };
        PostRequest post = EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/mulUpload");
        // All compressed files go in one multipart request under the upfile field.
        post.addFileParams("upfile", selectedFile, progressResponseCallBack)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") != 0) {
                                dismissProgressDialog();
                                showToast(jsonObject.getString("msg"));
                                return;
                            } else {
                                String face = "";
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    // Builds a leading comma and strips it afterwards: data
                                    // ["a","b"] gives ",a,b", then "a,b".
                                    face = face + "," + array.getString(i);
                                }
                                evaluateImgs = face.substring(1);
                                handler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    void evaluate() {
        HashMap<String,String> params = new HashMap<String,String>();
        // id comes from the starting intent; star, content and evaluateImgs come from this
        // screen's state.
        params.put("id",getIntent().getStringExtra("id"));
        params.put("token",UserInfoMgr.getToken());
        params.put("star",star);
        params.put("evaluateContent",etConfirmEvaluate.getText().toString());
        params.put("evaluateImgs",evaluateImgs);
        MyEasyHttp.getInstance().doPostAsync(activity, "https://app.transit.example/hfmetro-app-interface/pagdPointItemOrder/evaluate", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    // code is read as a string and then parsed, so a numeric code and a
                    // numeric-string code are both accepted.
                    if (Integer.parseInt(obj.getString("code")) != 0) {
                        showToast(obj.getString("msg"));
                    } else {
                        showToast("评价成功");
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }


    private void initChoose() {
        // The album opens only when read access is granted; a denial is just logged and the photo
        // list stays as it was.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                                .start(101);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    private void takePhoto() {
        // Same flow as initChoose but for the camera; the captured photo is written through the
        // app's file provider authority.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        EasyPhotos.createCamera(this)
                                .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                                .start(101);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    // Only the first returned photo is used.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos.get(0) != null && resultPhotos.get(0).path != null) {
                        // Example: with two photos, a tap on slot 0 replaces the first path, while
                        // a slot of 2 or more appends a new one.
                        if (photoIndex < imgList.size()) {
                            imgList.set(photoIndex, resultPhotos.get(0).path);
                        } else {
                            imgList.add(resultPhotos.get(0).path);
                        }
                        photodapter.setList(imgList);
                    }
                    data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                    break;
            }
        }
    }

    private String getPath() {
        // Folder for compressed images on external storage. mkdirs returns false when the folder
        // already exists, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
}
