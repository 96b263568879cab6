/*
 * Shows a paged, pull-to-refresh list of articles whose category comes from the "type" string
 * extra, which picks the title and is also sent as the type request parameter. setAdapter wires a
 * NewAdapter that reads newList through a listener, and newsList fetches one page into that same
 * list. page is the shared cursor: a swipe refresh resets it to 1, reaching the bottom advances
 * it, and a failed load steps it back. Tapping a row opens WebActivity on the article's detail
 * address.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.WebActivity;
import com.valrivia.hfmetro.activity.home.adapter.NewAdapter;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeust;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeustCallback;
import com.valrivia.hfmetro.bean.NewBean;
import com.valrivia.hfmetro.config.AppHttpUrl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 新闻类
 */
public class NewActivity extends YiActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    NewAdapter adapter;
    /**
     * Number of the last requested page, counted from 1; changed by onRefresh, the scroll listener
     * and the error path.
     */
    int page=1;
    @Override
    public int setContentViewID() {
        return R.layout.activity_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras and the "type" string must be present, because each branch calls equals on
        // them; a type outside these five sets no title.
        if(getIntent().getExtras().getString("type").equals("news")){
            tvTitle.setText("集团新闻");
        }else if(getIntent().getExtras().getString("type").equals("notice")){
            tvTitle.setText("公告通知");
        }else if(getIntent().getExtras().getString("type").equals("build")){
            tvTitle.setText("建设在线");
        }else if(getIntent().getExtras().getString("type").equals("service")){
            tvTitle.setText("运营在线");
        }else if(getIntent().getExtras().getString("type").equals("resource")){
            tvTitle.setText("资源在线");
        }else {
            srf.setOnRefreshListener(this);

        }
        srf.setOnRefreshListener(this);
        // The adapter has to exist before newsList runs, because the success callback calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        newsList();
    }
    void setAdapter(){
        adapter=new NewAdapter(getApplicationContext(), new YiAdapterListener() {
            @Override
            public int getNumber() {
                return newList.size();
            }

            @Override
            public void onShow(int number, Object hold) {
                NewAdapter.HoldViewThemeEvent holdView= (NewAdapter.HoldViewThemeEvent) hold;
                NewBean bean=newList.get(number);
                holdView.text_title.setText(bean.getTitle());
                holdView.text_time.setText(bean.getCreateTime());
            }

            @Override
            public void onClick(int number) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);

                bundle.putString(getString(R.string.p_title),newList.get(number).getTitle());
                // The detail address is NORMAL_URL plus op=newsDetail and the row's id; title and
                // address travel under the keys held in the p_title and p_url string resources.
                bundle.putString(getString(R.string.p_url),AppHttpUrl.NORMAL_URL+"?op=newsDetail&id="+newList.get(number).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        setRecyclerViewListener();
    }

    /**
     * Rows shown by the adapter, gathered across pages; cleared only when page 1 loads
     * successfully.
     */
    ArrayList<NewBean> newList=new ArrayList<>();
    void newsList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "newsList");
        map.put("type", getIntent().getExtras().getString("type"));
        map.put("pageNo", page + "");
        map.put("pageSize", "20");
        YiReqeust.getYiReqeust(getApplicationContext()).setHashMap(map)
                .setCallBack(new YiReqeustCallback(getApplicationContext()) {
                    @Override
                    public void onSuccessInfo(JSONObject jsonObject) {

                        Gson gson = new Gson();
                        Type type;
                        TypeToken token = new TypeToken<ArrayList<NewBean>>() {
                        };
                        type = token.getType();
                        // The list field of the response is parsed into NewBean rows through a
                        // TypeToken, since a generic ArrayList type cannot be passed as a plain
                        // class.
                        ArrayList<NewBean> list = gson.fromJson(jsonObject.getString("list"), type);

                        // Page 1 replaces the list and ends the refresh spinner; later pages are
                        // appended, so with pages 1 and 2 loaded newList holds up to 40 rows.
                        if (page == 1) {
                            newList.clear();
                            srf.setRefreshing(false);
                        }

                        newList.addAll(list);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorInfo(JSONObject jsonObject) throws JSONException {
                        srf.setRefreshing(false);
                        // Steps the cursor back so the next bottom scroll asks for the same page
                        // again: if page 3 fails, page returns to 2 and the next scroll requests
                        // 3. Page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    void setRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll state change while isVisBottom is true, and each such change
                // requests the next page.
                if (isVisBottom(recyclerView)) {
                    page=page+1;
                    newsList();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        newsList();
    }
}
