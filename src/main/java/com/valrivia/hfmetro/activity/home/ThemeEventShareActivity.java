/*
 * Lets a signed-in user post a photo story for one themed activity: a title, a text body and
 * pictures picked through GalleryFinal. The chosen pictures live in arrayList, which drives a
 * three-column grid; while fewer than three are chosen, an extra last cell opens the picker,
 * limited to the slots still free. The publish button checks title length 4–25 and body length
 * 10–700 and that at least one picture is chosen, then uploads everything in one request with the
 * files attached. On success the screen closes and sets the isAdd preference to "1", which the
 * detail page reads on its next resume.
 */
package com.valrivia.hfmetro.activity.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.adapter.FeedbackAdapter;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeust;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeustCallback;
import com.valrivia.hfmetro.util.MySharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;

public class ThemeEventShareActivity extends YiActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    FeedbackAdapter adapter;
    /**
     * Chosen photos in the order picked; the list size sets the grid length and the picker limit.
     */
    ArrayList<PhotoInfo> arrayList = new ArrayList<>();
    /**
     * Activity id from the intent, sent as id with the upload; it stays empty-initialised only
     * until onCreate overwrites it, possibly with null.
     */
    String p_id = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_theme_event_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p_id = getIntent().getStringExtra(getString(R.string.p_id));
        tv_title.setText("晒图");
        tv_r.setText("发表");
        tv_r.setVisibility(View.VISIBLE);
        setImages();
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length followed by the fixed limit text; it does
                // not cut input, because the length is checked on publish.
                tv_num.setText(s.length() + "-700字");
            }
        });
    }

    //设置图片
    void setImages() {
        recylerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new FeedbackAdapter(this, new YiAdapterListener() {
            @Override
            public int getNumber() {
                //如果size等于3就返回size，如果size小于3就返回size+1
                return ((arrayList.size() == 3) ? 0 : 1) + arrayList.size();
            }

            @Override
            public void onShow(final int number, Object hold) {
                FeedbackAdapter.HoldViewFeedback holdViewFeedback = (FeedbackAdapter.HoldViewFeedback) hold;
                // The cell number equals the list size only for the trailing add tile, which shows
                // the add icon and hides the delete icon.
                if (number + 1 > arrayList.size()) {
                    holdViewFeedback.image_logo.setImageResource(R.mipmap.yijianfankuai_tianjia);
                    holdViewFeedback.image_del.setVisibility(View.GONE);
                } else {
                    PhotoInfo photoInfo = arrayList.get(number);
                    ViewGroup.LayoutParams layoutParams = holdViewFeedback.image_logo.getLayoutParams();
                    // Glide loads each photo at the cell's layout size and crops it to fill the
                    // cell.
                    Glide.with(activity)
                            .load(photoInfo.getPhotoPath())
                            .override(layoutParams.width, layoutParams.height)
                            .centerCrop()
                            .into(holdViewFeedback.image_logo);
                    holdViewFeedback.image_del.setVisibility(View.VISIBLE);
                }
                // The listener captures this cell's index; removing that photo shifts later ones
                // down, and the full refresh rebinds every cell with new indexes.
                holdViewFeedback.image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayList.remove(number);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick(final int number) {

                //没有相机权限时先申请
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
                } else if (arrayList.size() == number) {
                    // The picker fills the remaining slots: with one photo chosen, number is 1, so
                    // up to two more may be picked.
                    int maxsize = 3 - number;
                    //调用图片选择插件
                    FunctionConfig config = new FunctionConfig.Builder()
                            .setEnablePreview(true) //设置是否打开预览功能
                            .setEnableCamera(true) //设置是否打开拍照功能
                            .setMutiSelectMaxSize(maxsize) //设置多选图片最大数
                            .build();

                    //设置插件的接口回调
                    //启动插件
                    GalleryFinal.openGalleryMuti(100, config, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Picked photos are added after the existing ones and the grid is
                            // redrawn.
                            arrayList.addAll(resultList);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        recylerView.setAdapter(adapter);
    }

    //点击事件处理
    @OnClick(R.id.tv_r)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // The limits are inclusive: a 4-character title and a 10-character body pass,
                // while 26 or 701 characters fail with a toast.
                if (et_title.getText().toString().length() >= 4 && et_title.getText().toString().length() <= 25) {
                    if (et_content.getText().toString().length() >= 10 && et_content.getText().toString().length() <= 700) {
                        if (arrayList.size() == 0) {
                            Toast.makeText(getApplicationContext(), "请选择要上传的图片", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            themeActivitySlideShow();
                        }
                    } else {
                        showToast("内容字数要在10-700个");
                    }
                } else {
                    showToast("标题字数要在4-25个");
                }
                break;
        }
    }

    /**
     * 晒图上传接口
     */
    private void themeActivitySlideShow() {
        showProgressDialog("正在加载中……");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", p_id);
        map.put("op", "themeActivitySlideShow");
        map.put("title", et_title.getText().toString());
        map.put("content", et_content.getText().toString());
        // The stored userid is sent as the token.
        map.put("token", MySharedPreference.get("userid", "", activity));

        ArrayList<File> files = new ArrayList<>();
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Each chosen photo path becomes a File; all are sent under the files field with
                // the image/png type, whatever their real format.
                File file = new File(arrayList.get(i).getPhotoPath());
                files.add(file);
            }
        }

        YiReqeust.getYiReqeust(activity).setHashMap(map)
                .addFiles("files", files, MediaType.parse("image/png"))
                .setCallBack(new YiReqeustCallback(this) {
                    @Override
                    public void onSuccessInfo(JSONObject jsonObject) {
                        showToast("成功！");
                        finish();
                        // The flag is written after finish() is requested; the detail page reads
                        // it and clears it when it resumes.
                        MySharedPreference.save("isAdd", "1", getApplicationContext());
                    }

                    @Override
                    public void onErrorInfo(JSONObject jsonObject) throws JSONException {

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
