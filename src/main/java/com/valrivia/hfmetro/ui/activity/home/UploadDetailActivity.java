/*
 * Fetches one incident report by its id and fills in the detail labels. onCreate calls initData.
 * On code 0 the reply goes to show, code 1001 goes to onUnLogin, and any other code shows the
 * server's message. show draws each comma-separated image URL as a 96dp square thumbnail loaded by
 * Glide.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.UploadDetailBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 上报详情: one of my incident reports, fetched by the int extra "id" from UploadRecordActivity.
 */
public class UploadDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_type_act_upload_detail)
    TextView tvType;
    @BindView(R.id.tv_time_act_upload_detail)
    TextView tvTime;
    @BindView(R.id.tv_status_act_upload_detail)
    TextView tvStatus;
    @BindView(R.id.tv_location_act_upload_detail)
    TextView tvLocation;
    @BindView(R.id.tv_content_act_upload_detail)
    TextView tvContent;
    @BindView(R.id.tv_video_act_upload_detail)
    TextView tvVideo;
    @BindView(R.id.ll_img_act_upload_detail)
    LinearLayout llImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("上报详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        initData();
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    private void initData() {
        showProgressDialog();
        EasyHttp.post(HttpConstants.UPLOAD_DETAIL)
                .params("id", "" + getIntent().getIntExtra("id", 0))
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
                        UploadDetailBean bean = new Gson().fromJson(s, UploadDetailBean.class);
                        if (bean.getCode() == 0) {
                            show(bean.getData());
                        } else if (bean.getCode() == 1001) {
                            onUnLogin();
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void show(UploadDetailBean.DataBean data) {
        tvType.setText(data.getType());
        tvTime.setText(DateUtils.getDateToString(data.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // Status is compared as a string: only exactly "0" shows 未处理, and any other value, null
        // included, shows 已处理.
        tvStatus.setText("0".equals(data.getStatus()) ? "未处理" : "已处理");
        // The two location parts are joined with one space between them.
        tvLocation.setText(Tools.NullToString(data.getLoationType()) + " " + Tools.NullToString(data.getLoationInfo()));
        tvContent.setText(data.getContent());
        // Only whether a video exists is shown, never the video itself.
        tvVideo.setText(TextUtils.isEmpty(data.getVideo()) ? "无" : "已上传");
        // Clearing first keeps a repeated show from stacking a second set of thumbnails.
        llImg.removeAllViews();
        // A null or empty imgs value leaves the image row empty.
        if (TextUtils.isEmpty(data.getImgs())) {
            return;
        }
        int size = Tools.dp2px(this, 96);
        // "a.jpg,b.jpg" gives two thumbnails; a trailing comma adds none, because split drops
        // trailing empty strings.
        for (String img : data.getImgs().split(",")) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Each thumbnail gets an 8dp gap on its right.
            lp.rightMargin = Tools.dp2px(this, 8);
            llImg.addView(iv, lp);
            Glide.with(this).load(img).placeholder(R.mipmap.pic_load_fail).into(iv);
        }
    }
}
