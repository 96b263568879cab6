/*
 * Lets the user create or edit a delivery address and send it to the server. The type extra picks
 * the mode: 1 means edit, while any other value starts a blank new address. In edit mode a record
 * is parsed from the json extra, the form is refilled from the server by its id, and a delete
 * button appears. Save checks four fields, then posts to the add or edit endpoint; delete asks for
 * confirmation first. Every request opens a progress dialog that each callback closes, and any
 * success sets RESULT_OK and closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.UserAddressBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.valrivia.hfmetro.view.selectarealib.SelectAreaWheelPopW;
import com.valrivia.hfmetro.view.selectarealib.SelectAreaWheelPopWOnClick;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

public class AddAddress extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.bnt_dedl)
    Button bnt_dedl;

    /**
     * Default flag sent with the form: 0 or 1 when toggled by iv1, or whatever int the server
     * returned in get. It starts at 0, so a new address is not default unless switched on.
     */
    int isDefault = 0;
    /**
     * 1 for edit mode, 0 otherwise; read once in onCreate and checked again on save.
     */
    int type = 0;
    /**
     * Region id sent as text; set from the wheel popup's selected position or from the server's
     * record, and empty until one of those happens.
     */
    String proviceId = "";
    SelectAreaWheelPopW selectProvinceWheelPopW;
    /**
     * Only set in edit mode; get, edit and del all read its id, and the delete button leading to
     * del is only made visible in that mode.
     */
    UserAddressBean addressBean;
    /**
     * Each guarded branch below returns early when this reports true.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        // A missing extra gives 0, which is the new-address mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTittleHeader.setText("编辑收货地址");
            // The delete button is shown only here, the one mode that has a record id to delete.
            bnt_dedl.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                Type userc = new TypeToken<UserAddressBean>() {
                }.getType();
                // If parsing throws, the catch skips the get call that follows, so the form stays
                // empty while still titled for editing.
                addressBean = gson.fromJson(getIntent().getStringExtra("json"), userc);
                get();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            tvTittleHeader.setText("新建收货地址");
        }

        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        // The popup is created and given the activity here, before any tv_city tap can show it.
        selectProvinceWheelPopW = new SelectAreaWheelPopW();
        selectProvinceWheelPopW.getInstance(activity);

    }

    @OnClick({R.id.iv_back_header, R.id.tv_r, R.id.tv_city, R.id.iv1, R.id.bnt_dedl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_city: {
                if (antiShake.check()) {
                    return;
                }
                selectProvinceWheelPopW.showPopw(view, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int selectAreaPosition, int provinceIndex, int cityIndex, String mSelectAreaStr, String mSelectAreaStr2, String mSelectAreaStr3) {

                        // The wheel's selected position becomes the id, e.g. position 12 is sent
                        // as "12". The three name parts are joined with no separator, both for
                        // display and as the address sent.
                        proviceId = "" + selectAreaPosition;
                        tvCity.setText(mSelectAreaStr + mSelectAreaStr2 + mSelectAreaStr3);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

            }
            break;
            case R.id.iv1:
                // Toggles between 0 and 1 and swaps the switch image to match; e.g. starting at 0,
                // one tap makes it 1 with the on image, and save then sends "1".
                if (isDefault == 0) {
                    isDefault = 1;
                    iv1.setImageResource(R.mipmap.swich_on3x);
                } else {
                    isDefault = 0;
                    iv1.setImageResource(R.mipmap.swich_off3x);

                }

                break;
            case R.id.tv_r:
                if (antiShake.check()) {
                    return;
                }
                // Checks run in this order and stop at the first field whose text is exactly
                // empty, so only one toast appears; text made only of spaces passes.
                if (edName.getText().toString().equals("")) {
                    showToast("请输入收货人姓名");
                    return;
                }
                if (edPhone.getText().toString().equals("")) {
                    showToast("请输入收货人电话");
                    return;
                }
                if (tvCity.getText().toString().equals("")) {
                    showToast("请选择省市区");
                    return;
                }
                if (edAddress.getText().toString().equals("")) {
                    showToast("请输入收货详细地址");
                    return;
                }

                // Edit mode updates the existing record by its id; any other type creates a new
                // one.
                if (type == 1) {
                    edit();
                } else {
                    add();
                }

                break;
            case R.id.bnt_dedl:

                if (antiShake.check()) {
                    return;
                }
                // Deletion happens only from the dialog's confirm callback; cancel does nothing.
                MyDialog dialog = new MyDialog(activity, -1, "提示", "是否删除", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {
                        del();
                    }

                    @Override
                    public void cancleOnClick(View view) {

                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * Fetches the record for addressBean's id and refills the form, so the edit screen shows the
     * server's values rather than only those in the json extra.
     */
    private void get() {
        showProgressDialog();
        HashMap map = new HashMap<>();
        map.put("id", "" + addressBean.getId());
        map.put("token", UserInfoMgr.getToken());
        String url = "https://api.example/hfmetro-app-interface/userAddress/get";
        // The reply arrives later in one of the three callbacks; each closes the progress dialog
        // opened above.
        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String o) {
                // Only closes the progress dialog; this path shows no message.
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String o) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    // Code 0 is success; any other code shows the server's msg text. A missing key
                    // or malformed body throws into the catch, which only prints it and leaves the
                    // form as it was.
                    switch (jsonObject.getInt("code")) {
                        case 0:

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            edName.setText(jsonObject1.getString("username"));
                            edPhone.setText(jsonObject1.getString("mobile"));
                            tvCity.setText(jsonObject1.getString("address"));
                            edAddress.setText(jsonObject1.getString("detailAddress"));
                            proviceId = jsonObject1.getString("proviceId");
                            // The switch image follows the server value; anything other than 1
                            // shows as off.
                            isDefault = jsonObject1.getInt("isDefault");
                            if (isDefault == 1) {
                                iv1.setImageResource(R.mipmap.swich_on3x);
                            } else {
                                iv1.setImageResource(R.mipmap.swich_off3x);
                            }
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
     * Posts the record id, the token and every form value to the edit endpoint. proviceId and
     * address are sent as they stand, so an edit that never touched the city picker resends the
     * values loaded by get.
     */
    private void edit() {
        showProgressDialog();
        HashMap map = new HashMap<>();
        map.put("id", addressBean.getId() + "");
        map.put("token", UserInfoMgr.getToken());
        map.put("username", edName.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        map.put("detailAddress", edAddress.getText().toString());
        map.put("isDefault", "" + isDefault);
        map.put("proviceId", proviceId + "");
        map.put("address", tvCity.getText().toString());
        String url = "https://api.example/hfmetro-app-interface/userAddress/edit";
        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String o) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String o) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    switch (jsonObject.getInt("code")) {
                        case 0:
                            showToast("修改成功");
                            Intent intent = new Intent();
                            // The intent carries no data; RESULT_OK only tells a screen that
                            // started this one for a result that the request succeeded.
                            setResult(RESULT_OK, intent);
                            finish();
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
     * Posts the same form fields as edit, but with no id, to the add endpoint.
     */
    private void add() {
        showProgressDialog();
        HashMap map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("username", edName.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        map.put("detailAddress", edAddress.getText().toString());
        map.put("isDefault", "" + isDefault);
        map.put("proviceId", proviceId + "");
        map.put("address", tvCity.getText().toString());
        String url = "https://api.example/hfmetro-app-interface/userAddress/add";
        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String o) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String o) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    switch (jsonObject.getInt("code")) {
                        case 0:
                            showToast("添加成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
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
     * Posts only the id and token; it is reached only from the confirmation dialog, so it relies
     * on edit mode having parsed addressBean.
     */
    private void del() {
        showProgressDialog();
        HashMap map = new HashMap<>();
        map.put("id", addressBean.getId() + "");
        map.put("token", UserInfoMgr.getToken());
        String url = "https://api.example/hfmetro-app-interface/userAddress/del";
        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String o) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String o) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    switch (jsonObject.getInt("code")) {
                        case 0:
                            showToast("删除成功");
                            Intent intent = new Intent();
                            // Same result as a save, so the result code alone does not tell a
                            // calling screen whether a delete or an edit happened.
                            setResult(RESULT_OK, intent);
                            finish();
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
}
