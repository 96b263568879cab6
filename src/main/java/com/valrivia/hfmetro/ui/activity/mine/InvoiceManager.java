/*
 * Edits or picks the user's saved invoice profile, which comes in two types: type 1 holds company
 * name, tax number, bank, address, phone and email, and type 2 holds only a name and an email.
 * When launched with the int extra "from" equal to 1, the screen is a read-only picker whose
 * button returns the chosen type. Otherwise it is an editor whose header action validates the
 * fields and then calls modify. Tapping tv1 or tv2 switches the visible layout, sets type and
 * calls get, which loads that type's profile from the server; onResume also calls get.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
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
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class InvoiceManager extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ed_tt1)
    EditText edTt1;
    @BindView(R.id.ed_shuihao)
    EditText edShuihao;
    @BindView(R.id.ed_kaihuhang)
    EditText edKaihuhang;
    @BindView(R.id.ed_bank)
    EditText edBank;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.ed_tt2)
    EditText edTt2;
    @BindView(R.id.ed_email2)
    EditText edEmail2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.btn1)
    Button btn1;

    /**
     * Invoice type shared by get, modify and the picker result. A value of 1 means lay1 and the
     * full company fields; 2 means lay2 with only name and email. It starts at 1, so the first get
     * from onResume loads type 1.
     */
    int type = 1;
    /**
     * Launch mode read from the intent in onCreate: 1 means picker, and any other value, including
     * the default 0, means editor.
     */
    int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        from = getIntent().getIntExtra("from",0);
        if(from == 1){
            tvTittleHeader.setText("选择开票类型");
            btn1.setVisibility(View.VISIBLE);
            // In picker mode every input is disabled, so the profile can be viewed but not
            // changed; the tv1/tv2 type switch still works.
            edAddress.setEnabled(false);
            edBank.setEnabled(false);
            edEmail.setEnabled(false);
            edEmail2.setEnabled(false);
            edKaihuhang.setEnabled(false);
            edPhone.setEnabled(false);
            edShuihao.setEnabled(false);
            edTt1.setEnabled(false);
            edTt2.setEnabled(false);
        }else{
            tvTittleHeader.setText("发票管理");
            // In editor mode the right-hand header text acts as the save action, handled by the
            // tv_r case.
            tvR.setText("保存");
            tvR.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.iv_back_header, R.id.tv1, R.id.tv2, R.id.tv_r, R.id.btn1})
    public void onViewClicked(View view) {
        // All five bound click views arrive here, and the view id picks the action. Only back,
        // save and btn1 pass through antiShake; the type switches do not.
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;



            case R.id.tv_r:
                if (antiShake.check()) return;
                // Type 1 requires a title, edShuihao and an email, while bank, address and phone
                // may stay empty. Type 2 requires a title and an email. The first empty required
                // field shows its toast and stops, so nothing is sent.
                if(type==1){
                    if(edTt1.getText().toString().equals("")){
                        showToast("请输入抬头");
                        return;
                    }
                    if(edShuihao.getText().toString().equals("")){
                        showToast("请输入税号");
                        return;
                    }
                    if(edEmail.getText().toString().equals("")){
                        showToast("请输入邮箱");
                        return;
                    }
                    modify();
                }else{
                    if(edTt2.getText().toString().equals("")){
                        showToast("请输入抬头");
                        return;
                    }
                    if(edEmail2.getText().toString().equals("")){
                        showToast("请输入邮箱");
                        return;
                    }
                    modify();
                }
                break;
            case R.id.tv1:
                // Shows the type 1 form and marks tv1 and its indicator as selected. It then
                // reloads, so if the load succeeds, unsaved edits in that form are replaced by the
                // saved profile.
                lay1.setVisibility(View.VISIBLE);
                lay2.setVisibility(View.GONE);
                tv1.setTextColor(getResources().getColor(R.color.colorAccent));
                tv2.setTextColor(getResources().getColor(R.color.tv_9));
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                type = 1;
                get();
                break;
            case R.id.tv2:
                // Mirrors the tv1 case for type 2, but highlights tv2 with colorPrimary rather
                // than colorAccent.
                lay1.setVisibility(View.GONE);
                lay2.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.tv_9));
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                type = 2;
                get();
                break;
            case R.id.btn1:
                if (antiShake.check()) return;
                // Puts the currently selected type, 1 or 2, into the result under the extra "type"
                // with RESULT_OK before closing.
                setResult(RESULT_OK, new Intent().putExtra("type", type));
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty token no request is sent. Otherwise the form reloads on every resume,
        // including after returning from another screen.
        if(UserInfoMgr.getToken().equals("")){
            return;
        }
        get();

    }
    /**
     * Loads the saved profile for the current type. The callback fills the fields of the type
     * that was current when the request was sent.
     */
    void get(){
        // Example: type is 1 when the request is sent, and the user taps tv2 before the reply
        // arrives. The reply still fills edTt1 and the other type 1 fields, not the fields in
        // lay2.
        final int requestType = type;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("type", requestType + "");
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/userInvoice/get",
                map, new MyEasyHttpCallBack() {
                    // Errors reported here are ignored: no toast is shown and no field changes.
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 means success, and the profile is read from data; any other
                            // code shows the server's msg. A missing data object or key throws
                            // partway through, is caught below, and leaves the remaining fields as
                            // they were.
                            if (jsonObject.getInt("code") == 0) {
                                if(requestType==1){
                                    edTt1.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("companyName")));
                                    edShuihao.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("taxNum")));
                                    edKaihuhang.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("bankName")));
                                    edBank.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("bankNo")));
                                    edAddress.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("companyAddress")));
                                    edPhone.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("companyPhone")));
                                    edEmail.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("email")));
                                }else{
                                    edTt2.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("companyName")));
                                    edEmail2.setText(Tools.NullToString(jsonObject.getJSONObject("data").getString("email")));
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Posts the token, the type and the current form's values, and shows a progress dialog until
     * one of the three callbacks runs. It is called only after the tv_r validation passes.
     */
    void modify(){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("type", type + "");
        // type is read once, here, so the request carries the fields of the form that was showing
        // when save was tapped.
        if(type==1){
            map.put("companyName",""+edTt1.getText().toString());
            map.put("taxNum",""+edShuihao.getText().toString());
            map.put("bankName",""+edKaihuhang.getText().toString());
            map.put("bankNo",""+edBank.getText().toString());
            map.put("companyAddress",""+edAddress.getText().toString());
            map.put("companyPhone",""+edPhone.getText().toString());
            map.put("email",""+edEmail.getText().toString());
        }else{
            map.put("companyName",""+edTt2.getText().toString());
            map.put("email",""+edEmail2.getText().toString());
        }
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/userInvoice/modify",
                map, new MyEasyHttpCallBack() {
                    @Override
                    public void onError(String message) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed reply still closes the dialog.
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                showToast("修改成功");
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
