/*
 * Shows the feedback screen: a list of feedback already sent, fetched from the server when the
 * screen opens, and an editor for sending new feedback with an optional contact field. initView
 * attaches MyAdapter to dataList and then starts the fetch. The fetch callback refills that same
 * list object and notifies the adapter. Sending posts the content, the token and the contact
 * field. Response code 0 closes the screen, and code -20 clears the stored user id and opens the
 * login screen.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.FeedBackBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.lay_phone)
    LinearLayout lay_phone;

    @BindView(R.id.recylerView)
    RecyclerView recylerView;

    private static final String TAG = "FeedbackActivity";

    /**
     * MyAdapter holds this same list object. refreshList changes its contents in place and never
     * reassigns it, so the adapter always reads the current rows.
     */
    List<FeedBackBean.RowsBean> dataList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must happen before tvTitle, etContent or tvNum are used below, because until
        // then those fields are null.
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("意见反馈");

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the length, for example "12/800字" after typing 12
                // characters; the 800 limit itself is enforced in onClick.
                tvNum.setText(s.length() + "/800字");
            }
        });
    }

    private void initView() {
        // The list view is looked up with findViewById rather than through a ButterKnife binding.
        ListView lvFeedback = (ListView) findViewById(R.id.lv_feedback);

        // The adapter is attached while dataList is still empty, so the list shows no rows until
        // the fetch response arrives.
        myAdapter = new MyAdapter(dataList);
        lvFeedback.setAdapter(myAdapter);

        getFeedBackContent();
    }

    @OnClick(R.id.tv_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // An exactly empty string is rejected and so is anything over 800 characters, so
                // 800 passes and 801 is refused. Whitespace-only text is not "" and therefore goes
                // through.
                if (etContent.getText().toString().equals("")) {
                    showToast("请输入您对我们的建议");
                } else if (etContent.getText().toString().length() > 800) {
                    showToast("请输入800字以内建议");
                } else {
                    Log.e(TAG, "onClick: " + etContent.getText().toString());
                    addFeedback(etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * The token is read fresh on each send. linkWay is whatever etPhone holds at that moment,
     * which may be an empty string.
     */
    private void addFeedback(String content) {
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("token", token);
        params.put("linkWay", etPhone.getText().toString());
        OkHttpUtils
                .post()
                .params(params)
                .url(AppHttpUrl.addFeedBack)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast; the screen stays open so the
                        // user can send again.
                        Toast.makeText(FeedbackActivity.this, "出错了~~~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: addfeedback" + response);


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // If "code" is missing or not a number, getInt throws and the catch
                            // below only prints the trace, so the user sees nothing.
                            int code = jsonObject.getInt("code");
                            // Only codes 0 and -20 have a case; any other code is ignored without
                            // feedback.
                            switch (code) {
                                case 0:
                                    Toast.makeText(FeedbackActivity.this, "意见反馈成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;

                                case -20:
                                    // Code -20 clears the stored user id, stores index "1", opens
                                    // LoginActivity and shows the server's "msg". This screen is
                                    // not finished and stays on the back stack.
                                    MySharedPreference.save("userid", "", activity);
                                    MySharedPreference.save("index", "1", activity);
                                    Intent  intent = new Intent(activity, LoginActivity.class);
                                    startActivity(intent);


                                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getFeedBackContent() {

        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpUtils
                .post()
                .url(AppHttpUrl.getFeedBackContent)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(FeedbackActivity.this, "出错了~~~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    // The JSONObject pass above only reads "code"; Gson then
                                    // parses the whole response again to obtain the typed rows.
                                    FeedBackBean feedBackBean = new Gson().fromJson(response, FeedBackBean.class);
                                    List<FeedBackBean.RowsBean> rows = feedBackBean.getRows();
                                    refreshList(rows);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void refreshList(List<FeedBackBean.RowsBean> rows) {
        // Clearing and refilling, rather than assigning a new list, keeps the instance MyAdapter
        // holds. notifyDataSetChanged makes the ListView query getCount and getView again.
        dataList.clear();
        dataList.addAll(rows);
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends BaseAdapter {
        private final List<FeedBackBean.RowsBean> dataList;

        public MyAdapter(List<FeedBackBean.RowsBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change whenever the list is refreshed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused; each row
            // also gets its own click listener.
            View view = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.item_feedback_new, parent, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(dataList.get(position).getContent());
            LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured when the row is built, so a click opens
                    // QuestionResultActivity with that row's content and id.
                    QuestionResultActivity.startActivity(FeedbackActivity.this,dataList.get(position).getContent(),dataList.get(position).getId());
                }
            });
            return view;
        }
    }

}
