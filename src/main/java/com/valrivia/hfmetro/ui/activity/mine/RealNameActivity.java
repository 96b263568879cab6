/*
 * Drives the real-name verification screen, which works in two modes. In the form mode (lay1) the
 * user enters a name, picks one of four document tabs and a sex, and submits. In the status mode
 * (lay2) the screen shows the verification result and offers to cancel the verification or go
 * back. Every server call posts the stored token together with the form values as a string map,
 * shows a progress dialog, and parses a JSON reply whose "code" field is 0 on success. The
 * authStatus value from the user-info call decides which mode is shown. The type and sex fields
 * carry the selections from the click handler into the submit request.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {

    /**
     * Document kind sent as idcardType. Value 1 belongs to the tv_dl tab and uses the ID-card
     * label. Values 2, 3 and 4 belong to the tv_xg, tv_am and tv_tw tabs, which all share the
     * pass-number label.
     */
    int type = 1;
    /**
     * Sex sent with the request: 1 when tv_nan is selected, 2 when tv_nv is selected.
     */
    int sex = 1;
    /**
     * Last authStatus string read by getUserInfo. It starts empty, so until a reply arrives btn3
     * never takes the "3" shortcut and always opens the confirm dialog.
     */
    String authStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // The view fields stay null until this bind runs, so every view access below depends on it
        // coming after setContentView.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("实名认证");

        // The request only starts here. The form defaults set below are what the user sees until
        // the reply's status picks lay1 or lay2.
        getUserInfo();
        lay1.setVisibility(View.VISIBLE);
        type = 1;
        tvDl.setSelected(true);
        tvXg.setSelected(false);
        tvAm.setSelected(false);
        tvTw.setSelected(false);
        tv1.setText("身份证号");
        edNum.setHint("请输入您的身份证号");
        sex = 1;
        tvNan.setSelected(true);
        tvNv.setSelected(false);
    }

    @OnClick({R.id.btn1, R.id.tv_dl, R.id.tv_xg, R.id.tv_am, R.id.tv_tw, R.id.tv_nan, R.id.tv_nv, R.id.btn2, R.id.btn3
            , R.id.iv_back_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Each guarded case returns early without acting when antiShake.check() reports
                // true. The two sex toggles are the only cases with no such guard.
                if (antiShake.check()) {
                    return;
                }
                // Checks the name first, then the number, so only one toast appears. The
                // empty-number message depends on type: type 1 asks for the ID-card number, types
                // 2 to 4 ask for the pass number.
                if (edName.getText().toString().equals("")) {
                    showToast("请输入您的姓名");
                } else if (edNum.getText().toString().equals("")) {
                    if (type == 1) {
                        showToast("请输入您的身份证号");
                    } else {
                        showToast("请输入您的大陆通行证号");
                    }
                } else {
                    authV2();
                }
                break;
            case R.id.btn2:
                if (antiShake.check()) {
                    return;
                }
                // Resets the form to the same state onCreate sets up: ID-card tab, male, empty
                // inputs. It also makes lay1 visible again, but this case does not hide lay2.
                lay1.setVisibility(View.VISIBLE);
                type = 1;
                tvDl.setSelected(true);
                tvXg.setSelected(false);
                tvAm.setSelected(false);
                tvTw.setSelected(false);
                tv1.setText("身份证号");
                edNum.setHint("请输入您的身份证号");
                sex = 1;
                tvNan.setSelected(true);
                tvNv.setSelected(false);
                edName.setText("");
                edNum.setText("");
                break;
            case R.id.btn3:
                if (antiShake.check()) {
                    return;
                }
                // Status "3" is the rejected state, where getUserInfo labels btn3 as a back
                // button, so the button simply closes the screen.
                if (authStatus.equals("3")) {
                    finish();
                    return;
                }
                // For any other status the button asks for confirmation first. Only the confirm
                // callback calls cancelAuth; the cancel callback does nothing.
                new MyDialog(activity, -1, "提示", "注销后将无法使用二维码功能，\n确认注销吗？", "注销", "取消", null, new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {
                        cancelAuth();
                    }

                    @Override
                    public void cancleOnClick(View view) {

                    }
                }).show();


                break;
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            // Each tab case sets type and marks exactly one of the four tabs selected. It also
            // swaps the tv1 label and the edNum hint, and keeps whatever text is already typed.
            case R.id.tv_dl:
                if (antiShake.check()) {
                    return;
                }
                type = 1;
                tvDl.setSelected(true);
                tvXg.setSelected(false);
                tvAm.setSelected(false);
                tvTw.setSelected(false);
                tv1.setText("身份证号");
                edNum.setHint("请输入您的身份证号");
                break;
            case R.id.tv_xg:
                if (antiShake.check()) {
                    return;
                }
                type = 2;
                tvDl.setSelected(false);
                tvXg.setSelected(true);
                tvAm.setSelected(false);
                tvTw.setSelected(false);
                tv1.setText("大陆通行证号");
                edNum.setHint("请输入您的大陆通行证号");
                break;
            case R.id.tv_am:
                if (antiShake.check()) {
                    return;
                }
                type = 3;
                tvDl.setSelected(false);
                tvXg.setSelected(false);
                tvAm.setSelected(true);
                tvTw.setSelected(false);
                tv1.setText("大陆通行证号");
                edNum.setHint("请输入您的大陆通行证号");
                break;
            case R.id.tv_tw:
                if (antiShake.check()) {
                    return;
                }
                type = 4;
                tvDl.setSelected(false);
                tvXg.setSelected(false);
                tvAm.setSelected(false);
                tvTw.setSelected(true);
                tv1.setText("大陆通行证号");
                edNum.setHint("请输入您的大陆通行证号");
                break;
            case R.id.tv_nan:
                sex = 1;
                tvNan.setSelected(true);
                tvNv.setSelected(false);
                break;
            case R.id.tv_nv:
                sex = 2;
                tvNan.setSelected(false);
                tvNv.setSelected(true);
                break;
        }
    }

    /**
     * 认证
     */
    void authV2() {
        // Sends the typed name and number, with type and sex converted to decimal strings. For
        // example, the tv_am tab with female selected sends idcardType "3" and sex "2".
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("username", edName.getText().toString());
        map.put("idcardType", type + "");
        map.put("sex", sex + "");
        map.put("idcard", edNum.getText().toString());
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.authV2, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                dismissProgressDialog();
            }

            // A transport error only closes the progress dialog, with no toast. Every callback
            // path dismisses the dialog, so a failed request never leaves it showing.
            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A nonzero code shows the server's msg. Code 0 refetches the user info so
                    // that the new authStatus switches the screen to lay2.
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注销
     */
    void cancelAuth() {
        // Sends only the token. On code 0 it shows a toast and closes the screen, without
        // refreshing the status.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.cancelAuth, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("取消成功");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current user record, stores its authStatus for btn3's check, and chooses which
     * layout and texts to show.
     */
    private void getUserInfo() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/user/get", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        authStatus = data.getString("authStatus");
                        // "0" shows the form; "1" shows pending review; "2" shows success with the
                        // image and a cancel-verification button; "3" shows the rejection with a
                        // back button. Any other value leaves the visibility and texts unchanged.
                        if (authStatus.toString().equals("0")) {
                            lay1.setVisibility(View.VISIBLE);
                            lay2.setVisibility(View.GONE);
                        } else if (authStatus.toString().equals("1")) {
                            lay1.setVisibility(View.GONE);
                            lay2.setVisibility(View.VISIBLE);
                            tv1.setText("认证正在审核中");
                        } else if (authStatus.toString().equals("2")) {
                            lay1.setVisibility(View.GONE);
                            lay2.setVisibility(View.VISIBLE);
                            img.setVisibility(View.VISIBLE);
                            tv1.setText("恭喜您！\n实名认证成功");
                            btn3.setText("注销认证");
                        } else if (authStatus.toString().equals("3")) {
                            // INVISIBLE hides the image but keeps its space in the layout, unlike
                            // GONE.
                            img.setVisibility(View.INVISIBLE);
                            lay1.setVisibility(View.GONE);
                            lay2.setVisibility(View.VISIBLE);
                            tv1.setText("审核未通过，请重新认证");
                            btn3.setText("返回");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These fields are assigned by RealNameActivity_ViewBinding when ButterKnife.bind runs, and
     * are set back to null by its unbind.
     */
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_xg)
    TextView tvXg;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.tv_tw)
    TextView tvTw;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.tv_nan)
    TextView tvNan;
    @BindView(R.id.tv_nv)
    TextView tvNv;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.lay2)
    LinearLayout lay2;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img)
    ImageView img;
}
