/*
 * Lets the user rate, describe and attach photos to each item of an order, then submits all the
 * reviews together. onCreate builds two lists from the intent's JSON: beanList drives the rows and
 * holds picked photo paths, and evaluateList holds what gets posted. Index i refers to the same
 * item in both lists. Saving walks the rows through the handler in index order. Each row with
 * photos is compressed, uploaded, and its URLs are written into evaluateList, and after the last
 * such row the whole list is submitted. selectIndex and selectedFile are shared by these steps, so
 * only one row is in progress at a time.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EvaluateBean;
import com.valrivia.hfmetro.bean.MyEvaluateBean;
import com.valrivia.hfmetro.bean.OrderItemListBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.view.PopwPhoto;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.Photodapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyEvaluate extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    RecyclerView rv;
    //进入页面传递过来的所有商品
    List<OrderItemListBean> mallOrderItemList = new ArrayList<>();

    MyAdapter adapter;
    /**
     * Popup that opens the camera for type 1 and the album otherwise; both return the picked photo
     * through onActivityResult with request code 101.
     */
    PopwPhoto popwPhoto;

    //所有订单信息
    List<EvaluateBean> beanList = new ArrayList<>();
    //提交给后台的内容字符串
    List<MyEvaluateBean> evaluateList = new ArrayList<>();

    //点击选择图片的适配器的索引
    int adapterIndex = -1;
    /**
     * Slot tapped inside that row's photo grid. In onActivityResult a value below the row's photo
     * count replaces that photo, and any other value appends the new one.
     */
    int photoIndex = -1;
    //进行二次压缩的时候，存放压缩后的图片
    List<File> selectedFile;

    //在压缩并且上传图片的时候，去判断是否完成了所有的图片压缩上传的时候专用的索引
    int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        tvTittleHeader.setText("评价");
        selectedFile = new ArrayList<>();
        try {
            Type type = new TypeToken<List<OrderItemListBean>>() {
            }.getType();
            // A missing or malformed extra throws here or inside the loop. The catch only logs it,
            // so the page shows whatever rows were built before the failure.
            mallOrderItemList = new Gson().fromJson(getIntent().getStringExtra("data"), type);

            beanList = new ArrayList<>();
            evaluateList = new ArrayList<>();
            for (OrderItemListBean bean1 : mallOrderItemList) {
                EvaluateBean mallOrderItem = new EvaluateBean();
                mallOrderItem.setEvaluateContent("");
                // On the display bean, evaluateImgs carries the product's main image for the row
                // thumbnail. The submitted bean's evaluateImgs starts empty and only receives
                // uploaded URLs later.
                mallOrderItem.setEvaluateImgs(bean1.getMainImg());
                mallOrderItem.setMallOrderItemId(bean1.getId());
                mallOrderItem.setStar("0");
                beanList.add(mallOrderItem);

                MyEvaluateBean mallOrderItem1 = new MyEvaluateBean();
                mallOrderItem1.setEvaluateContent("");
                mallOrderItem1.setEvaluateImgs("");
                // The submitted bean needs a numeric id, so the string id is parsed here; a
                // non-numeric id throws and ends up in the catch below.
                mallOrderItem1.setMallOrderItemId(Integer.parseInt(bean1.getId()));
                mallOrderItem1.setStar(0);
                evaluateList.add(mallOrderItem1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setDatas(beanList);

        popwPhoto = new PopwPhoto(activity);
        popwPhoto.setPopwViewClick(new PopwPhoto.PopwViewClick() {
            @SuppressLint("CheckResult")
            @Override
            public void ViewClick(int type) {
                if (type == 1) {
                    //打开相机
                    takePhoto();
                } else {
                    //打开相册
                    initChoose();
                }
            }
        });
    }

    /**
     * Both buttons do nothing while antiShake.check() returns true.
     */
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
                //开始反复压缩所有图片
                boolean needChuLi = false;
                // Finds the first row that has picked photos, which is where the
                // compress-and-upload chain starts. For example, rows 0 and 1 without photos and
                // row 2 with two photos give selectIndex 2.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getImgList() != null && beanList.get(i).getImgList().size() > 0) {
                        selectIndex = i;
                        needChuLi = true;
                        break;
                    }
                }
                // The dialog stays up for the whole chain and is closed by each failure branch and
                // by every outcome of evaluate.
                showProgressDialog();
                //会吧接口走完
                if (needChuLi) {
                    // Steps go through the handler rather than direct calls, so a step started
                    // from a compression or network callback runs on the looper the Handler was
                    // created on.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }

                break;
        }
    }

    /**
     * what 0 compresses and uploads row selectIndex; what 1 submits evaluateList. Built without an
     * explicit looper, it uses the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //开始去压缩，压缩完毕去上传
                    selectedFile.clear();
                    YaSuo();
                    break;
                case 1:
                    //评价接口
                    evaluate();
                    break;
            }
        }
    };

    /**
     * Compresses every photo of row selectIndex into getPath(). Results arrive one file at a time,
     * so onSuccess counts them and starts the upload only when the count reaches the number of
     * inputs. For example, three photos give three calls, and the third one triggers
     * upLoadHeadImg.
     */
    void YaSuo() {
        final List<File> fileList = new ArrayList<>();
        for (String s : beanList.get(selectIndex).getImgList()) {
            fileList.add(new File(s));
            XLog.d("原文件大小  = " + new File(s).length());
        }
        Luban.with(this)
                .load(fileList) // 传人要压缩的图片列表
                .ignoreBy(80) // 忽略不压缩图片的大小
                .setTargetDir(getPath()) // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        XLog.d("file  " + file.isDirectory() + "  " + file.getAbsolutePath() + "  新文件大小 " + "size " + file.length());
                        selectedFile.add(file);
                        if (selectedFile.size() == fileList.size()) {
                            //开始上传
                            upLoadHeadImg();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissProgressDialog();
                        Toast.makeText(activity, "压缩失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * Posts the row's compressed photos as multipart "upfile". On code 0 it stores the returned URLs in
     * evaluateList and picks the next step.
     */
    void upLoadHeadImg() {
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // Logs a whole percent; for example, 512 of 2048 bytes gives 100*512/2048 = 25.
                XLog.d((int) ((100 * bytesWritten) / contentLength) + "");
            }
        };
        // Copied so the request holds its own list even after selectedFile is cleared for the next
        // row.
        final List<File> fileList = new ArrayList<>(selectedFile);
        EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/mulUpload")
                .addFileParams("upfile", fileList, responseCallBack)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A transport failure only closes the dialog. No message is shown and
                        // selectIndex stays on the failed row.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(String s) {
                        //上传成功一个
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") != 0) {
                                dismissProgressDialog();
                                showToast(jsonObject.getString("msg"));
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The URLs are joined by prefixing each with a comma and dropping
                                // the first character: [a, b] gives ",a,b" and then "a,b". An
                                // empty data array leaves "", so substring(1) throws and the catch
                                // below closes the dialog.
                                String img = "";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    img += "," + jsonArray.getString(i);
                                }
                                img = img.substring(1);

                                //替换当前的为图片隔开的地址
                                MyEvaluateBean bean = evaluateList.get(selectIndex);
                                bean.setEvaluateImgs(img);
                                evaluateList.set(selectIndex, bean);

                                //查找下一个需要上传的对象
                                selectIndex++;
                                if (selectIndex < beanList.size()) {
                                    //开始下一个
                                    //增加判断如果下一个没有需要压缩的，就直接走下一个
                                    boolean needChuLi = false;
                                    // The search resumes after the finished row, so rows without
                                    // photos are skipped and keep an empty evaluateImgs. For
                                    // example, with photos only in rows 0 and 3, finishing row 0
                                    // jumps straight to row 3.
                                    for (int i1 = selectIndex; i1 < beanList.size(); i1++) {
                                        if (beanList.get(i1).getImgList() != null && beanList.get(i1).getImgList().size() > 0) {
                                            selectIndex = i1;
                                            needChuLi = true;
                                            break;
                                        }
                                    }
                                    if (needChuLi) {
                                        //继续处理
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        //需要直接走提交接口
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    //走提交接口
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts all of evaluateList as one JSON string, together with the order id passed in the
     * intent and the login token. On code 0 the activity returns RESULT_OK to its caller and
     * closes. Any other code shows the server message and leaves the page open.
     */
    void evaluate() {
        String s = new Gson().toJson(evaluateList);
        XLog.d(s);
        HashMap<String, String> map = new HashMap<>();
        map.put("evaluate", s + "");
        map.put("mallOrderId", getIntent().getStringExtra("mallOrderId"));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.mallOrder_Evaluate, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read with getString and then parsed, so both a JSON number and a
                    // quoted number are accepted; a non-numeric value throws and is only logged.
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("评价成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * One row per EvaluateBean. Text and star edits bypass the bound bean and go straight into
     * evaluateList, at the position stored in the edited view's tag.
     */
    class MyAdapter extends BaseRecyclerAdapter<EvaluateBean, MyAdapter.HoldView> {
        Context context;
        LayoutInflater inflater;

        public MyAdapter(Context context) {
            super(context);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public HoldView onCreateHolder(ViewGroup parent, int viewType) {
            return new HoldView(inflater.inflate(R.layout.item_my_evaluate, parent, false));
        }

        @Override
        public void onBind(final HoldView viewHolder, int position, final EvaluateBean data) {
            Glide.with(activity).load(data.getEvaluateImgs()).into(viewHolder.ivEvaluateGoods);
            // Tags are rewritten on every bind, so a listener on a recycled holder reads the row
            // the holder shows now, not the one it was first bound to.
            viewHolder.ratingbar1.setTag(position);
            viewHolder.etConfirmEvaluate.setTag(position);
            viewHolder.etConfirmEvaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int pos = Integer.valueOf(viewHolder.etConfirmEvaluate.getTag().toString());
                    MyEvaluateBean bean = evaluateList.get(pos);
                    bean.setEvaluateContent(s + "");
                    evaluateList.set(pos, bean);
                }
            });
            viewHolder.ratingbar1.setStarCount(5);
            viewHolder.ratingbar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    int pos = Integer.valueOf(viewHolder.ratingbar1.getTag().toString());
                    MyEvaluateBean bean = evaluateList.get(pos);
                    // The float rating is truncated on storage; for example, 3.5 would be kept as
                    // 3.
                    bean.setStar((int) RatingCount);
                    evaluateList.set(pos, bean);
                }
            });


            //第二级适配器部分
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            // Each row gets its own four-column photo grid backed by the row's imgList, so a
            // removal below edits beanList's data directly.
            viewHolder.rvEvaluatePhoto.setLayoutManager(gridLayoutManager);
            final Photodapter adapter = new Photodapter(context);
            viewHolder.rvEvaluatePhoto.setAdapter(adapter);
            viewHolder.rvEvaluatePhoto.setTag(position);
            adapter.setList(data.getImgList());
            adapter.setItemClick(new Photodapter.ItemClick() {
                @Override
                public void itemClick(int position, int type) {
                    // type -1 removes the photo at that slot. Refreshing the outer adapter then
                    // rebinds every row, which rebuilds this grid from the shortened list.
                    if (type == -1) {
                        List<String> list = data.getImgList();
                        list.remove(position);
                        data.setImgList(list);
                        notifyDataSetChanged();
                    } else {
                        //记录
                        adapterIndex = Integer.valueOf(viewHolder.rvEvaluatePhoto.getTag().toString());
                        photoIndex = position;
                        popwPhoto.ShowView(rv);
                    }
                }
            });
        }

        /**
         * ButterKnife.bind fills these fields through MyEvaluate$MyAdapter$HoldView_ViewBinding.
         */
        class HoldView extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_evaluate_goods)
            ImageView ivEvaluateGoods;
            @BindView(R.id.ratingbar1)
            RatingBar ratingbar1;
            @BindView(R.id.et_confirm_evaluate)
            EditText etConfirmEvaluate;
            @BindView(R.id.rv_evaluate_photo)
            RecyclerView rvEvaluatePhoto;

            public HoldView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Requests storage read access and then opens the album without a camera button. A denial is
     * only logged, and nothing opens.
     */
    @SuppressLint("CheckResult")
    private void initChoose() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                                //参数说明：上下文，是否显示相机按钮，图片加载引擎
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

    /**
     * Requests camera access and then opens the camera with the app's FileProvider authority. It
     * uses the same request code 101 as the album, so onActivityResult handles both alike.
     */
    private void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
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

    @SuppressLint("MissingSuperCall")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos.get(0) != null && resultPhotos.get(0).path != null) {
                    File file = new File(resultPhotos.get(0).path);
                    EvaluateBean bean = beanList.get(adapterIndex);
                    List<String> imgList = bean.getImgList();
                    if (photoIndex < imgList.size()) {
                        imgList.set(photoIndex, resultPhotos.get(0).path);
                    } else {
                        imgList.add(resultPhotos.get(0).path);
                    }
                    bean.setImgList(imgList);
                    beanList.set(adapterIndex, bean);
                    adapter.setDatas(beanList);
                }
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            }
        }
    }

    /**
     * Returns the same path whether or not mkdirs created anything, since mkdirs also returns
     * false when the directory already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

}
