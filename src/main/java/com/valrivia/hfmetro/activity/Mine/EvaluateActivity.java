/*
 * Collects a review for one item of a shop order: a star rating, text and any number of camera
 * photos. On start it fetches the order details, which it uses only to show the first item's
 * image. Tapping the add-photo footer in the three-column grid checks the camera permission, then
 * launches the camera with a cache file as its target. onActivityResult compresses that file and
 * adds its path to photos, which the adapter displays. Submitting uploads each photo separately,
 * joins the returned values into imageEncoded once every upload has succeeded, then posts the
 * review as a one-element JSON array and returns to MainActivity on success.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.MainActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.EvaluatePhotoAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.OrderDetailBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.SpaceItemDecoration;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.valrivia.hfmetro.view.RatingBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends AActivity implements View.OnClickListener {

    private EvaluateActivity activity = this;

    private EditText et_confirm_evaluate;
    private Button bt_evaluate_cancel, bt_evaluate_sure;
    private RecyclerView rv_evaluate_photo;
    private EvaluatePhotoAdapter photoAdapter;
    private ImageView iv_evaluate_photos, iv_evaluate_goods;
    /**
     * Local file paths of the taken photos in the order taken; these are the files mulUpload
     * sends, and the adapter's delete callback removes entries by position.
     */
    private List<String> photos = new ArrayList<>();
    private String imagePath = "";
    private RatingBar rb_evaluate;
    /**
     * Star count sent as "star". It starts at 5 to match the bar's initial state and is truncated
     * from the bar's float, so 3.5 is stored as 3.
     */
    private int rating = 5;
    /**
     * Comma-separated upload results built up by mulUpload and sent as "evaluateImgs"; reset to ""
     * at the start of each submit.
     */
    private String imageEncoded = "";
    /**
     * Number of uploads that have succeeded in the current submit; evaluate runs once it equals
     * photos.size().
     */
    private int judge = 0;
    private String mallItemId = "";
    private String mallOrderId = "";
    OrderDetailBean bean;

    private String evaluateContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_evaluate);
        // The order details request starts before initView, and its response callback draws into
        // iv_evaluate_goods, which initView binds.
        mallOrderId = getIntent().getStringExtra("mallOrderId");
        getOrderDetailData(mallOrderId);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // mallItemId must be a numeric string, because evaluate parses it with Integer.parseInt.
        mallOrderId = intent.getStringExtra("mallOrderId");
        mallItemId = intent.getStringExtra("mallItemId");
        et_confirm_evaluate = (EditText) findViewById(R.id.et_confirm_evaluate);
        bt_evaluate_cancel = (Button) findViewById(R.id.bt_evaluate_cancel);
        bt_evaluate_sure = (Button) findViewById(R.id.bt_evaluate_sure);
        rv_evaluate_photo = (RecyclerView) findViewById(R.id.rv_evaluate_photo);
        rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);
        iv_evaluate_goods = (ImageView) findViewById(R.id.iv_evaluate_goods);
        rb_evaluate.setStar(rating);
        rb_evaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                rating = (int) RatingCount;
                Log.i("cp3", "Rating " + RatingCount);
            }
        });

        // Inflated with a null parent and handed to the adapter as its footer; tapping it is the
        // only way to add a photo.
        View footer = getLayoutInflater().inflate(R.layout.item_evaluate_photos, null);
        iv_evaluate_photos = (ImageView) footer.findViewById(R.id.iv_evaluate_photos);
        iv_evaluate_photos.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without CAMERA permission this tap only asks for it with request code 1 and does
                // not open the camera.
                if (ContextCompat.checkSelfPermission(EvaluateActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EvaluateActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    takePhoto();
                }
            }
        });
        photoAdapter = new EvaluatePhotoAdapter(activity);
        photoAdapter.setFooterView(footer);
        photoAdapter.setDeleteListener(new EvaluatePhotoAdapter.DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Drops the path at that position so a deleted photo is not uploaded by mulUpload.
                photos.remove(position);
            }
        });
        // Three columns, with 20 as the spacing passed to SpaceItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        rv_evaluate_photo.setLayoutManager(manager);
        rv_evaluate_photo.addItemDecoration(new SpaceItemDecoration(20));
        rv_evaluate_photo.setAdapter(photoAdapter);
        bt_evaluate_cancel.setOnClickListener(this);
        bt_evaluate_sure.setOnClickListener(this);

    }

    private void getOrderDetailData(final String id) {
        // 获取订单详情
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mallOrderId", id);
        OkHttpUtils.post().url(AppHttpUrl.getOrderDetail).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = null;
                try {
                    Log.i("cp3", "OrderDetailActivity onResponse ");
                    json = new JSONObject(response);
                    int code = json.getInt("code");
                    // Code 0 parses the whole response into OrderDetailBean. Only the first item's
                    // main image is used, and an empty item list leaves the image unset.
                    switch (code) {
                        case 0:
                            bean = new Gson().fromJson(response, OrderDetailBean.class);

                            if (bean.getData().getMallOrderItemList().size() != 0) {

                                Glide.with(EvaluateActivity.this)
                                        .load(bean.getData().getMallOrderItemList().get(0).getMainImg())
                                        .asBitmap()
                                        .into(iv_evaluate_goods);
                            }


                            break;
                        // 1001 opens LoginActivity with CLEAR_TOP and NEW_TASK flags; this
                        // activity does not finish itself here.
                        case 1001:
                            Intent loginintent = new Intent(EvaluateActivity.this, LoginActivity.class);
                            loginintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            EvaluateActivity.this.startActivity(loginintent);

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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_evaluate_cancel:
                finish();
                break;
            case R.id.bt_evaluate_sure:
                mulUpload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo grid whenever the screen comes back to the front, such as after the
        // camera closes.
        photoAdapter.notifyDataSetChanged();

    }


    /**
     * 上传多张图片到服务器
     */
    private void mulUpload() {
        showProgressDialog();
        // Counters are reset so a repeated submit starts fresh; every photo is uploaded again,
        // including ones an earlier attempt already sent.
        judge = 0;
        imageEncoded = "";
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        // With no photos, evaluate is called at once and sends an empty "evaluateImgs".
        if (photos.size() > 0) {
            // One request per photo, all started without waiting for each other, so replies can
            // arrive in any order.
            for (int i = 0; i < photos.size(); i++) {
                File file = new File(photos.get(i));
                RequestParams params = new RequestParams();
                params.addFormDataPart("file", file);
                HttpRequest.post(AppHttpUrl.upload, params, builder, new MyHttpReqCallback(this) {
                    @Override
                    public void onMySuccess(String response) {
                        String result = response;
                        boolean waiting = false;
                        System.out.println(">>>>>>" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            switch (Integer.parseInt(jsonObject.getString("code"))) {
                                case 0:
                                    Log.e("wfy", "onMySuccess: " + jsonObject.toString());
                                    String date = jsonObject.getString("data");
                                    // Each value goes in front of the earlier ones, so the joined
                                    // order is arrival order reversed, not photo order. With
                                    // replies "a" then "b", the string goes from "a," to "b,a,".
                                    imageEncoded = date + "," + imageEncoded;
                                    judge++;
                                    // waiting stays true while other uploads are still
                                    // outstanding, which keeps the progress dialog up until the
                                    // last success.
                                    waiting = judge < photos.size();
                                    // 全部图片上传完成后提交评价
                                    if (judge == photos.size()) {
                                        // Strips the trailing comma: "b,a," becomes "b,a".
                                        if (imageEncoded.substring(imageEncoded.length() - 1, imageEncoded.length()).equals(",")) {
                                            imageEncoded = imageEncoded.substring(0, imageEncoded.length() - 1);
                                        }
                                        // If any upload fails or returns a non-zero code, judge
                                        // never reaches photos.size() and the review is not sent
                                        // for this submit.
                                        evaluate();
                                    }
                                    break;
                                // -20 clears "userid", sets "index" to "1" and moves to
                                // LoginActivity, ending this screen.
                                case -20:
                                    MySharedPreference.save("userid", "", getApplicationContext());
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
                        if (!waiting) {
                            dismissProgressDialog();
                        }
                        super.onMySuccess(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismissProgressDialog();
                        super.onFailure(errorCode, msg);
                    }
                });
            }
        } else {
            evaluate();
        }

    }

    private void evaluate() {
        judge = 0;
        JSONObject json = new JSONObject();
        JSONArray jsonarr = new JSONArray();
        try {
            json.put("mallOrderItemId", Integer.parseInt(mallItemId));
            json.put("star", rating);
            json.put("evaluateContent", et_confirm_evaluate.getText().toString());
            json.put("evaluateImgs", imageEncoded);
            // The single review is wrapped in an array and sent as the "evaluate" form field, e.g.
            // [{"mallOrderItemId":12,"star":5,"evaluateContent":"…","evaluateImgs":"b,a"}].
            jsonarr.put(json);

            String jsonresult = jsonarr.toString();
            OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
            builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            String token = Tools.getToken(this);
            RequestParams params = new RequestParams();
            params.addFormDataPart("evaluate", jsonresult);
            params.addFormDataPart("token", token);
            params.addFormDataPart("mallOrderId", mallOrderId);
            Log.e("wfy", "evaluate: " + jsonresult);
            HttpRequest.post(AppHttpUrl.evaluate, params, builder, new MyHttpReqCallback(this) {

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    Log.e("wfy", "onFailure: " + msg + "    " + errorCode);
                }

                @Override
                protected void onSuccess(com.alibaba.fastjson.JSONObject object) {
                    super.onSuccess(object);
                    Log.e("wfy", "onSuccess: " + object.toString());
                    JSONObject json = null;
                    try {
                        json = new JSONObject(object.toString());
                        int code = json.getInt("code");
                        String msg = json.getString("msg");
                        switch (code) {
                            case 0:
                                showToast("评价完成");
                                Intent intent = new Intent(EvaluateActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case -1:
                                showToast(msg);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 照相
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its output to a file in the app's external cache directory, so shared
        // storage must be mounted.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // photoTime names the file and is kept in a field because onActivityResult rebuilds
            // the same path from it.
            photoTime = System.currentTimeMillis() + "";
            // 放到缓存中
            String imgCacheDir = getExternalCacheDir(activity);
            imagePath = imgCacheDir + File.separator + photoTime + ".jpg";
            Uri uri = null;
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(getApplicationContext(), //内容提供者的授权码需要和AndroidManifest.xml里面配置一样
                        activity.getPackageName() + ".FileProvider",
                        new File(imagePath));
            } else {
                uri = Uri.fromFile(new File(imagePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // TAKE_PHOTO (4) is the request code that onActivityResult matches.
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            Toast.makeText(getApplicationContext(), "SD卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    String photoTime = "";
    public static final int TAKE_PHOTO = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a different result code and adds nothing.
        if (RESULT_OK == resultCode) {
            String imgCacheDir;
            String tmpImage = "";
            Log.i("cp3", "requestCode " + requestCode);
            switch (requestCode) {
                case TAKE_PHOTO:
                    imgCacheDir = getExternalCacheDir(getApplicationContext());
                    // tmpImage is built from the same cache directory and photoTime as imagePath,
                    // so both name the captured file; the path returned by Tools.compressImage is
                    // what gets stored.
                    tmpImage = imgCacheDir + File.separator + photoTime + ".jpg";
                    Log.i("cp3", "tmpImage: " + tmpImage);
                    imagePath = Tools.compressImage(imagePath, tmpImage, 100);
                    Log.i("cp3", "Tools.compressImage: " + imagePath);
                    // The list is handed to the adapter again and the grid refreshed so the new
                    // photo appears.
                    photos.add(imagePath);
                    photoAdapter.setDatas(photos);
                    photoAdapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 获取外部缓存目录路径，不可用时返回null
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        String dir = null;
        if (file != null) {
            dir = file.getPath();
        }
        return dir;
    }


}
