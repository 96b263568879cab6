/*
 * Lets the user change their stored name: the field starts with the value kept under the "name"
 * preference key, the header's right-hand text acts as a save button, and iv_remove clears the
 * field. Save checks the text, then modifyName posts it with the token. On a code 0 reply the
 * activity returns RESULT_OK to its caller, closes, and stores the new name in preferences so the
 * next visit shows it.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("修改姓名");
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        // Reads the name that an earlier successful save stored, with an empty default when
        // nothing was saved.
        etName.setText(Tools.NullToString(MySharedPreference.get("name","",getApplicationContext())));
    }

    @OnClick({R.id.iv_back_header, R.id.tv_r, R.id.iv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // Back and save return early when antiShake.check() is true; the remove branch has
                // no such check, so every tap clears the field.
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.tv_r:
                if (antiShake.check()) return;
                // Empty text and any text holding an ASCII space are refused; e.g. "Ann Lee" gets
                // the second toast while "AnnLee" is sent. Other whitespace, such as a tab,
                // passes.
                if (etName.getText().toString().equals("")) {
                    showToast("请输入昵称");
                } else if (etName.getText().toString().contains(" ")) {
                    showToast("请输入有效字符");
                } else {
                    modifyName();
                }
                break;
            case R.id.iv_remove:
                etName.setText("");
                break;
        }
    }

    private void modifyName() {
        // The dialog shown here is dismissed in every one of the three callbacks.
        showProgressDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", etName.getText().toString());
        hashMap.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance()
                .doPostAsync(activity, "https://app.example/interface/user/modify", hashMap, new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A nonzero code shows the server's msg and leaves the screen open so
                            // the user can edit and try again.
                            if (jsonObject.getInt("code") != 0)
                                showToast(jsonObject.getString("msg"));
                            else {

                                showToast("修改成功");
                                // setResult must come before finish so the caller receives
                                // RESULT_OK. finish only schedules the close, so the save below
                                // still runs and reads the field, which still holds the name just
                                // sent.
                                setResult(RESULT_OK);
                                finish();
                                MySharedPreference.save("name",etName.getText().toString(),getApplicationContext());
                            }

                        } catch (Exception e) {
                            // Replies that are not JSON or lack code or msg end here with only a
                            // printed stack trace.
                            e.printStackTrace();
                        }
                    }
                });

    }
}
