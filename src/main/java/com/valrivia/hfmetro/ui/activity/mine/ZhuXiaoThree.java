/*
 * Asks the server whether the account can be cancelled and shows the outcome. onCreate binds
 * views, sets up the recycler list, starts a loading animation and calls cancellationCheck, and
 * every callback stops the animation. Code -10 hides lay, shows lay2 and lists each reason string
 * in MyAdapter. Code 0 opens ZhuXiaoFour with request code 1, and other codes toast the server
 * msg. A RESULT_OK back from that step is passed up to this screen's caller before this screen
 * finishes.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注销检查
 */
public class ZhuXiaoThree extends BaseActivity {

    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.lay2)
    LinearLayout lay2;

    /**
     * Reason strings from the last -10 response; cleared before each refill so reasons never
     * repeat.
     */
    List<String> dateList = new ArrayList<>();
    MyAdapter adapter;

    /**
     * Stays null if loading the animation failed; onDestroy uses that to decide whether to clear
     * it.
     */
    Animation rotate1 = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao_three);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("注销检查");

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity);
        rv.setAdapter(adapter);

        // A failure to load or start the animation is printed, and the check still runs.
        try {
            rotate1 = AnimationUtils.loadAnimation(this, R.anim.shape_anim);
            iv_loading.startAnimation(rotate1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancellationCheck();
    }

    /**
     * Both the header back icon and the bottom button close this screen once they pass the
     * antiShake.check() gate.
     */
    @OnClick({R.id.iv_back_header, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
            case R.id.btn:
                if(antiShake.check()){
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(rotate1 != null)
            iv_loading.clearAnimation();

    }

    /**
     * Posts only the session token; the reply code picks the branch below.
     */
    void cancellationCheck(){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro-app.example/hfmetro-app-interface/user/cancellationCheck", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                iv_loading.clearAnimation();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onError(String err) {
                iv_loading.clearAnimation();
            }

            @Override
            public void onResponse(String response) {
                // Stopped before parsing, so the spinner halts even if the body is not valid JSON.
                iv_loading.clearAnimation();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    switch (jsonObject.getInt("code")){
                        // lay2 is shown before data is read, so a response without a data array
                        // still swaps the panels and the exception is only printed.
                        case -10://有问题
                            dateList.clear();
                            lay.setVisibility(View.GONE);
                            lay2.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i=0;i < jsonArray.length();i++){
                                dateList.add(jsonArray.getString(i));
                            }
                            adapter.setDatas(dateList);

                            break;
                        case 0:
                            // The activity goes to MyApplication.addActivity before ZhuXiaoFour
                            // opens, and the result comes back through onActivityResult with
                            // request code 1.
                            MyApplication.getInstance().addActivity(activity);
                            Intent intent = new Intent(activity,ZhuXiaoFour.class);
                            startActivityForResult(intent,1);

                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lists the reasons with BaseRecyclerAdapter, one item_zhu_xiao row per string.
     */
    class MyAdapter extends BaseRecyclerAdapter<String, MyAdapter.HoldView> {
        LayoutInflater inflater;
        Context context;

        public MyAdapter(Context context) {
            super(context);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public HoldView onCreateHolder(ViewGroup parent, int viewType) {
            return new MyAdapter.HoldView(inflater.inflate(R.layout.item_zhu_xiao, parent, false));
        }

        @Override
        public void onBind(HoldView holder, int position, String bean) {
            // Numbers from one: position 0 with text X shows 1.X.
            holder.tv1.setText(position+1+"."+bean);
        }

        class HoldView extends RecyclerView.ViewHolder {

            TextView tv1;

            public HoldView(View itemView) {
                super(itemView);

                tv1 = (TextView) itemView.findViewById(R.id.tv1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK on to whatever started this screen, then closes it.
        if(resultCode == RESULT_OK && requestCode == 1){

            setResult(RESULT_OK);
            finish();
        }
    }
}
