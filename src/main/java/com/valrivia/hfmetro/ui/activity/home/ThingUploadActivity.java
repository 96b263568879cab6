/*
 * Collects an incident report (description, type, route, a carriage or station location, up to six
 * photos and one optional video) and submits it. On create it loads the route list, whose entries
 * feed the route and station pickers. The pickers store their choices in fields that report()
 * later checks and joins into one location string. Submitting runs as a chain of callbacks: an
 * optional video upload, then Luban compression of the photos, then one photo upload at a time
 * through upLoad() and upLoadImg(), and finally the report post. The progress dialog opened by
 * report() stays up across the whole chain, and the branches that end the chain dismiss it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.ImageItem;
import com.valrivia.hfmetro.bean.LineQueryBean;
import com.valrivia.hfmetro.bean.LineTotalBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.utils.GlideEngine;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.ImageLoader;
import com.valrivia.hfmetro.view.adapter.SubjectUploadAdapter;
import com.valrivia.hfmetro.view.dialog.VideoDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 事件上报
 */
public class ThingUploadActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null until then, so nothing
     * may touch them before that call.
     */
    @BindView(R.id.ll_ting_type_act_thing_upload)
    LinearLayout llTingTypeActThingUpload;
    @BindView(R.id.tv_ting_type_act_thing_upload)
    TextView tvTingTypeActThingUpload;
    @BindView(R.id.ll_position_act_thing_upload)
    LinearLayout llPositionActThingUpload;
    @BindView(R.id.tv_position_act_thing_upload)
    TextView tvPositionActThingUpload;
    @BindView(R.id.ll_path_act_thing_upload)
    LinearLayout llPathActThingUpload;
    @BindView(R.id.tv_path_act_thing_upload)
    TextView tvPathActThingUpload;
    @BindView(R.id.tv_station_name_act_thing_upload)
    TextView tvStationNameActThingUpload;
    @BindView(R.id.et_carriage_act_thing_upload)
    EditText etCarriageActThingUpload;
    @BindView(R.id.tv_location_in_station_act_thing_upload)
    TextView tvLocationInStationActThingUpload;
    @BindView(R.id.et_act_thing_upload)
    EditText etActThingUpload;

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.et_detail_loaction_act_thing_upload)
    EditText etDetailLoactionActThingUpload;

    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;


    /**
     * Divider lines and rows that myPosition() shows or hides: the carriage set when the carriage
     * option is picked, the station set otherwise.
     */
    @BindView(R.id.line_carriage_act_thing_upload)
    View lineCarriageActThingUpload;
    @BindView(R.id.line_station1_act_thing_upload)
    View lineStation1ActThingUpload;
    @BindView(R.id.line_station2_act_thing_upload)
    View lineStation2ActThingUpload;
    @BindView(R.id.line_station3_act_thing_upload)
    View lineStation3ActThingUpload;
    @BindView(R.id.ll_carriage_act_thing_upload)
    LinearLayout llCarriageActThingUpload;
    @BindView(R.id.ll_station_name_act_thing_upload)
    LinearLayout llStationNameActThingUpload;
    @BindView(R.id.ll_location_in_station_act_thing_upload)
    LinearLayout llLocationInStationActThingUpload;
    /**
     * Held in a field so the button handlers inside the sheet can dismiss it after they launch the
     * recorder or the album.
     */
    private BasePopupView bottomDialog;
    @BindView(R.id.iv_video_act_thing_upload)
    ImageView ivVideo;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_video_act_thing_upload)
    TextView tvVideoActThingUpload;
    @BindView(R.id.tv_pic_act_thing_upload)
    TextView tvPicActThingUpload;
    /**
     * The adapter items here are kept index-aligned with selectedPhotoList, so a grid position
     * points to the same photo in both.
     */
    @BindView(R.id.rv_pic_act_thing_upload)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_act_thing_upload)
    Button btActThingUpload;
    private SubjectUploadAdapter mAdapter;
    /**
     * Add tile shown as the adapter footer. It is removed when six photos are picked and added
     * back when a removal drops the count below six.
     */
    private View addView;
    /**
     * Cap on photos, used both as the album selection count and as the threshold for showing the
     * add tile.
     */
    private final int MAX_PIC = 6;
    /**
     * Set by the type and position pickers and sent as type and loationType. positionChoiced also
     * picks the carriage or station branch through isChoiceCarriage.
     */
    private String tingTypeChoiced;
    private String positionChoiced;

    /**
     * 上传视频的地址
     */
    private String videoUrl = "";
    /**
     * Local video file, set from the album result (102) or the recorder result (103). While it is
     * empty or null no video upload runs, videoUrl stays empty and is sent that way.
     */
    private String videoPath;
    /**
     * Server links of the photos uploaded so far, in upload order. Its size is also the index of
     * the next compressed file to send.
     */
    List<String>
            upLoadDoneLinks = new ArrayList<>();

    /**
     * Shared click guard: each click handler returns at once when check() returns true.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * Photos picked in the album. The list is passed back into the album, so a new pick starts
     * from the current set.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * Compressed photo files, filled by Luban callbacks in the order they finish.
     */
    List<File> selecteZipFile = new ArrayList<>();
    /**
     * 事件类型
     */
    String[] typeArr = new String[]{"四乱秩序", "环境卫生", "设施设备", "治安事件"};

    /**
     * 所在位置  车厢 或车站
     */
    String[] locationArr = new String[]{"车厢", "车站"};

    /**
     * Options for the in-station position picker.
     */
    String[] locationInStationArr = new String[]{"站厅", "站台"};

    /**
     * 路线信息
     */
    private List<LineTotalBean.DataBean> lineTotalBeanData;
    private List<LineQueryBean.DataBean> pathListData;
    /**
     * Route names for the route picker, built from the route list with its first entry skipped.
     */
    ArrayList<String>
            pathList = new ArrayList<>();
    /**
     * Station names of the chosen route, rebuilt each time the station picker opens.
     */
    ArrayList<String>
            stationNameList = new ArrayList<>();

    /**
     * Binding has to come before the header setup and initView(), because both use bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_upload);
        ButterKnife.bind(this);
        tvTittleHeader.setText("事件上报");
        ivBackHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setImageResource(R.mipmap.icon_padt_ls3x);

        initView();
    }

    /**
     * The header icon opens the list of earlier reports.
     */
    @OnClick(R.id.iv_collect_header)
    public void record() {
        if (antiShake.check()) return;
        Intent intent = new Intent(this, UploadRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the route request, then sets up a three-column photo grid whose add tile is a footer
     * placed as a grid cell.
     */
    private void initView() {
        getLine();
        //设置数据
        mAdapter = new SubjectUploadAdapter(R.layout.item_rv_subject_upload, new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        addView = View.inflate(this, R.layout.view_image_picker_add_subject, null);
        mAdapter.addFooterView(addView);
        View view = addView.findViewById(R.id.iv_add);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhoto();
            }
        });
        mAdapter.setFooterViewAsFlow(true);
        //设置item点击事件
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            XLog.d(selectedPhotoList.get(position).path);
            new XPopup.Builder(this)
                    .asImageViewer((ImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.image_view), new File(selectedPhotoList.get(position).path), new ImageLoader())
                    .show();
        });
        //设置item子视图点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
                selectedPhotoList.remove(position);
                //判断数据长度
                int dataSize = adapter.getData().size();
                int footCount = adapter.getFooterLayoutCount();
                if (dataSize < MAX_PIC && footCount == 0) adapter.addFooterView(addView);
            }
        });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) return;
        finish();
    }


    /**
     * Offers recording (result 103 from VideoActivity) or picking a single video from the album
     * (result 102). Either choice dismisses the sheet after launching.
     */
    @OnClick(R.id.iv_video_act_thing_upload)
    public void video() {
        if (antiShake.check()) return;
        bottomDialog = new XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(new VideoDialog(this,
                view -> {//录制按钮的点击事件
                    Intent intent = new Intent(ThingUploadActivity.this, VideoActivity.class);
                    startActivityForResult(intent, 103);
                    bottomDialog.dismiss();
                },
                view -> {//相册按钮的点击事件
                    EasyPhotos.createAlbum(this
                            , true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                            .setCount(1)
                            .filter("video")
                            .start(102);
                    bottomDialog.dismiss();
                }));
        bottomDialog.show();

    }

    @OnClick(R.id.ll_ting_type_act_thing_upload)
    public void tingType() {
        if (antiShake.check()) return;
        // The picked type is only stored and shown here; report() sends it as it is.
        initPicker(typeArr, "事件类型", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tingTypeChoiced = item;
                tvTingTypeActThingUpload.setText(item);
            }
        });
    }

    @OnClick(R.id.ll_position_act_thing_upload)
    public void myPosition() {
        if (antiShake.check()) return;
        // Picking the carriage option shows the carriage input and hides the station rows and
        // detail field; any other choice does the reverse. Text already entered in hidden rows is
        // kept, but report() reads only the fields of the active branch.
        initPicker(locationArr, "所在位置", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvPositionActThingUpload.setText(item);
                positionChoiced = item;
                if ("车厢".equals(positionChoiced)) {
                    isChoiceCarriage = true;
                    //显示车厢
                    lineCarriageActThingUpload.setVisibility(View.VISIBLE);
                    lineStation1ActThingUpload.setVisibility(View.GONE);
                    lineStation2ActThingUpload.setVisibility(View.GONE);
                    llCarriageActThingUpload.setVisibility(View.VISIBLE);
                    llStationNameActThingUpload.setVisibility(View.GONE);
                    llLocationInStationActThingUpload.setVisibility(View.GONE);
                    lineStation3ActThingUpload.setVisibility(View.GONE);
                    etDetailLoactionActThingUpload.setVisibility(View.GONE);
                } else {
                    isChoiceCarriage = false;
                    lineCarriageActThingUpload.setVisibility(View.GONE);
                    lineStation1ActThingUpload.setVisibility(View.VISIBLE);
                    lineStation2ActThingUpload.setVisibility(View.VISIBLE);
                    llCarriageActThingUpload.setVisibility(View.GONE);
                    llStationNameActThingUpload.setVisibility(View.VISIBLE);
                    llLocationInStationActThingUpload.setVisibility(View.VISIBLE);
                    lineStation3ActThingUpload.setVisibility(View.VISIBLE);
                    etDetailLoactionActThingUpload.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Index into pathList of the chosen route. It starts at 0, the first route, before any pick.
     */
    private int pathIndex = 0;
    /**
     * Stays empty until a route is picked, and report() requires it.
     */
    private String pathChoiced = "";

    @OnClick(R.id.ll_path_act_thing_upload)
    public void path() {
        if (antiShake.check()) return;
        // Does nothing until getLine() has filled pathList.
        if (pathList == null || pathList.size() == 0) return;
        XLog.d("pathArr = " + pathList.size() + "   " + pathList.toString());
        initPicker(pathList, "所在路线", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Choosing a different route clears the station, because station names belong to
                // one route.
                if (index != pathIndex) {
                    stationNameChoiced = "";
                    tvStationNameActThingUpload.setText("");
                }
                pathIndex = index;
                tvPathActThingUpload.setText(item);
                pathChoiced = item;
            }
        });

    }

    private String stationNameChoiced = "";

    @OnClick(R.id.ll_station_name_act_thing_upload)
    public void stationName() {
        if (antiShake.check()) return;
        // Needs the route list to be loaded.
        if (lineTotalBeanData == null || lineTotalBeanData.size() == 0) return;
        // pathList skips entry 0 of lineTotalBeanData, so picker index i maps to entry i+1.
        // Example: routes [R0, R1, R2] give pathList [R1, R2], and pathIndex 1 reads the stations
        // of R2. Before any route pick, pathIndex 0 gives the stations of R1.
        List<LineTotalBean.DataBean.StationListBean> stationList = lineTotalBeanData.get(pathIndex + 1).getStationList();
        stationNameList.clear();
        for (int j = 0; j < stationList.size(); j++) {
            String name = stationList.get(j).getName();
            stationNameList.add(name);
        }
        XLog.d("pathArr = " + stationNameList.size() + "   " + stationNameList);
        //所有车站名
        initPicker(stationNameList, "车站名", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvStationNameActThingUpload.setText(item);
                stationNameChoiced = item;
            }
        });
    }

    /**
     * Required in the station branch of report().
     */
    private String locationInStationChoiced = "";

    @OnClick(R.id.ll_location_in_station_act_thing_upload)
    public void locationInStation() {
        if (antiShake.check()) return;
        initPicker(locationInStationArr, "站内位置", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvLocationInStationActThingUpload.setText(item);
                locationInStationChoiced = item;
            }
        });
    }

    /**
     * Set only by myPosition() and false by default, so without a position pick report() takes the
     * station branch.
     */
    private boolean isChoiceCarriage = false;
    /**
     * Location text built by report() and sent as loationInfo.
     */
    String loationInfo = "";

    @OnClick(R.id.bt_act_thing_upload)
    public void report() {
        // Every check below returns before the progress dialog opens, so a failed check leaves no
        // dialog to dismiss.
        if (antiShake.check()) return;

        String etThing = etActThingUpload.getText().toString().trim();
        if (TextUtils.isEmpty(etThing)) {
            Toast.makeText(activity, "请输入要上传的事件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pathChoiced)) {
            Toast.makeText(activity, "请选择所在路线", Toast.LENGTH_SHORT).show();
            return;
        }
        // Carriage branch: the route joined directly to the optional carriage text, with no
        // separator, e.g. route "L1" and carriage "5" give "L15".
        if (isChoiceCarriage) {
            //车厢
            String carriageData = etCarriageActThingUpload.getText().toString().trim();
            if (TextUtils.isEmpty(carriageData)) {
                carriageData = "";
            }
            loationInfo = pathChoiced + carriageData;
        } else {
            //车站
            if (TextUtils.isEmpty(stationNameChoiced)) {
                Toast.makeText(activity, "请选择车站名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(locationInStationChoiced)) {
                Toast.makeText(activity, "请选择站内位置", Toast.LENGTH_SHORT).show();
                return;
            }
            String etDetailLoaction = etDetailLoactionActThingUpload.getText().toString().trim();
            if (TextUtils.isEmpty(etDetailLoaction)) {
                etDetailLoaction = "";
            }
            loationInfo = pathChoiced + stationNameChoiced + locationInStationChoiced + etDetailLoaction;
        }
        // Clearing both lists lets a repeated submit start from the first photo instead of
        // counting results from an earlier attempt.
        selecteZipFile.clear();
        upLoadDoneLinks.clear();

        // The dialog is dismissed when the report is answered, on compression failure, or when an
        // upload fails.
        showProgressDialog("提交中..");

        //压缩图片  上传视频
        if (!TextUtils.isEmpty(videoPath)) {
            // With a video, its upload has to succeed first because its link goes into the report.
            // sendPhotos() then runs from the success callback, and the return below stops it from
            // also running here.
            File videoFile = new File(videoPath);
            EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/upload")
                    .params("file", videoFile, new ProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    }).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    dismissProgressDialog();
                    Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                    // Code 0 means success, and data holds the stored file's link.
                    if (simpleBean.getCode() == 0) {
                        videoUrl = simpleBean.getData();
                        XLog.d("videoUrl=" + videoUrl);
                        sendPhotos();
                    } else {
                        dismissProgressDialog();
                        if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return;
        }
        sendPhotos();
    }

    // The photos (and then the report) go only once the video link is known.
    private void sendPhotos() {
        // With no photos the chain goes straight to the report post. Otherwise every picked photo
        // is compressed into getPath(), and the uploads start only once all the results are in.
        if (selectedPhotoList.size() == 0) {
            upLoad();
            return;
        }
        List<File> files = new ArrayList<>();
        for (Photo photo : selectedPhotoList) {
            files.add(new File(photo.path));
        }
        Luban.with(this)
                .load(files)                     //传人要压缩的图片列表
                .ignoreBy(70)                  //忽略不压缩图片的大小
                .setTargetDir(getPath())       //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        XLog.d("selecteZipFile  " + selecteZipFile.size() + "  " + "files size " + files.size() + "  " + "新文件大小 size " + file.length() + selecteZipFile.toString());
                        selecteZipFile.add(file);
                        //压缩成功后调用，返回压缩后的图片文件
                        if (selecteZipFile.size() == files.size()) {
                            //全部图片压缩完成,提交上报
                            upLoadDoneLinks.clear();
                            upLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用

                        dismissProgressDialog();
                        Toast.makeText(activity, "压缩失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //启动压缩

    }

    /**
     * Runs once per uploaded file plus once more: each successful upLoadImg() adds a link and
     * calls back here, until the link count reaches the file count.
     */
    private void upLoad() {
        // Each compressed photo is uploaded first, one at a time; their links make imgs.
        if (upLoadDoneLinks.size() < selecteZipFile.size()) {
            upLoadImg(selecteZipFile.get(upLoadDoneLinks.size()));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String imgsLink = "";
        // Links are joined with commas and the last comma is cut off, e.g. [a, b, c] becomes
        // "a,b,c". With no photos, imgs is sent empty.
        if (upLoadDoneLinks.size() != 0) {
            for (String upLoadDoneLink : upLoadDoneLinks) {
                stringBuilder.append(upLoadDoneLink).append(",");
            }
            imgsLink = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        XLog.d("stringBuilder.toString()=" + stringBuilder.toString());
        // Posts the token, trimmed description, image links, video link, type, position and
        // location text.
        EasyHttp.post("https://metro.example/hfmetro-app-interface/pagdReport/add")
                .params("token", UserInfoMgr.getToken())
                .params("content", etActThingUpload.getText().toString().trim())
                .params("imgs", imgsLink)
                .params("video", videoUrl)
                .params("type", tingTypeChoiced)
                .params("loationType", positionChoiced)
                .params("loationInfo", loationInfo)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissProgressDialog();
                        SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                        // Code 0 closes the screen, 1001 goes to onUnLogin(), and any other code
                        // shows the server message when there is one.
                        if (simpleBean.getCode() == 0) {
                            Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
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
     * Uploads one file to the same endpoint as the video. A success appends its link and resumes
     * upLoad(); a failure dismisses the dialog and ends the chain.
     */
    private void upLoadImg(File file) {
        EasyHttp.post(HttpConstants.NORMAL_URL3 + "/file/upload")
                .params("file", file, (bytesWritten, contentLength, done) -> {
                }).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                if (simpleBean.getCode() == 0) {
                    upLoadDoneLinks.add(simpleBean.getData());
                    upLoad();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void choicePhoto() {
        // Asks for the camera permission, then opens the album with a limit of six and the current
        // selection preloaded (result 101). A denial only logs, with one message for a plain
        // denial and another for a permanent one.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        EasyPhotos.createAlbum(this
                                , true, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.valrivia.hfmetro.provider")
                                .setPuzzleMenu(false)
                                .setCount(MAX_PIC)
                                .setSelectedPhotos(selectedPhotoList)
                                .start(101);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and recorders leave all state unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                // The result holds the whole new selection, so the old list is replaced rather
                // than added to.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

//                先清空集合，再添加数据
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                //判断数据长度
                int dataSize = selectedPhotoList.size();
                // At six photos the add tile is removed.
                if (dataSize == MAX_PIC) {
                    mAdapter.removeFooterView(addView);
                }
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);

                List<ImageItem> imageItemList = new ArrayList<>();
                for (Photo resultPhoto : selectedPhotoList) {
                    ImageItem imageItem = new ImageItem(resultPhoto.path);
                    imageItemList.add(imageItem);
                }
                // The grid is rebuilt from the paths, so it stays aligned index by index with
                // selectedPhotoList.
                mAdapter.setNewData(imageItemList);
            }


            // 选择视频的回调处理
            if (requestCode == 102) {
                // 此处只选择一个视频，若要处理多个视频，在selectedPhotos中可获得回传的视频信息
                ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The album allows one video (setCount(1)), so the first entry is used, and its
                // thumbnail is shown in the video slot.
                videoPath = selectedPhotos.get(0).path;
                XLog.d("选择视频" + videoPath);
                Bitmap videoThumb = Tools.getVideoThumb(videoPath);
                ivVideo.setImageBitmap(videoThumb);
            }
            // 录像的回调处理
            if (requestCode == 103) {
                // The recorder returns the file path in the "path" extra.
                videoPath = data.getStringExtra("path");
                ivVideo.setImageBitmap(Tools.getVideoThumb(videoPath));
            }

        }
    }


    /**
     * Shows a single-column picker with the given options and title. The second entry is
     * preselected, scrolling does not wrap, and the chosen value goes to the listener.
     */
    private void initPicker(String[] str, String title, SinglePicker.OnItemPickListener<String> onItemPickListener) {
        SinglePicker<String> picker = new SinglePicker<>(this, str);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText(title);
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3);
        picker.setCancelTextColor(getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(onItemPickListener);
        picker.show();
    }

    /**
     * The same picker, for list sources such as route and station names.
     */
    private void initPicker(List<String> str, String title, SinglePicker.OnItemPickListener<String> onItemPickListener) {
        SinglePicker<String> picker = new SinglePicker<>(this, str);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText(title);
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3);
        picker.setCancelTextColor(getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(onItemPickListener);
        picker.show();
    }


    /**
     * Directory under external storage where Luban writes compressed photos. mkdirs creates it
     * when it is missing, and the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Loads all routes with their stations, using EasyHttp cache mode FIRSTREMOTE and a cache key
     * equal to the activity's simple class name.
     */
    private void getLine() {
        showProgressDialog();
        EasyHttp.post("https://metro.example/hfmetro-app-interface/lineStation/totalList")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey(this.getClass().getSimpleName())
        .execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                LineTotalBean lineTotalBean = new Gson().fromJson(s, LineTotalBean.class);
                if (lineTotalBean.getCode() == 0) {
                    lineTotalBeanData = lineTotalBean.getData();

                    // Starts at 1, so entry 0 never appears in the route picker; stationName()
                    // adds 1 back to map a pick to its entry.
                    for (int i = 1; i < lineTotalBeanData.size(); i++) {//所有路线
                        String name = lineTotalBeanData.get(i).getName();
                        pathList.add(name);

                    }
                }
            }
        });
    }
}
