/*
 * Builds a post made of text plus chosen images, uploads each image, then submits the post. Images
 * come in through a popup that starts the camera or gallery after a permission check.
 * onActivityResult hands the file to comprossBit, which re-encodes non-GIF images into a
 * timestamped temp file and adds the path to photos, the list shown in a three-column grid. On
 * send, mulUpload posts every path in photos separately and joins the returned values into
 * imageEncoded as each one succeeds. Once the success count judge reaches the list size it calls
 * addCircle, which posts the text, images and token and closes the screen with result 1.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.MetroCircle;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.EvaluatePhotoAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.SpaceItemDecoration;
import com.valrivia.hfmetro.util.Tools;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMessage extends AActivity implements View.OnClickListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    TextView ivR;
    @BindView(R.id.iv_r1)
    ImageView ivR1;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_circle)
    EditText et_circle;
    @BindView(R.id.rv_evaluate_photo)
    RecyclerView rv;
    EvaluatePhotoAdapter adapter;
    /**
     * Local file paths of the chosen images, in the order they were added. mulUpload uploads
     * exactly these paths and compares its success count against this size.
     */
    List<String> photos = new ArrayList<>();
    private static final String TAG = "AddMessage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_message);
        ButterKnife.bind(this);
        tvTitle.setText("发粉丝圈");
        init();
    }

    private void init() {
        ivR.setOnClickListener(this);
        // Uses three columns with SpaceItemDecoration(20). The footer set below shows the add
        // image, and clicking it opens the image-source popup.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpaceItemDecoration(20));
        adapter = new EvaluatePhotoAdapter(activity);
        View footer = getLayoutInflater().inflate(R.layout.item_evaluate_photos, null);
        adapter.setFooterView(footer);
        // Removes the path at the adapter's position from photos, so the deleted image is not
        // uploaded. Adapter positions must match indices in photos for this to work.
        adapter.setDeleteListener(new EvaluatePhotoAdapter.DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                photos.remove(position);
            }
        });
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap derives both names from one timestamp t: tmpImage becomes the external
                // storage dir + "/t.jpg" and path becomes "t.jpg". The camera's output file
                // (external dir plus path) is therefore the same file as tmpImage. A fresh name
                // per tap keeps earlier images from being overwritten.
                Date date = new Date();
                long tt = date.getTime();
                tmpImage = Environment.getExternalStorageDirectory() + "/" + tt + ".jpg";
                path = tt + ".jpg";
                showPopupWindow();
            }
        });
        iv_evaluate_photos = (ImageView) footer.findViewById(R.id.iv_evaluate_photos);
        iv_evaluate_photos.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity).load(R.mipmap.fabu_tianjia).into(iv_evaluate_photos);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_r:
                // Only exactly empty text is refused. A post with text but no images goes straight
                // to addCircle.
                if (et_circle.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    mulUpload();
                }
                break;
        }
    }

    private ImageView iv_evaluate_photos;
    String path;
    /**
     * Compared with resultCode in onActivityResult. Android uses 0 for a cancelled result, so
     * cancelled camera or gallery requests are ignored.
     */
    public static final int NONE = 0;
    public static final int PHOTOZOOM = 2; // 相册
    public static final int PHOTOHRAPH = 4;// 拍照

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not need data, because EXTRA_OUTPUT told the camera to write to
        // the file named by tmpImage. The gallery branch needs data for the picked Uri, which
        // getRealFilePath turns into a file path.
        if (resultCode != NONE) {
            if (requestCode == PHOTOHRAPH) {
                comprossBit(tmpImage);
            }
            if (data != null) {
                if (requestCode == PHOTOZOOM) {
                    //相册压缩
                    comprossBit(getRealFilePath(this, data.getData()));
                }


            }
        }
    }

    private String imagePath = "";

    /**
     * Null, empty or already-listed paths are ignored, and so is a file BitmapFactory cannot
     * decode. Any path containing ".gif" is added unchanged. Every other image is rewritten by
     * savePicToSdcard as JPEG into tmpImage, and that temp path, not the source path, is what
     * enters photos. Example: a gallery file without ".gif" adds the external dir + "/t.jpg",
     * using the t from the last footer tap.
     */
    public void comprossBit(String f) {
        if (f != null && !f.equals("") && !photos.contains(f)) {
            if (f.indexOf(".gif") == -1) {
                Bitmap bitmap = BitmapFactory.decodeFile(f);
                if (bitmap == null) return;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                savePicToSdcard(bitmap, tmpImage);
            } else {
                photos.add(f);
                adapter.setDatas(photos);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Writes the bitmap as JPEG quality 70, then appends the path and refreshes the grid. On
     * IOException nothing is appended. A null bitmap adds nothing.
     */
    private void savePicToSdcard(Bitmap bitmap, String filePath) {
        if (bitmap != null) {
            File file = new File(filePath);
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                filePath="";
                Log.e(TAG, "savePicToSdcard: ", e);
                return;
            }
            // Reached only after the file has been written and closed, so each listed path names a
            // complete file for mulUpload.
            photos.add(filePath);
            adapter.setDatas(photos);
            adapter.notifyDataSetChanged();
        }
    }

    String tmpImage = "";  // 临时文件
    /**
     * Counts the uploads in the current mulUpload batch that returned code 0. addCircle runs when
     * this count equals photos.size().
     */
    private int judge = 0;
    /**
     * Server values from the uploads, joined with commas and newest completion first. addCircle
     * sends this as imgs, and it stays empty when no photos were chosen.
     */
    private String imageEncoded = "";

    private void mulUpload() {
        // Reset on every send so that values from an earlier attempt are neither counted nor
        // posted again.
        judge = 0;
        imageEncoded = "";
        showProgressDialog();
        // The builder comes from the OkHttpFinal singleton and is set up with HttpsConfig's socket
        // factory and the default hostname verifier before each request uses it.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        if (photos.size() > 0) {
            // One request per photo is started without waiting for the others, so responses may
            // arrive in any order. Each response is handled in its own callback.
            for (int i = 0; i < photos.size(); i++) {

                File file = new File(photos.get(i));
                RequestParams params = new RequestParams();
                params.addFormDataPart("file", file);
                Log.e(TAG, "mulUpload: photos.size() " + photos.get(i).toString());
                HttpRequest.post(AppHttpUrl.upload, params, builder, new MyHttpReqCallback(this) {
                    @Override
                    public void onMySuccess(String t) {
                        Log.e(TAG, "onMySuccess: result" + t);
                        boolean waiting = false;
                        try {
                            String result = t;
                            JSONObject jsonObject = new JSONObject(result);
                            int status = Integer.parseInt(jsonObject.getString("code"));
                            switch (status) {
                                case 0:
                                    String imgs = jsonObject.getString("data");
                                    // Each value is prefixed, which leaves a trailing comma.
                                    // Example with two photos answering x then y: after the first
                                    // response imageEncoded is "x,"; after the second it is "y,x,"
                                    // and judge is 2, so the branch below trims it to "y,x" and
                                    // posts.
                                    imageEncoded = imgs + "," + imageEncoded;
                                    judge++;
                                    // If a response fails with a code or a parse error, waiting
                                    // stays false and the dialog is dismissed. judge then never
                                    // reaches the list size, so addCircle is not called for that
                                    // batch.
                                    waiting = judge < photos.size();
                                    if (judge == photos.size()) {
                                        if (imageEncoded.substring(imageEncoded.length() - 1, imageEncoded.length()).equals(",")) {
                                            imageEncoded = imageEncoded.substring(0, imageEncoded.length() - 1);
                                        }
                                        Log.e(TAG, "onMySuccess: " + imageEncoded);
                                        addCircle();
                                    }
                                    break;
                                // A -20 code clears the stored userid, stores index "1", opens
                                // LoginActivity and closes this screen.
                                case -20: // 重新登录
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
                        // The dialog stays up while other uploads are still pending.
                        if (!waiting) {
                            dismissProgressDialog();
                        }
                        super.onMySuccess(t);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A transport failure dismisses the dialog at once, even if other uploads
                        // are still in flight. judge is not incremented, so addCircle is not
                        // reached.
                        dismissProgressDialog();
                        super.onFailure(errorCode, msg);
                    }
                });
            }
        }else {
            // With no photos, the post is sent at once with imageEncoded empty.
            addCircle();
        }


    }

    /**
     * Turns a gallery Uri into a file path. A null Uri gives null. A Uri with no scheme or the
     * file scheme gives its path. A content Uri is queried for the MediaStore DATA column of its
     * first row. Any other scheme, a null or empty cursor, or a missing column yields null, which
     * comprossBit then ignores.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Sends the text, the comma-joined image values and the token to the circle-add endpoint, with
     * the same HTTPS builder setup as mulUpload.
     */
    private void addCircle() {
        String token = Tools.getToken(this);
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("imgs", imageEncoded);
        params.addFormDataPart("content", et_circle.getText().toString());
        params.addFormDataPart("token", token);
        Log.e(TAG, "addCircle: params" + params.toString());
        HttpRequest.post(AppHttpUrl.metroUrl.METRO_CIRCLE_ADD, params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "     " + msg);
            }

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject t) {
                super.onSuccess(t);
                Log.e(TAG, "onSuccess: addresult" + t.toString());
                try {
                    // The fastjson object is parsed again with org.json so the code can be read
                    // with getInt.
                    JSONObject jsonObject = new JSONObject(t.toString());
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(AddMessage.this, "发送动态成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AddMessage.this, MetroCircle.class);
                            // Result code 1 goes back to the activity that started this one for a
                            // result; the intent names MetroCircle as its component.
                            setResult(1, intent);
                            finish();
                            break;
                        // Same session-expiry handling as in mulUpload, plus a toast with the
                        // server's msg. Any other code does nothing.
                        case -20:
                            MySharedPreference.save("userid", "", AddMessage.this);
                            MySharedPreference.save("index", "1", AddMessage.this);
                            Intent intent1 = new Intent(AddMessage.this, LoginActivity.class);
                            startActivity(intent1);
                            finish();
                            Toast.makeText(AddMessage.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built on first use and then reused. Its button listeners read the current path field when
     * tapped, not the value from the first tap.
     */
    PopupWindow pop_pohoto;

    private void showPopupWindow() {
        if (pop_pohoto == null) {
            View contentViews = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.pop_photo, null);
            pop_pohoto = new PopupWindow(contentViews, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentViews.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is registered with setRequestPer before RequestPermission is
                    // called, and the camera starts only on a true result. A false result leaves
                    // the popup open.
                    String[] per = new String[]{Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isBoolean) {
                            if (isBoolean) {
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                // Asks the camera to write the full image to external storage
                                // under path, which is the same file as tmpImage that
                                // onActivityResult reads back.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                                path)));
                                startActivityForResult(intent,
                                        PHOTOHRAPH);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            contentViews.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isBoolean) {
                            if (isBoolean) {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setType("image/*");
                                startActivityForResult(intent, PHOTOZOOM);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            contentViews.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_pohoto.dismiss();
                }
            });
        }
        pop_pohoto.showAtLocation(iv_evaluate_photos, Gravity.CENTER, 0, 0);
    }
}
