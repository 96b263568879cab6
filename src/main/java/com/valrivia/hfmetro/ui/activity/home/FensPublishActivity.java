/*
 * Lets the user write a post, attach up to nine photos from an album, and publish it. The grid
 * adapter and selectedPhotoList are kept in step: the album result fills both, and deleting a cell
 * removes the same position from each. Publishing runs as a chain. Luban compresses every chosen
 * photo into selectedFile, upLoad sends those files one at a time and collects each returned link,
 * and publishSubway posts the text with the comma-joined links. Without photos the chain goes
 * straight to publishSubway, and a failed step dismisses the progress dialog and stops the chain.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.ImageItem;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.ImagePickerAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FensPublishActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_act_publish)
    EditText etActPublish;
    @BindView(R.id.rv_act_publish)
    RecyclerView mRecyclerView;
    /**
     * Shows one ImageItem per selected photo. Its footer is the add button, which is removed once
     * nine photos are chosen.
     */
    private ImagePickerAdapter mAdapter;
    private View addView;

    AntiShake antiShake = new AntiShake();

    /**
     * Position in selectedFile of the next file to upload. upLoad advances it only after a
     * successful response.
     */
    private int index = 0;
    /**
     * Links returned by the server, appended in upload order and joined into the imgs parameter by
     * publishSubway.
     */
    List<String> upLoadDoneLinks = new ArrayList<>();


    /**
     * Photos returned by the album, in the same order as the adapter's items. They are passed back
     * to the album as its preselection.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    /**
     * Compressed outputs from Luban. They are cleared at the start of each publish so a retry does
     * not reuse files from an earlier attempt.
     */
    List<File> selectedFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);

        tvTittleHeader.setText("粉丝圈");

        ivBackHeader.setVisibility(View.VISIBLE);

        tvR.setVisibility(View.VISIBLE);
        tvR.setText("发布");

        initView();
    }

    private void initView() {
        mAdapter = new ImagePickerAdapter(R.layout.view_image_picker_item, new ArrayList<ImageItem>(),this);

        // Three photo cells per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        addView = View.inflate(this, R.layout.view_image_picker_add, null);
        mAdapter.addFooterView(addView);
        View view = addView.findViewById(R.id.iv_add);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhoto();
            }
        });

        // Makes the add-button footer lay out as the next grid cell after the photos rather than
        // as a full-width row.
        mAdapter.setFooterViewAsFlow(true);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both removals use the same position so the adapter items and selectedPhotoList
                // stay aligned. Removing from only one would make later deletes and the next
                // publish use the wrong photos.
                adapter.remove(position);
                selectedPhotoList.remove(position);
                // Example: with nine photos the footer was removed. Deleting one leaves eight
                // items and no footer, so the add button is attached again.
                int dataSize = adapter.getData().size();
                int footerLayoutCount = adapter.getFooterLayoutCount();
                //当总数不是最大值时，需要加号布局
                if (dataSize < 9 && footerLayoutCount == 0) {
                    adapter.addFooterView(addView);
                }
            }
        });
    }

    private void choicePhoto() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Only the camera permission is requested, since the album opens with its camera entry
        // enabled. A denial is only logged, and the album does not open.
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Request code 101 is the one onActivityResult checks. setCount(9) caps
                        // the selection, and setSelectedPhotos reopens the album with the current
                        // picks already ticked.
                        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                                .setPuzzleMenu(false)
                                .setCount(9)
                                .setSelectedPhotos(selectedPhotoList)
                                .start(101);

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) return;
        finish();
    }

    @OnClick(R.id.tv_r)
    public void publish() {
        if (antiShake.check()) return;
        // Text that is only whitespace counts as empty, and nothing is uploaded or posted.
        if (TextUtils.isEmpty(etActPublish.getText().toString().trim())) {
            Toast.makeText(activity, "请输入要发布的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedFile.clear();
        showProgressDialog("提交中..");
        // For a text-only post the links are cleared, so publishSubway sends an empty imgs value.
        if (selectedPhotoList.size() == 0) {
            upLoadDoneLinks.clear();
            publishSubway();
            return;
        }
        // The compress listener captures files, and its size is the count that tells when every
        // photo has been compressed.
        List<File> files = new ArrayList<>();
        for (Photo selectedPhoto : selectedPhotoList) {
            files.add(new File(selectedPhoto.path));
            XLog.d("原文件大小  = " + new File(selectedPhoto.path).length());
        }
        //压缩
        Luban.with(this)
                .load(files)
                .ignoreBy(70)//70以下不压缩
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file1) {
                        XLog.d("file  " + file1.isDirectory() + "  " + file1.getAbsolutePath() + "  新文件大小 size " +
                                file1.length());
                        selectedFile.add(file1);
                        // Luban calls onSuccess once per file, and the upload starts only when the
                        // last compressed file arrives. Example: three photos give three
                        // callbacks; on the third, selectedFile.size() equals 3, so upLoad begins
                        // from index 0.
                        if (selectedFile.size() == files.size()) {
                            upLoadDoneLinks.clear();
                            index = 0;
                            upLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends this attempt. Files already in selectedFile
                        // are cleared on the next publish.
                        dismissProgressDialog();
                        Toast.makeText(activity, "压缩失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * Uploads selectedFile in sequence. Each successful response appends its link and calls upLoad
     * again for the next index, so requests never overlap and the links keep the file order.
     */
    private void upLoad() {
        // End of the chain, reached once all files are sent. Example: with two files, index
        // reaches 2 after the second success and the post is made.
        if (index == selectedFile.size()) {
            XLog.d("图片上传成功");
            dismissProgressDialog();
            publishSubway();
            return;
        }
        XLog.d(selectedFile.get(index).length() + "    " + selectedFile.get(index).getPath());
        EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/upload").params("file", selectedFile.get(index), new ProgressResponseCallBack() {
            @Override
            public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
            }
        })
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A network error stops the chain. The next publish resets index, so a
                        // retry uploads all files again.
                        dismissProgressDialog();
                        Toast.makeText(activity, getString(R.string.error_net_connect) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A code of 0 means success, and data holds the link to the stored file.
                        SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                        if (simpleBean.getCode() == 0) {
                            String data = simpleBean.getData();
                            upLoadDoneLinks.add(data);
                            index++;
                            upLoad();
                        } else {
                            if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                                dismissProgressDialog();
                                Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    private void publishSubway() {
        // Joins the links with commas and then drops the trailing comma. Example: links "a" and
        // "b" give "a,b," and then "a,b". With no links, imgs is sent as an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        String link = "";
        if (upLoadDoneLinks.size() != 0) {
            for (String upLoadDoneLink : upLoadDoneLinks) {
                stringBuilder.append(upLoadDoneLink);
                stringBuilder.append(",");
            }
            link = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        EasyHttp.post("https://transit.example/app-interface/metroQuan/add")
                .params("imgs", "" + link)
                .params("video", "")
                .params("content", etActPublish.getText().toString().trim())
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dismissProgressDialog();
                        SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                        if (simpleBean.getCode() == 0) {
                            Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();

                            // Tells screens subscribed on the default EventBus to reload before
                            // this screen closes.
                            EventBus.getDefault().post(new EventMsgBean("reflesh", Constants.EVENT_REFLESH));

                            finish();
                        } else if (simpleBean.getCode() == 1001) {
                            onUnLogin();
                        } else {
                            if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                                Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the album that choicePhoto started with request code 101 are handled.
        // A cancelled album leaves the current selection unchanged.
        if (RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The album returns the whole selection, including preselected photos, so the list is
            // replaced rather than appended to.
            selectedPhotoList.clear();
            selectedPhotoList.addAll(resultList);
            // Nine is the album's maximum, so the add button is hidden. The item-child listener
            // attaches it again after a delete.
            if (selectedPhotoList.size() == 9) {
                mAdapter.removeFooterView(addView);
            }
            boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            List<ImageItem> list = new ArrayList<>();
            for (Photo selectedPhoto : selectedPhotoList) {
                list.add(new ImageItem(selectedPhoto.path));
            }
            // Rebuilds the grid from the new selection, one ImageItem per photo path.
            mAdapter.setNewData(list);
        }
    }


    /**
     * Returns the Luban output directory on external storage, creating it if needed. mkdirs
     * returns false when the directory already exists, and the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

}
