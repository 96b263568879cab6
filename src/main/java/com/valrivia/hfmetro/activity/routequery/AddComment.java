/*
 * Lets the user write a comment on the item whose id arrives in the launching intent's "id" extra,
 * and sends it together with the token from Tools.getToken. The send button checks that the text
 * is not empty, then addContent posts the form fields. A response code of 0 opens FansDetails for
 * the same id and closes this screen. A network error only shows a failure toast.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.FansDetails;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class AddComment extends AActivity implements View.OnClickListener{
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.fabiao)
    TextView fabiao;
    /**
     * Id read from the intent in init. It is sent as metroQuanId and passed on to FansDetails, and
     * it is null when the extra is absent.
     */
    String ditiequnid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_conment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ditiequnid=getIntent().getStringExtra("id");
        fabiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fabiao:
                // Only an exactly empty string is refused, so text made only of spaces is sent.
                if(edit.getText().toString().equals("")){
                    Toast.makeText(this, "请输入评论", Toast.LENGTH_SHORT).show();
                }else {
                    addContent(edit.getText().toString());
                }
                break;
        }
    }

    /**
     * 评论
     * @param s 评论内容
     */
    public void addContent(String s){
        // Sends metroQuanId, content and token as POST form parameters; the outcome is handled by
        // the StringCallback below.
        String token = Tools.getToken(this);
        HashMap<String,String> map=new HashMap<>();
        map.put("metroQuanId",ditiequnid);
        map.put("content",s);
        map.put("token",token);

        OkHttpUtils.post()
                .params(map)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_COMMENT)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e("wfy", "onError: "+call.toString()+"  "+id);
                        Toast.makeText(AddComment.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("wfy", "onResponse: "+response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 is handled. Any other code leaves the screen open with
                            // no message. A body that is not JSON, or that lacks an integer code,
                            // is caught below and only printed.
                            switch (code){
                                case 0:
                                    Toast.makeText(AddComment.this, "评论成功", Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(AddComment.this,FansDetails.class);
                                    intent.putExtra("id",ditiequnid);
                                   // This screen finishes right after the launch, so the detail
                                   // screen takes its place in the back stack.
                                   startActivityForResult(intent,1);
                                   AddComment.this.finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
