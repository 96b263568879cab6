/*
 * Lets the user attach up to nine photos and one video to a text entry and submit it for the
 * activity whose id arrives in the launching intent. Photos come back from the EasyPhotos album
 * (request 101), and a video comes from the album (102) or from VideoActivity (103); they are held
 * in selectedPhotoList and videoPath. Submitting runs a strict chain: an optional video upload,
 * then Luban compression of every photo into selecteZipFile, then one upload per compressed file
 * driven by index, and finally uploadSubject, which posts the text, the joined image links and
 * videoUrl. Each step starts the next only from its success callback, and every failure dismisses
 * the progress dialog and ends the chain.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.ImageItem;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.SubjectUploadAdapter;
import com.valrivia.hfmetro.view.dialog.VideoDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * SubjectUploadActivity
 * 上传活动
 */
public class SubjectUploadActivity extends BaseActivity {

    /**
     * Header and form views, filled in by ButterKnife.bind in onCreate and usable only after that
     * call.
     */
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_act_subject_upload)
    EditText etActSubjectUpload;
    @BindView(R.id.tv_pic_act_subject_upload)
    TextView tvPicActSubjectUpload;
    @BindView(R.id.rv_pic_act_subject_upload)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_video_act_subject_upload)
    TextView tvVideoActSubjectUpload;
    @BindView(R.id.iv_video_act_subject_upload)
    ImageView ivVideoActSubjectUpload;
    @BindView(R.id.bt_upload_act_subject_upload)
    Button btUploadActSubjectUpload;
    /**
     * Video-source popup built in vdieo(); kept in a field so both choice handlers can dismiss it
     * after starting their screen.
     */
    private BasePopupView bottomDialog;
    private SubjectUploadAdapter mAdapter;
    /**
     * Activity id from the "id" intent extra, 0 when the extra is absent, sent as activityId by
     * uploadSubject.
     */
    private int id;
    /**
     * Add-photo tile used as the adapter footer; removed when nine photos are chosen and re-added
     * when a removal drops the count below nine.
     */
    private View addView;


    /**
     * Null until a video is picked or recorded, in which case upload() skips the video step.
     */
    private String videoPath;//视频地址
    /**
     * Server link returned by the video upload; stays the empty string when no video is sent and
     * is posted as the video parameter.
     */
    private String videoUrl = "";
    /**
     * Each click handler returns early when check() reports a repeated click.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * Position in selecteZipFile of the next file to upload; reset to 0 once every compression has
     * finished.
     */
    private int index = 0;
    /**
     * Server links of the uploaded photos in upload order, joined with commas by uploadSubject.
     */
    List<String> upLoadDoneLinks = new ArrayList<>();
    /**
     * Photos picked in the album, also passed back to it as the preselection; the adapter items
     * are built from this list in the same order, so a removal by position is applied to both.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_upload);
        // Binding must follow setContentView because it looks the views up in the content just
        // set; the title below needs the bound fields.
        ButterKnife.bind(this);
        tvTittleHeader.setText("上传");
        ivBackHeader.setVisibility(View.VISIBLE);
        id = getIntent().getIntExtra("id", 0);


        // The adapter starts empty and onActivityResult fills it with one ImageItem per chosen
        // photo, laid out three per row.
        mAdapter = new SubjectUploadAdapter(R.layout.item_rv_subject_upload, new ArrayList<ImageItem>());
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The add tile is the adapter footer; setFooterViewAsFlow lets it take one grid cell after
        // the photos instead of a full row.
        addView = View.inflate(this, R.layout.view_image_picker_add_subject, null);
        mAdapter.addFooterView(addView);
        addView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhoto();
            }
        });
        mAdapter.setFooterViewAsFlow(true);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

        });
        // A child click on an item removes that photo from both the adapter and selectedPhotoList
        // at the same position, keeping them aligned.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
                selectedPhotoList.remove(position);

                // Put the add tile back once the count is below nine; the footerCount check stops
                // a second copy. Example: with nine photos the tile is gone, so removing one
                // leaves 8 items and 0 footers and the tile returns.
                int itemSize = adapter.getData().size();
                int footerCount = adapter.getFooterLayoutCount();
                if (itemSize < 9) {
                    if (footerCount == 0) {
                        adapter.addFooterView(addView);
                    }
                }
            }
        });
    }


    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) return;
        finish();
    }

    /**
     * Offers two video sources in a popup: recording through VideoActivity (result 103) or picking
     * from the album (result 102).
     */
    @OnClick(R.id.iv_video_act_subject_upload)
    public void vdieo() {
        if (antiShake.check()) return;
        bottomDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(new VideoDialog(this,
                        v -> {

                            startActivityForResult(new Intent(this,VideoActivity.class),103);

                            bottomDialog.dismiss();
                        },
                        v -> {

                            // Album limited to a single pick filtered to videos; the result
                            // arrives as a one-item photo list.
                            EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                                    .setCount(1)
                                    .filter("video")
                                    .start(102);
                            bottomDialog.dismiss();
                        }));
        bottomDialog.show();
    }

    /**
     * Starts the submit chain once the trimmed text is non-empty.
     */
    @OnClick(R.id.bt_upload_act_subject_upload)
    public void upload() {
        if (antiShake.check()) return;
        if (TextUtils.isEmpty(etActSubjectUpload.getText().toString().trim())) {
            Toast.makeText(activity, "请输入要上传的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first because the compression step counts entries in this list; files left from
        // an earlier try would make the count check wrong.
        selecteZipFile.clear();
        showProgressDialog("提交中..");

        // The video goes up first; its link (videoUrl) is sent with the entry, after the photos.
        if (!TextUtils.isEmpty(videoPath)) {
            // Code 0 stores the returned link in videoUrl and goes on to the photos; any other
            // code or a network error ends the chain with a message.
            EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/upload")
                    .params("file", new File(videoPath), new ProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    })
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            dismissProgressDialog();
                            Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String response) {

                            SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                            if (simpleBean.getCode() == 0) {
                                videoUrl = simpleBean.getData();
                                XLog.d("videoUrl=" + videoUrl);
                                uploadPhotos();
                            } else {
                                dismissProgressDialog();
                                if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                                    Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
            // Return here so uploadPhotos runs only from the success callback and not a second
            // time.
            return;
        }
        // No video chosen, so go straight to the photos.
        uploadPhotos();
    }

    /**
     * With no photos, clears the link list and submits at once with an empty imgs value; otherwise
     * compresses all photos into getPath(), and ignoreBy(70) sets the size below which Luban
     * leaves an image as it is.
     */
    private void uploadPhotos() {
        if (selectedPhotoList.size() == 0) {

            upLoadDoneLinks.clear();
            uploadSubject();

        } else {
            // 先压缩图片，全部压缩完成后再逐张上传
            List<File> files = new ArrayList<>();
            for (Photo p : selectedPhotoList) {
                files.add(new File(p.path));
            }
            Luban.with(this).load(files).ignoreBy(70).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {

                    XLog.d("selecteZipFile  " + selecteZipFile.size() + "  files size " + files.size() + "  新文件大小 size " + file.length() + selecteZipFile);
                    // Luban reports one output per success; uploading starts only when the count
                    // reaches the number of inputs. Example: three photos give three callbacks,
                    // and the third one calls upLoad() from index 0.
                    selecteZipFile.add(file);

                    if (selecteZipFile.size() == files.size()) {
                        upLoadDoneLinks.clear();
                        index = 0;
                        upLoad();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure ends the chain before any photo upload has started.
                    dismissProgressDialog();
                    Toast.makeText(activity, "压缩失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }).launch();

        }
    }

    /**
     * 文件上传
     */
    private void upLoad() {


        // Recursive step: once index equals the number of compressed files, every photo is up and
        // the entry is submitted. With two files, the calls at index 0 and 1 upload, and the call
        // at 2 submits.
        if (index == selecteZipFile.size()) {
            XLog.d("图片上传成功");
            uploadSubject();
            return;
        }
        XLog.d(selecteZipFile.get(index).length() + "    " + selecteZipFile.get(index).getPath());
        // Uploads the file at index; the next file is sent only from this request's success
        // callback, so uploads run one at a time.
        EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/upload")
                .params("file", selecteZipFile.get(index), new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                    }
                })
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();

                        Toast.makeText(activity, getString(R.string.error_request) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Code 0 appends the returned link and recurses for the next file; any
                        // other code stops the chain with the server message if one is given.
                        index++;

                        SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                        if (simpleBean.getCode() == 0) {
                            String doneLink = simpleBean.getData();
                            upLoadDoneLinks.add(doneLink);
                            upLoad();
                        } else {
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                                Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission, then opens the album with a camera button, at most nine
     * picks and the current selection preselected; the result returns as request 101. A denial is
     * only logged and the album does not open.
     */
    private void choicePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                            if (permission.granted) {
                                //权限允许
                                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                                        //参数说明：上下文，是否显示相机按钮，图片加载引擎
                                        .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                                        .setPuzzleMenu(false)  //拼图功能
                                        .setCount(9)//参数说明：设置相册最大可选数
                                        .setSelectedPhotos(selectedPhotoList)
                                        .start(101);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 拒绝了权限且弹出提示框了
                                XLog.d(permission.name + " is denied. More info should be provided.");
                            } else {
                                // 拒绝了权限没有弹出提示框
                                XLog.d(permission.name + " is denied.");
                            }
                        }
                );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; the request code tells which picker answered.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                //返回对象集合：
                final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The album returns the whole selection, preselected photos included, so the list
                // is replaced rather than appended to.
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                // Nine is the album cap set in choicePhoto, so the add tile is hidden once it is
                // reached.
                if (selectedPhotoList.size() == 9) {
                    mAdapter.removeFooterView(addView);
                }
//返回一个布尔值，用来标识是否选择了原图
                final boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                // Rebuild the adapter items from the selection in the same order.
                List<ImageItem> imageItemList = new ArrayList<>();

                for (Photo photo : selectedPhotoList) {
                    imageItemList.add(new ImageItem(photo.path));

                }
                mAdapter.setNewData(imageItemList);


            }
            if (requestCode == 102) {

                //返回对象集合：
                final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first result is used, since the album was limited to one video.
                videoPath = resultPhotos.get(0).path;
                XLog.d("选择视频" + videoPath);
                // The chosen video's thumbnail replaces the picker image so the user sees what
                // will be sent.
                Bitmap bitmap = Tools.getVideoThumb(videoPath);
                ivVideoActSubjectUpload.setImageBitmap(bitmap);

            }
            if (requestCode == 103) {

                // VideoActivity returns the recorded file in the "path" extra.
                videoPath = data.getStringExtra("path");

                ivVideoActSubjectUpload.setImageBitmap(Tools.getVideoThumb(videoPath));

            }
        }

    }


    /**
     * Last step of the chain: posts activityId, the comma-joined image links, an empty voice
     * value, videoUrl, the trimmed text and the user token.
     */
    private void uploadSubject() {




        StringBuilder stringBuilder = new StringBuilder();
        String linkStr = "";
        if (upLoadDoneLinks.size() != 0) {
            for (String s : upLoadDoneLinks) {
                stringBuilder.append(s);
                stringBuilder.append(",");
            }
            // Drops the trailing comma: links a and b build "a,b," and become "a,b". With no links
            // imgs stays the empty string.
            linkStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        XLog.d("stringBuilder.toString()=" + stringBuilder.toString());
        EasyHttp.post("https://api.example/app-interface/activity/signUp")
                .params("activityId", "" + id)
                .params("imgs",  linkStr)
                .params("voice", "")
                .params("video", videoUrl)
                .params("content", etActSubjectUpload.getText().toString().trim())
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();

                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The dialog is dismissed before the code is read, so every outcome clears
                        // it.
                        dismissProgressDialog();

                        SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                        // Code 0 shows success and closes the screen, 1001 goes to onUnLogin, and
                        // any other code shows the server message when it is non-empty.
                        if (simpleBean.getCode() == 0) {

                            Toast.makeText(activity, "报名成功", Toast.LENGTH_SHORT).show();
                            finish();

                        } else if (simpleBean.getCode() == 1001) {
                            onUnLogin();
                        } else if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Filled by the compress callbacks in uploadPhotos() and walked by index in upLoad().
     */
    List<File> selecteZipFile = new ArrayList<>();

    /**
     * 图片压缩输出目录
     */
    private String getPath() {
        // The Luban/image folder under external storage is created if missing; the path is
        // returned whatever mkdirs reports.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

}
