/*
 * Shows one post passed in through intent extras: author, time and text, a three-column image grid
 * that opens a full-screen viewer, and a paged comment list fetched by POST. onCreate binds the
 * views, fills the header from the parcelable and calls initData for page one. The adapter's
 * load-more callback advances pageIndex and calls initData again, which appends each page to
 * rowsTotal. favour toggles the like on the server and mirrors it in the UI. comment opens
 * CommentActivity, and a successful result resets paging and reloads. onDestroy posts the final
 * like state and the number of loaded comments on EventBus.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.CommentListBean;
import com.valrivia.hfmetro.bean.EventFavourChangeBean;
import com.valrivia.hfmetro.bean.FensBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.CommentAdapter;
import com.valrivia.hfmetro.view.adapter.FensItemAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FensDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_header_act_fens_detail)
    ImageView ivHeaderActFensDetail;
    @BindView(R.id.tv_name_act_fens_detail)
    TextView tvNameActFensDetail;
    @BindView(R.id.tv_time_act_fens_detail)
    TextView tvTimeActFensDetail;
    @BindView(R.id.tv_content_act_fens_detail)
    TextView tvContentActFensDetail;
    @BindView(R.id.rv_act_fens_detail)
    RecyclerView rvActFensDetail;
    @BindView(R.id.iv_favour_act_fens_detail)
    ImageView ivFavourActFensDetail;
    @BindView(R.id.tv_favour_act_fens_detail)
    TextView tvFavourActFensDetail;
    @BindView(R.id.ll_favour_act_fens_detail)
    LinearLayout llFavourActFensDetail;
    @BindView(R.id.iv_comment_act_fens_detail)
    ImageView ivCommentActFensDetail;
    @BindView(R.id.tv_comment_act_fens_detail)
    TextView tvCommentActFensDetail;
    @BindView(R.id.ll_comment_act_fens_detail)
    LinearLayout llCommentActFensDetail;
    @BindView(R.id.rv_img_act_fens_detail)
    RecyclerView rvImgActFensDetail;

    /**
     * Post read from the "fensData" extra; its id keys every request, so initData, favour and
     * comment all depend on onCreate having set it.
     */
    private FensBean.RowsBean bean;

    /**
     * Current like state, flipped only after the server confirms a like or cancel.
     */
    private boolean isLike;
    /**
     * Like state on entry, compared with isLike in onDestroy to report whether the user changed
     * it.
     */
    private boolean isLikeOri;

    /**
     * List position from the "position" extra (default 0), returned unchanged in the destroy
     * event.
     */
    private int position;
    private CommentAdapter commentAdapter;
    /**
     * One-based page number sent as pageNo; raised before each load-more and lowered again if that
     * request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Every comment page loaded so far; after two full pages and a page of 5 rows it holds 45
     * rows, and that size is what onDestroy reports.
     */
    List<CommentListBean.RowsBean> rowsTotal = new ArrayList<>();

    /**
     * back and comment return early when check() is true; favour has no such guard here.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fens_detail);
        ButterKnife.bind(this);

        tvTittleHeader.setText("粉丝圈");
        ivBackHeader.setVisibility(View.VISIBLE);

        // Without an intent only the header is set up; the comment list, adapter and bean stay
        // unset.
        if (getIntent() == null)
            return;

        String imgs = getIntent().getStringExtra("imgs");
        //图片显示
        if (!TextUtils.isEmpty(imgs)) {
            // imgs is a comma-separated list, so "a.jpg,b.jpg" gives two grid cells; the list is
            // captured by the click listener to look up the tapped URL.
            final List<String> imgList = Arrays.asList(imgs.split(","));
            GridLayoutManager layoutManagerImg = new GridLayoutManager(this, 3);
            rvImgActFensDetail.setLayoutManager(layoutManagerImg);
            FensItemAdapter adapterImg = new FensItemAdapter(imgList, this);
            rvImgActFensDetail.setAdapter(adapterImg);
            // A tap opens an image viewer anchored on that cell's ImageView, showing only the
            // tapped URL.
            adapterImg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //全屏显示图片
                    new XPopup.Builder(FensDetailActivity.this)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_item_rv_fens_item), imgList.get(position), new XPopupImageLoader() {
                                @Override
                                public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                    // Loads at original size so the full-screen image is not
                                    // scaled down to the view's bounds.
                                    Glide.with(imageView).load(uri).apply(new RequestOptions()
                                            .override(SIZE_ORIGINAL)).into(imageView);
                                }

                                @Override
                                public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                    try {
                                        // Blocks until Glide has downloaded the file; any
                                        // exception is printed and null is returned.
                                        return Glide.with(context).downloadOnly().load(uri).submit().get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                }
                            })
                            .show();
                }
            });
        }


        //评论
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvActFensDetail.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive later through setNewData in initData.
        commentAdapter = new CommentAdapter(null, this);
        rvActFensDetail.setAdapter(commentAdapter);

        bean = getIntent().getParcelableExtra("fensData");
        position = getIntent().getIntExtra("position", 0);
        // Only a value of 1 counts as liked; any other value shows the unliked state.
        isLike = bean.getIsLike() == 1;
        isLikeOri = bean.getIsLike() == 1 ? true : false;

        // Icon and text colour follow isLike; favour's success branch swaps between the same two
        // pairs.
        ivFavourActFensDetail.setImageResource(isLike ? R.mipmap.icon_dianzan023x : R.mipmap.icon_dianzan013x);
        tvFavourActFensDetail.setTextColor(getResources().getColor(isLike ? R.color.colorPrimary : R.color.gray99));

        // An empty name falls back to a fixed placeholder label.
        tvNameActFensDetail.setText(TextUtils.isEmpty(bean.getName()) ? "匿名" : bean.getName());
        tvContentActFensDetail.setText(bean.getContent());
        tvTimeActFensDetail.setText(DateUtils.getDateToString(bean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        // Circle-cropped avatar, with a placeholder while loading and a fallback image when the
        // URL is null.
        Glide.with(this).load(bean.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.icon_txd3x)//加载中显示的图片
                .fallback(R.mipmap.icon_txd3x)//加载不到时的替代图
                .into(ivHeaderActFensDetail);


        // pageIndex is raised before fetching, so initData requests the next page; its error path
        // undoes the increment.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                initData();
                XLog.d("加载更多  pageIndex=" + pageIndex);

            }
        }, rvActFensDetail);

        initData();
    }

    private void initData() {
        // The progress dialog is only shown for page one; later pages rely on the adapter's
        // load-more footer.
        if (pageIndex == 1) {
            showProgressDialog();
        }
        XLog.d("pageIndex=" + pageIndex);

        // All parameters are sent as strings, built by concatenating numbers with an empty string.
        PostRequest postRequest = EasyHttp.post("https://metro.example/hfmetro-app-interface/metroQuan/commentList")
                .params("metroQuanId", "" + bean.getId())
                .params("token", UserInfoMgr.getToken())
                .params("pageNo", "" + pageIndex)
                .params("pageSize", "" + pageSize);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, getString(R.string.error_network) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                // A failed later page rolls pageIndex back and marks load-more failed, so a retry
                // asks for the same page; a failed page one only shows the toast.
                if (pageIndex > 1) {
                    pageIndex--;
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();

                Gson gson = new Gson();
                CommentListBean commentListBean = gson.fromJson(response, CommentListBean.class);

                // Code 0 is success, 1001 goes to onUnLogin, and any other code toasts the server
                // message if there is one.
                if (commentListBean.getCode() == 0) {
                    List<CommentListBean.RowsBean> rows = commentListBean.getRows();
                    if (rows != null) {
                        // New rows are appended and the whole accumulated list is handed to the
                        // adapter. A short page, e.g. 7 rows when pageSize is 20, ends load-more;
                        // a full page of 20 leaves it open.
                        rowsTotal.addAll(rows);
                        commentAdapter.setNewData(rowsTotal);
                        if (rows.size() < pageSize) {
                            commentAdapter.loadMoreEnd(true);
                        }
                    }

                } else if (commentListBean.getCode() == 1001) {
                    onUnLogin();
                } else {
                    if (!TextUtils.isEmpty(commentListBean.getMsg()))
                        Toast.makeText(activity, commentListBean.getMsg(),
                                Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        // Ignores the tap when the AntiShake check reports it too soon.
        if (antiShake.check())return;
        finish();
    }

    @OnClick(R.id.ll_favour_act_fens_detail)
    public void favour() {

        // Picks the endpoint from the current state: a liked post calls cancelLike, otherwise
        // like.
        PostRequest postRequest = EasyHttp.post(isLike ? "https://metro.example/hfmetro-app-interface/metroQuan/cancelLike"
                : "https://metro.example/hfmetro-app-interface/metroQuan/like")
                .params("metroQuanId", "" + bean.getId())
                .params("token", UserInfoMgr.getToken());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, getString(R.string.error_network) + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();

                Gson gson = new Gson();
                SimpleBean reportBean = gson.fromJson(response, SimpleBean.class);

                // The icon and colour are swapped before isLike is flipped, because both ternaries
                // read the old value.
                if (reportBean.getCode() == 0) {
                    ivFavourActFensDetail.setImageResource(isLike ? R.mipmap.icon_dianzan013x : R.mipmap.icon_dianzan023x);
                    tvFavourActFensDetail.setTextColor(getResources().getColor(isLike ? R.color.gray99 : R.color.colorPrimary));
                    isLike = !isLike;
                } else if (reportBean.getCode() == 1001) {
                    onUnLogin();
                } else {
                    if (!TextUtils.isEmpty(reportBean.getMsg()))
                        Toast.makeText(activity, reportBean.getMsg(),
                                Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // The local bean here hides the post field. The event carries 1004, the list position, the
        // final like state, the count of loaded comments and whether the like differs from its
        // state on entry.
        EventFavourChangeBean bean = new EventFavourChangeBean(1004, position, isLike, rowsTotal.size(),isLikeOri!=isLike);
        EventBus.getDefault().post(bean);
        super.onDestroy();
    }

    @OnClick(R.id.ll_comment_act_fens_detail)
    public void comment() {
        if (antiShake.check()) return;
        // Passes the post id as a string; request code 100 is what onActivityResult checks for.
        Intent intent = new Intent(FensDetailActivity.this, CommentActivity.class);
        intent.putExtra("id", "" + bean.getId());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK for request 100. It resets to page one, clears the accumulated
        // rows and notifies the adapter so the old list empties before page one is fetched again
        // with the progress dialog.
        if (resultCode == RESULT_OK && requestCode == 100) {
            //评论完成,刷新评论列表
            pageIndex = 1;
            rowsTotal.clear();
            commentAdapter.notifyDataSetChanged();
            initData();
        }

    }
}
