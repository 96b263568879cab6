/*
 * Shows one metro-circle post with its comments and lets the viewer like, comment on, hide, report
 * or delete it. init reads the post id from the launching Intent, fires the detail and
 * comment-list requests, then builds the RecyclerView with a header view that holds the post
 * itself. The detail response fills that header and sets isMine and isLike, which later decide
 * which menu the corner icon opens and whether a like request is sent. Every action posts the post
 * id and the token field to a server endpoint and treats an integer "code" of 0 as success.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.routequery.AddComment;
import com.valrivia.hfmetro.adapter.PinglunAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.PinglunBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.GlideCircleTransform;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansDetails extends AActivity implements View.OnClickListener {
    String TAG="FansDetails";
    @BindView(R.id.qiehuan)
    RecyclerView recycle;
    @BindView(R.id.frame)
    TextView addpinglun;
    @BindView(R.id.add_dianzan)
    TextView addDianzan;
    private PinglunAdapter adapter;
    View headView;
    /**
     * Sent as form strings; only the first page of 20 comments is ever requested, since nothing in
     * this class changes either value.
     */
    private String pageNo = "1";
    private String pageSize = "20";
    TextView tvName;
    TextView tvTime;
    TextView tvContent;
    TextView tvPinglun;
    ImageView ivLogo;
    NineGridView nineGrid;
    ImageView ivImg;
    String id;
    /**
     * Stays null until getContentList reads it; the adapter and the hide, delete, report and like
     * requests all send this field.
     */
    String token;
    TextView tv_title;
    ImageView iv_cancle;
    /**
     * 0 until the detail response reports 1 or a like succeeds; nothing sets it back to 0, so the
     * like request goes out at most once per successful like.
     */
    int isLike = 0;
    /**
     * Chooses the corner menu: the default 0, which also holds before the detail arrives, gives
     * hide/report, any other value gives delete.
     */
    int isMine = 0;
    /**
     * Kept from the detail response so the like handler can rewrite the comment label without
     * another request.
     */
    int commentNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_details);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Order matters here: the two requests are started before the adapter and header views exist,
     * and the token read inside getContentList must happen before the adapter is built.
     */
    private void init() {
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText("详情");
        id = getIntent().getStringExtra("id");

        iv_cancle=(ImageView)findViewById(R.id.iv_cancle);
        // Both requests are asynchronous; their handlers write to the adapter and header views
        // assigned further down, so they rely on the responses arriving after init has returned.
        getXiangqing(id);//获取所有详情
        getContentList(id);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // token was filled by the getContentList call just above; building the adapter before that
        // call would hand it null.
        adapter = new PinglunAdapter(this, token);
        recycle.setAdapter(adapter);

        // Inflated without a parent and registered as the adapter's header, so the post scrolls
        // together with its comments.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_fans_details, null);
        adapter.setHeaderView(headView);
        ivImg = (ImageView) headView.findViewById(R.id.iv_img);
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        tvTime = (TextView) headView.findViewById(R.id.tv_time);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        nineGrid = (NineGridView) headView.findViewById(R.id.nineGrid);
        ivLogo = (ImageView) headView.findViewById(R.id.iv_logo);
        tvPinglun=(TextView) headView.findViewById(R.id.tv_pinglun);
        addDianzan.setOnClickListener(this);
        addpinglun.setOnClickListener(this);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isMine 0 the viewer gets hide and report options for someone else's post;
                // otherwise a delete option for their own.
                if (isMine==0){
                    View contentView =
                            LayoutInflater.from(FansDetails.this).inflate(R.layout.pop_photo, null);
                    TextView tvHide =
                            (TextView) contentView.findViewById(R.id.take);
                    TextView tvReport =
                            (TextView) contentView.findViewById(R.id.get);
                    tvHide.setText("屏蔽此动态");
                    tvReport.setText("举报此动态");
                    TextView cancel =
                            (TextView) contentView.findViewById(R.id.cancle);
                    final PopupWindow poWindow =
                            new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    poWindow.setFocusable(true);
                    // The background drawable together with outside-touchable lets a tap outside
                    // the popup dismiss it.
                    poWindow.setBackgroundDrawable(new BitmapDrawable());
                    poWindow.setOutsideTouchable(true);
                    poWindow.setTouchable(true);
                    poWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    tvHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           hidepop(poWindow,view);
                        }
                    });
                    tvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jubaoPop(poWindow,view);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            poWindow.dismiss();
                        }
                    });
                }
                else {

                    View contentView =
                            LayoutInflater.from(FansDetails.this).inflate(R.layout.pop_del, null);
                    TextView del =
                            (TextView) contentView.findViewById(R.id.tv_del);
                    TextView cancel =
                            (TextView) contentView.findViewById(R.id.cancle);
                    final PopupWindow poWindow =
                            new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    poWindow.setFocusable(true);
                    poWindow.setBackgroundDrawable(new BitmapDrawable());
                    poWindow.setOutsideTouchable(true);
                    poWindow.setTouchable(true);
                    poWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is left open here; on a success response del finishes the
                            // whole activity, which removes it.
                            del(id);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            poWindow.dismiss();
                        }
                    });
                }
            }
        });

    }
    /**
     * Closes the menu first, then asks for confirmation; only the positive button sends the hide
     * request.
     */
    public void hidepop( PopupWindow poWindow,View view){
        poWindow.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(FansDetails.this);
        builder.setTitle("确认不再关注这条动态吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               hide(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Closes the menu and asks for a report reason in a dialog built around a plain EditText.
     */
    public  void jubaoPop( PopupWindow poWindow,View view){
        poWindow.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(FansDetails.this);
        builder.setTitle("请输入举报原因：");
        final EditText editText = new EditText(FansDetails.this);
        builder.setView(editText);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only an exactly empty string is rejected, so whitespace passes; the dialog still
                // closes on this button, so the user must reopen the menu to try again.
                if (editText.getText().toString().equals("")){
                    Toast.makeText(FansDetails.this,"请输入举报内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                String jubao_content=editText.getText().toString();
                jubao(id,jubao_content);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(FansDetails.this, "取消", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    /**
     * On code 0 the page closes, since the hidden post should no longer be shown; any other code
     * is ignored, and a body without "code" throws JSONException, which is only logged.
     */
    public void hide(String id){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("metroQuanId", id);
        Log.e("wfy", "hide: "+id );
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_HIDE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
                e.printStackTrace();
                Toast.makeText(FansDetails.this, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("wfy", "onResponse: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            FansDetails.this.finish();
                            Toast.makeText(FansDetails.this, "已取消关注", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Same request shape as hide but against the delete endpoint; on code 0 it shows a toast and
     * finishes, while network errors are only logged with no message to the user.
     */
    public  void del(String id){
        HashMap<String,String> params = new HashMap<>();
        params.put("metroQuanId", id);
        params.put("token", token);

        OkHttpUtils.post()
                .params(params)
                .url(AppHttpUrl.metroUrl.DEL_MYDITIEQUAN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e(TAG, "onResponse: "+object.toString() );
                    int code = object.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(FansDetails.this,"删除成功",Toast.LENGTH_SHORT).show();
                            FansDetails.this.finish();
                            break;



                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the reason as "content"; success only shows a toast and the page stays open.
     */
    public void jubao(String id,String jubao_content){
        HashMap<String,String> params = new HashMap<>();
        params.put("metroQuanId", id);
        params.put("content", jubao_content);
        params.put("token", token);
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_REPORT)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
            }

            @Override
            public void onResponse(String response, int id) {


                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(FansDetails.this, "举报成功", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the post itself and fills the header views, the like colour, isMine and commentNum
     * from the "data" object of the response.
     */
    private void getXiangqing(String id) {
        dismissProgressDialog();

        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        RequestParams params = new RequestParams();
        // The token form field is added only when Tools.getToken returns a non-empty value, and
        // the value sent is the "userid" preference.
        if (!Tools.getToken(activity).equals("")) {
            params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        }
        params.addFormDataPart("id", id);
        Log.e(TAG, "getXiangqing: "+id );
        HttpRequest.post(AppHttpUrl.metroUrl.METRO_CIRCLE_GET, params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: "+errorCode+"         "+msg );

            }

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject t) {
                super.onSuccess(t);



                try {

                    // The fastjson object is turned back into text and reparsed with org.json so
                    // the code below can use has, getString and getInt.
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            JSONObject data = json.getJSONObject("data");
                            Log.e(TAG, "onSuccess: "+data.toString());
                            // content, createTime, commentNum, isMine and isLike are required; if
                            // any is missing a JSONException is thrown and caught below, leaving
                            // every header field after that point unset.
                            String content = data.getString("content");
                            long createTime = data.getLong("createTime");

                            // A missing name shows as blank rather than failing the whole
                            // response.
                            if (!data.has("name")){
                                tvName.setText("");
                            }
                            else {
                                String name = data.getString("name");
                                tvName.setText(name);
                            }


                            List<ImageInfo> list = new ArrayList<>();
                            // An empty imgs string adds no images. Java's split drops
                            // trailing empty parts, so "a,b," yields two entries, and each URL
                            // serves as both thumbnail and full image.
                            if (data.has("imgs")){
                                if(!data.getString("imgs").equals("")){
                                    String imgUrl = data.getString("imgs");
                                    String[] imgs = imgUrl.split(",");
                                    for (int i = 0; i < imgs.length; i++) {
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setThumbnailUrl(imgs[i]);
                                        imageInfo.setBigImageUrl(imgs[i]);
                                        list.add(imageInfo);
                                    }
                                }
                            }
                             commentNum = data.getInt("commentNum");


                            tvContent.setText(content);
                            tvPinglun.setText("评论 "+commentNum+"");
                            isMine=data.getInt("isMine");
                            Log.e(TAG, "onSuccess: "+isMine );
                            // Only a value of 1 changes state; any other value leaves isLike and
                            // the default text colour as they were.
                            if (data.getInt("isLike")==1){
                                addDianzan.setTextColor(getResources().getColor(R.color.blue));
                                isLike=1;
                            }
                            Long currentTime = new Date().getTime();
                            // Without headPic the default icon is loaded; either way the image is
                            // cut to a circle, with the same icon as the error fallback.
                            if (!data.has("headPic")){

                                Glide.with(FansDetails.this)
                                        .load(R.mipmap.icon_cancel_mr)
                                        .placeholder(R.mipmap.jiazaifang)
                                        .transform(new GlideCircleTransform(FansDetails.this))
                                        .error(R.mipmap.icon_cancel_mr).into(ivImg);

                            }
                            else {
                                Glide.with(FansDetails.this)
                                        .load(data.getString("headPic"))
                                        .placeholder(R.mipmap.jiazaifang)
                                        .transform(new GlideCircleTransform(FansDetails.this))
                                        .error(R.mipmap.icon_cancel_mr).into(ivImg);

                            }




                                // Whole elapsed units by integer division of the millisecond gap;
                                // for a gap of 5,400,000 ms (90 minutes) days is 0, hours is 1 and
                                // minutes is 90.
                                int days = (int) ((currentTime - createTime) / (1000 * 60 * 60 * 24));
                                int hours = (int) ((currentTime - createTime) / (1000 * 60 * 60));
                                int minutes = (int) ((currentTime - createTime) / (1000 * 60));
                                nineGrid.setAdapter(new NineGridViewClickAdapter(FansDetails.this, list));

                            // The largest non-zero unit wins, so the 90-minute example shows
                            // "1小时前"; a gap under a minute, or a createTime later than the device
                            // clock, shows "刚刚".
                            if (days > 0) {
                                tvTime.setText(days + "天前");
                            } else if (hours > 0) {
                                tvTime.setText(hours + "小时前");
                            } else if (minutes > 0) {
                                tvTime.setText(minutes + "分钟前");
                            } else {
                                tvTime.setText("刚刚");
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });





    }


    /**
     * Fetches the first page of comments for the post and hands the parsed rows to the adapter
     * below the header.
     */
    public void getContentList(String id) {
        HashMap<String, String> params = new HashMap<>();

        params.put("metroQuanId", id);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        // Set here, synchronously, before the request is sent; the adapter and every later action
        // read this field.
        token=Tools.getToken(this);
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_COMMENT_LIST)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    Log.e("wfy", "onResponse: " + response);
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            JSONArray arr = json.getJSONArray("rows");

                            Gson gson = new Gson();
                            PinglunBean data = new PinglunBean();
                            Type type = new TypeToken<List<PinglunBean.RowsBean>>() {
                            }.getType();
                            // Gson maps the "rows" array straight into a list of RowsBean; the
                            // surrounding PinglunBean is only a holder for that list.
                            data.rows = gson.fromJson(arr.toString(), type);
                            adapter.setDatas(data.rows);
                            adapter.notifyDataSetChanged();
                            break;

                        default:

                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }
    /**
     * Posts a like for the post; on code 0 it sets isLike and turns the like button blue, so
     * further taps only show a toast.
     */
    public void AddUserCircleGood(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("metroQuanId", id);

        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_LIKE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
                e.printStackTrace();
                Toast.makeText(FansDetails.this, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ZWW", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");

                    switch (code) {
                        case 0:
                            Toast.makeText(FansDetails.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            isLike=1;
                            // Rewrites the label with the stored commentNum; the count itself is
                            // not changed by a like.
                            tvPinglun.setText("评论 "+commentNum+"");
                            addDianzan.setTextColor(getResources().getColor(R.color.blue));
                            break;

                        default:
                            // Any other code shows the server's "msg"; if "msg" is absent,
                            // getString throws and the error is only logged.
                            Toast.makeText(FansDetails.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a redraw of the existing comment list; no
        // data is fetched again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame:
                // Opens the comment editor with the post id and finishes this page, so the post
                // has to be opened again with its id to show the new comment.
                Intent intent =new Intent(this,AddComment.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();

                break;
            case R.id.add_dianzan://点赞
                // A second like is refused locally once isLike is 1, whether that came from the
                // detail response or from an earlier successful like.
                if (isLike==0) {
                    AddUserCircleGood(id);
                }
                else {
                    Toast.makeText(this,"您已经点过赞了",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}
