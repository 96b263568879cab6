/*
 * Lets the user either set a first password or change an existing one, chosen by the int extra
 * type from the launching intent. onCreate shows or hides the old-password row and sets the title
 * to match. On submit, the handler checks that both new-password fields are filled, match each
 * other and pass RegexUtils.isPwd before it chooses a request. Type 1 posts the user's mobile
 * number and new password. Any other type also requires the old password and posts it with both
 * new entries and the token. Both requests close the screen only on response code 0 and otherwise
 * show the server's msg.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.RegexUtils;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class PassSet extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView    ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView     tvTittleHeader;
    @BindView(R.id.d_old)
    EditText     dOld;
    @BindView(R.id.lay_old)
    LinearLayout layOld;
    @BindView(R.id.d_new)
    EditText     dNew;
    @BindView(R.id.d_new2)
    EditText     dNew2;

    /**
     * Read once in onCreate. It defaults to 0 when the extra is absent, and 0 means change mode.
     */
    int type = 0;//1设置密码,其他为修改密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_set);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type",0);
        // Set mode hides the old-password row, and the old-password field is never checked for
        // type 1.
        if(type == 1){
            layOld.setVisibility(View.GONE);
            tvTittleHeader.setText("设置密码");
        }else{
            tvTittleHeader.setText("修改密码");
            layOld.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back_header, R.id.btn})
    public void onViewClicked(View view) {
        // Both cases return early when antiShake.check() reports true.
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check())
                    return;
                finish();
                break;
            case R.id.btn:
                if (antiShake.check())
                    return;
                // All three fields are read before any validation. The old password is checked
                // only in change mode, and only after the new passwords have passed.
                String old = dOld.getText().toString();
                String password = dNew.getText().toString();
                String surePassword = dNew2.getText().toString();


                // The checks run in this order: empty, then equal, then pattern. For example,
                // entries "abc" and "abd" stop at the mismatch toast and never reach isPwd.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(surePassword)) {
                    showToast("新密码和确认密码不能为空");
                    return;
                }
                if (!password.equals(surePassword)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                // Testing surePassword alone is enough because the previous check proved it equals
                // password.
                if (RegexUtils.isPwd(surePassword)){
                    if(type == 1){
                        modifyPasswordForConnectUser(password);
                    }else {
                        if (TextUtils.isEmpty(old)) {
                            showToast("请输入旧密码");
                            return;
                        }
                        setPassword(old,password,surePassword);
                    }

                }else {
                    Toast.makeText(activity, R.string.tips_pwd_not_match, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     *接口修改密码
     * @param password 密码
     */
    private void modifyPasswordForConnectUser(String password) {
        // Shows the progress dialog, and onFailure, onError and onResponse each dismiss it, so it
        // closes whichever callback runs.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", UserInfoMgr.getMobile());
        params.put("password", password);
        // Identifies the account by the stored mobile number, not by a token.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.ConnectUser_modifyPassword, params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException erro) {
                dismissProgressDialog();
                showToast(erro.getMessage());
            }

            @Override
            public void onError(String erro) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    // If the response has no integer code, or has a non-zero code but no msg, a
                    // JSONException is thrown, caught and printed, and the screen stays open.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("设置成功");
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param oldpass 老密码
     * @param password 新密码
     * @param repass 新密码
     */
    private void setPassword(String oldpass,String password,String repass) {
        // Sends the new password twice, as password and repass, along with the old password and
        // the session token.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("oldpass", oldpass);
        params.put("password", password);
        params.put("repass", repass);
        params.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro.example/app-interface/user/resetPassword", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException erro) {
                dismissProgressDialog();
                showToast(erro.getMessage());
            }

            @Override
            public void onError(String erro) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Dismisses the dialog before parsing so that it closes even when the response
                // cannot be parsed.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("修改成功");
                        // finish runs only on code 0, so when the server rejects the change the
                        // form stays filled for another try.
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
