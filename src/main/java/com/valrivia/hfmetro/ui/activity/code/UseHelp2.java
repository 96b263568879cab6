/*
 * Shows two lists of help topics. Each list is fetched with a POST to the same list endpoint, told
 * apart by type "1" or "2" and sent with the user's token. onCreate binds the views and gives each
 * RecyclerView its own MyAdapter and click listener, then starts both requests. Each successful
 * response's "data" array is parsed with Gson into ChuXingHelpBean objects and handed to the
 * matching adapter. Tapping a row opens WebViewActivity with type 8 and that row's id and title,
 * and the back arrow finishes the activity.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.ChuXingHelpBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UseHelp2 extends BaseActivity {

    /**
     * Holds the type "1" topics. A successful response replaces this reference with Gson's freshly
     * parsed list, so the initial empty list is never shown.
     */
    List<ChuXingHelpBean> list1 = new ArrayList<>();
    List<ChuXingHelpBean> list2 = new ArrayList<>();
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * The adapters are kept as fields because the click listeners read the tapped item back from
     * them by position.
     */
    MyAdapter adapter1;
    MyAdapter adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help2);
        // Must follow setContentView: binding looks up required views in the inflated window, and
        // a missing id throws there.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("使用帮助");

        // Each list gets its own vertical LinearLayoutManager, because a layout manager cannot
        // serve two RecyclerViews.
        rv1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter1 = new MyAdapter(activity);
        rv1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, Object data) {
                // When AntiShake's check returns true, the tap is dropped and no page opens.
                if (new AntiShake().check()) {
                    return;
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type", 8);
                // Id and title are read from the adapter's current data at the tapped position,
                // not from the listener's data argument.
                intent.putExtra("id", adapter1.getAllData().get(postion).getId());
                intent.putExtra("title", adapter1.getAllData().get(postion).getTitle());
                startActivity(intent);
            }
        });

        rv2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter2 = new MyAdapter(activity);
        rv2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, Object data) {
                if (new AntiShake().check()) {
                    return;
                }

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("id", adapter2.getAllData().get(postion).getId());
                intent.putExtra("title", adapter2.getAllData().get(postion).getTitle());
                startActivity(intent);
            }
        });

        // Both requests are sent without waiting on each other. Each callback fills only its own
        // adapter, so either may finish first.
        list();
        list2();
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        if (new AntiShake().check()) {
            return;
        }
        finish();
    }

    private void list() {
        // Clearing the old list has no effect on the adapter. The adapter only changes when a
        // successful response calls setDatas.
        list1.clear();
        this.showProgressDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro-api.example/app-interface/chuxingHelp/list", param, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                // Transport failures surface the exception message. onError below only closes the
                // dialog and shows nothing.
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "code" field is read as a string and must parse to 0. For example, "0"
                    // loads the data and "1" shows the server's "msg". A non-numeric or missing
                    // code, or "data" that does not match a list of beans, throws; the catch below
                    // logs it and leaves the adapter as it was.
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic List<ChuXingHelpBean>
                        // type. Gson needs this to build beans rather than generic maps.
                        Type type = new TypeToken<List<ChuXingHelpBean>>() {
                        }.getType();
                        list1 = gson.fromJson(jsonObject.getString("data"), type);

                        // The adapter receives the parsed list itself, so list1 and the adapter's
                        // data are the same object from here on.
                        adapter1.setDatas(list1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }
        });
    }

    private void list2() {
        list2.clear();
        HashMap<String, String> param = new HashMap<>();
        // Type "2" selects the second group of topics. Apart from that, and from opening no
        // progress dialog of its own, it mirrors list().
        param.put("type", "2");
        param.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro-api.example/app-interface/chuxingHelp/list", param, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ChuXingHelpBean>>() {
                        }.getType();
                        list2 = gson.fromJson(jsonObject.getString("data"), type);

                        // Fills rv2 only. rv1 is updated solely by list()'s callback.
                        adapter2.setDatas(list2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Renders each topic as a row that shows only its title. It supplies the holder creation and
     * binding hooks declared by BaseRecyclerAdapter.
     */
    class MyAdapter extends BaseRecyclerAdapter<ChuXingHelpBean, MyAdapter.HoldView> {
        Context context;
        LayoutInflater inflater;

        /**
         * The inflater is created once from the context and reused for every row.
         */
        public MyAdapter(Context context) {
            super(context);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public HoldView onCreateHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params. Attaching the row is left to the RecyclerView.
            return new HoldView(inflater.inflate(R.layout.item_use_help2, viewGroup, false));
        }

        @Override
        public void onBind(HoldView holdView, int position, ChuXingHelpBean data) {
            holdView.tv1.setText(data.getTitle());
        }

        class HoldView extends RecyclerView.ViewHolder {
            TextView tv1;

            public HoldView(View itemView) {
                super(itemView);
                // The title view is looked up once per holder, so onBind only sets text on
                // recycled rows.
                tv1 = itemView.findViewById(R.id.tv1);

            }
        }
    }
}
