/*
 * Lets the user send feedback and view earlier feedback in a paged list. onCreate wires a
 * SwipeRefreshLayout and the adapter's load-more callback to the shared page counter, and each
 * calls getFeedBackContent. Page 1 replaces the adapter's rows and later pages append to them.
 * Submitting checks the text length, then addFeedback posts it and closes the screen on success.
 * Tapping a list item opens QuestionResultActivity with that item's content and id.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.FeedBackBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.FeedBackAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBack extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;
    FeedBackAdapter adapter;
    /**
     * The adapter starts out with this empty list; each successful response replaces the field
     * with the newly parsed rows.
     */
    List<FeedBackBean> dateList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo; refresh resets it, load-more increments it, and failed
     * loads roll it back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);


        tvTittleHeader.setText("意见反馈");
        ivBackHeader.setVisibility(View.VISIBLE);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FeedBackAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setDatas(dateList);
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getFeedBackContent();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int position) {
                // Incremented before the request, so a failed load must step it back to avoid
                // skipping a page on the next try.
                page++;
                getFeedBackContent();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (new AntiShake().check()) {
                    return;
                }

                // Reads the tapped row through getAllData at the adapter position and passes its
                // content as "title" and its id as "id".
                Intent intent = new Intent(activity, QuestionResultActivity.class);
                intent.putExtra("title",adapter.getAllData().get(position).getContent());
                intent.putExtra("id",adapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });
        page = 1;
        getFeedBackContent();
    }

    @OnClick({R.id.iv_back_header, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.btn:
                if (antiShake.check()) {
                    return;
                }
                // Only an exactly empty string is rejected, so text made only of spaces is
                // accepted.
                if (ed.getText().toString().equals("")) {
                    showToast("请输入您对我们的建议");
                    return;
                }
                // Length counts UTF-16 chars: 800 passes and 801 is refused.
                if (ed.getText().toString().length() > 800) {
                    showToast("请输入800字以内建议");
                    return;
                }
                addFeedback(ed.getText().toString());
                break;
        }
    }

    private void addFeedback(String s) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("content", s);
        map.put("token", UserInfoMgr.getToken());
        // The contact field is sent as typed, including empty.
        map.put("linkWay", edPhone.getText().toString());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.addFeedBack, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    int code = jb.getInt("code");
                    switch (code) {
                        case 0:
                            showToast("反馈成功");
                            finish();
                            break;
                        // Code -20 clears the stored userid, sets "index" to "1" and opens
                        // LoginActivity; this screen is not finished.
                        case -20:
                            MySharedPreference.save("userid", "", activity);
                            MySharedPreference.save("index", "1", activity);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(activity,  jb.getString("msg"), Toast.LENGTH_SHORT).show();

                            break;
                        default:
                            showToast(jb.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });
    }

    void getFeedBackContent() {
        // Clears the pull-to-refresh spinner and the load-more flag before the request, so the
        // progress dialog is the only busy indicator while loading.
        swf.setRefreshing(false);
        adapter.setLoadingMore(false);
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", page + "");
        map.put("token", UserInfoMgr.getToken());
        map.put("pageSize", "10");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.FeedBack_list, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Rolls back the load-more increment; page 1 is never decremented.
                if (page > 1) page--;
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    int code = jb.getInt("code");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<FeedBackBean>>() {}.getType();
                            dateList = gson.fromJson(jb.getString("rows"), type);
                            // With pageSize 10 and total 23, pages 1, 2 and 3 leave the adapter
                            // with 10, 20 and 23 rows, so load-more stays on until page 3.
                            if (page == 1) {
                                adapter.setDatas(dateList);
                            } else {
                                adapter.addDatas(dateList);
                            }
                            // More pages exist while the adapter holds fewer rows than total.
                            adapter.setHasNextPage(adapter.getDataSize() < jb.getInt("total"));
                            break;
                        default:
                            // A non-zero code rolls the page back in the same way as a transport
                            // failure.
                            if (page > 1) page--;
                            showToast(jb.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

                // Rolls the page back but shows no message, unlike onFailure.
                if (page > 1) page--;
                dismissProgressDialog();
            }
        });
    }


}
