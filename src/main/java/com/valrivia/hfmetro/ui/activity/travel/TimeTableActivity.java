/*
 * Shows the metro lines fetched from the server and a line-map image, and opens either the
 * timetable detail screen or the line-query screen for a tapped line, depending on the "source"
 * intent extra. onCreate binds the views, starts the line request, then reads "source", picks the
 * title and sizes the image. The item click handler reads "source" only when a line is tapped.
 * Tapping the image opens a full-screen viewer through XPopup, with Glide doing the loading.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.LineQueryBean;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.LineQueryAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.List;

/**
 * 时刻表
 */
public class TimeTableActivity extends BaseActivity {

  @BindView(R.id.iv_back_header)
  ImageView ivBackHeader;
  @BindView(R.id.tv_tittle_header)
  TextView tvTittleHeader;
  @BindView(R.id.iv_collect_header)
  ImageView ivCollectHeader;
  @BindView(R.id.tv_r)
  TextView tvR;
  @BindView(R.id.rv_act_line_query)
  RecyclerView rvActLineQuery;
  @BindView(R.id.iv_act_line_query)
  ImageView ivActLineQuery;
  private String source;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_station_list);
    // Binding has to follow setContentView, because the views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);
    ivBackHeader.setVisibility(View.VISIBLE);
    // The request is sent before "source" is read below. This works because the click listener it
    // installs reads "source" when a line is tapped, not when the listener is set up.
    initView();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvActLineQuery.setLayoutManager(layoutManager);

    // Without an intent, source stays null and the image keeps its layout size; a tapped line then
    // matches neither branch and nothing opens.
    if (getIntent() == null) return;
    source = getIntent().getStringExtra("source");
    tvTittleHeader.setText("timetable".equals(source) ? "时刻表" : "线路查询");

    // The height follows the screen width at a fixed 2583:4000 ratio with integer division; for
    // example, a width of 1080 gives 1080 * 2583 / 4000 = 697.
    int screenWidth = Tools.getScreenWidth(getApplicationContext());
    ViewGroup.LayoutParams layoutParams = ivActLineQuery.getLayoutParams();
    layoutParams.width = screenWidth;
    layoutParams.height = screenWidth * 2583 / 4000;
    ivActLineQuery.setLayoutParams(layoutParams);
  }

  private void initView() {
    EasyHttp.post("http://api.transit.example/app-interface/line/list").execute(new SimpleCallBack<String>() {
      @Override
      public void onError(ApiException e) {
        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(String s) {
        final LineQueryBean bean = new Gson().fromJson(s, LineQueryBean.class);
        // A code of 0 is treated as success. Any other code shows the server message, or nothing
        // if that message is empty.
        if (bean.getCode() == 0) {
          final List<LineQueryBean.DataBean> data = bean.getData();
          LineQueryAdapter lineQueryAdapter = new LineQueryAdapter(data);
          rvActLineQuery.setAdapter(lineQueryAdapter);
          lineQueryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // A true result from the shared guard drops this tap.
              if (antiShake.check()) return;
              if ("timetable".equals(source)) {
                Intent intent = new Intent(TimeTableActivity.this, TimeTableDetailActivity.class);
                // The detail screen splits "startEnd" on "-" and needs exactly two station names;
                // otherwise it stops before loading the timetable.
                intent.putExtra("lineId", data.get(position).getId());
                intent.putExtra("startEnd", data.get(position).getStartEndStation());
                intent.putExtra("name", data.get(position).getName());
                startActivity(intent);
              } else if ("pathquery".equals(source)) {
                Intent intent = new Intent(TimeTableActivity.this, LineQueryActivity.class);
                intent.putExtra("lineId", data.get(position).getId());
                intent.putExtra("name", data.get(position).getName());
                startActivity(intent);
              }
            }
          });
        } else {
          if (!TextUtils.isEmpty(bean.getMsg())) {
            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  @OnClick(R.id.iv_act_line_query)
  public void showImg() {
    // This uses a new AntiShake instance rather than the shared field, so it does not use the
    // state kept in antiShake.
    if (new AntiShake().check()) return;
    new XPopup.Builder(this)
        .asImageViewer(ivActLineQuery, R.mipmap.icon_lines2, new XPopupImageLoader() {
          @Override
          public void loadImage(int position, Object o, ImageView imageView) {
            // Passing SIZE_ORIGINAL for both sides asks Glide to decode the image at its full size
            // rather than at the view's size.
            RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide.with(imageView).load(o).apply(requestOptions).into(imageView);
          }

          @Override
          public File getImageFile(Context context, Object uri) {
            File file = null;
            try {
              // get() blocks until the download finishes. On any failure the exception is printed
              // and null is returned.
              file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
              e.printStackTrace();
            }
            return file;
          }
        })
        .show();
  }

  @OnClick(R.id.iv_back_header)
  public void back() {
    if (antiShake.check()) return;
    finish();
  }

  /**
   * One guard is shared by back() and the line item clicks. It is created with the activity, so it
   * exists before onCreate runs.
   */
  AntiShake antiShake = new AntiShake();
}
