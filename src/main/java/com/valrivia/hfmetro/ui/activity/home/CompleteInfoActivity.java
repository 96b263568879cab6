/*
 * Loads the signed-in user's profile into an editable form, lets each choice field be set from a
 * single-column picker, and posts the whole form back. On create, it first fetches the list of
 * user categories, and only when that returns code 0 does it fetch the profile with the stored
 * token and fill the fields. Each picker writes its pick straight into its label, and sure() reads
 * the labels back, so the label text holds the form's state. In the profile and save responses,
 * code 0 means success, 1001 calls onUnLogin, and other codes show the server message when it is
 * non-empty.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.SafeUserInfoBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.bean.UserSiftBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CompleteInfoActivity extends BaseActivity {

    /**
     * Each click handler checks this first, and a true result makes the handler return without
     * doing anything.
     */
    AntiShake antiShake=new AntiShake();
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_name_act_complete_info)
    EditText etNameActCompleteInfo;
    @BindView(R.id.tv_sex_act_complete_info)
    TextView tvSexActCompleteInfo;
    @BindView(R.id.tv_age_act_complete_info)
    TextView tvAgeActCompleteInfo;
    @BindView(R.id.tv_edu_act_complete_info)
    TextView tvEduActCompleteInfo;
    @BindView(R.id.tv_profession_act_complete_info)
    TextView tvProfessionActCompleteInfo;
    @BindView(R.id.tv_polity_act_complete_info)
    TextView tvPolityActCompleteInfo;
    @BindView(R.id.tv_sort_act_complete_info)
    TextView tvSortActCompleteInfo;
    @BindView(R.id.bt_sure_act_complete_info)
    Button btSureActCompleteInfo;
    /**
     * Each of these is set by its matching picker callback, next to the label it updates.
     */
    private String sexChoiced;
    private String eduChoiced;
    private String professionChoiced;
    private String polityChoiced;
    private String sortChoiced;
    private String ageChoiced;
    /**
     * Category names from the first request. It stays null until that request returns code 0, and
     * sort() does nothing while it is null.
     */
    private String[] userSift;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        tvTittleHeader.setText("完善资料");
        ivBackHeader.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        showProgressDialog();
        // The category request sends no token. Its success path starts the profile request, so the
        // progress dialog shown above stays up until the second request finishes.
        EasyHttp.post("http://app.transit.example/hfmetro-app-interface/pagdUserCategory/list").execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A failed category request only closes the dialog, with no toast. The profile is
                // then never requested, and the labels keep the text the layout gave them.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String t) {
                UserSiftBean bean=new Gson().fromJson(t,UserSiftBean.class);
                if(bean.getCode()==0){
                    List<UserSiftBean.DataBean> data = bean.getData();
                    List<String> list=new ArrayList<>();
                    for (UserSiftBean.DataBean dataBean:data){
                        list.add(dataBean.getUserCategory());
                    }
                    // toArray on the empty userSiftArr allocates a new array of the list's size;
                    // for example, three categories give a three-element array, and userSiftArr
                    // itself stays empty.
                    userSift=list.toArray(userSiftArr);
                    EasyHttp.post("https://app.transit.example/hfmetro-app-interface/pagdUser/get")
                            .params("token", UserInfoMgr.getToken())
                            .execute(new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    dismissProgressDialog();
                                    Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String t) {
                                    dismissProgressDialog();
                                    SafeUserInfoBean s = new Gson().fromJson(t, SafeUserInfoBean.class);
                                    if(s.getCode()==0){
                                        SafeUserInfoBean.DataBean data = s.getData();
                                        data.getPoint();

                                        // A null or empty username becomes an empty field.
                                        etNameActCompleteInfo.setText(TextUtils.isEmpty(data.getUsername()) ? "" : data.getUsername());
                                        // Age is written as its number turned to text, with no
                                        // emptiness check like the fields below.
                                        tvAgeActCompleteInfo.setText(data.getAge()+"");

                                        // The optional text fields are overwritten only when the
                                        // server sends a non-empty value, so the others keep their
                                        // prompt text, which sure() checks for.
                                        if (!TextUtils.isEmpty(data.getEducation())) {
                                            tvEduActCompleteInfo.setText(data.getEducation());
                                        }

                                        if (!TextUtils.isEmpty(data.getOccupation())) {
                                            tvProfessionActCompleteInfo.setText(data.getOccupation());
                                        }

                                        if (!TextUtils.isEmpty(data.getUserCategory())) {
                                            tvSortActCompleteInfo.setText(data.getUserCategory());
                                        }

                                        if (!TextUtils.isEmpty(data.getZzmm())) {
                                            tvPolityActCompleteInfo.setText(data.getZzmm());
                                        }
                                        // Sex code 1 shows the first label, and any other value,
                                        // including 0, shows the second.
                                        tvSexActCompleteInfo.setText(data.getSex() == 1 ? "男" : "女");
                                    }else if(s.getCode()==1001){
                                        onUnLogin();
                                    }else if(!TextUtils.isEmpty(s.getMsg())){
                                        Toast.makeText(activity, s.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }else{
                    // This branch ends the flow here, so the dialog is closed now rather than
                    // after a second request.
                    dismissProgressDialog();
                    if(!TextUtils.isEmpty(bean.getMsg())){
                        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fixed choices for the pickers. ageArr and userSiftArr are empty and only serve as the type
     * argument for List.toArray.
     */
    String[] sexArr={"男","女"};
    String[] eduArr={"小学","初中","中专/高中","专科/本科","硕士研究生","博士研究生"};
    String[] professionArr={"公务员","事业单位职工","公司职员","退休人员","自由职业者","学生","其他"};
    String[] polityArr={"中共党员","群众","共青团员","民主党派"};
    String[] ageArr={};
    String[] userSiftArr={};

    @OnClick(R.id.iv_back_header)
    public void back(){
        if(antiShake.check()){
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_sex_act_complete_info)
    public void sex(){
        if(antiShake.check()){
            return;
        }
        initPicker(sexArr, "性别", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                tvSexActCompleteInfo.setText(item);
                sexChoiced = item;
            }

        });
    }

    @OnClick(R.id.tv_edu_act_complete_info)
    public void edu(){
        if(antiShake.check()){
            return;
        }
        initPicker(eduArr, "学历", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                tvEduActCompleteInfo.setText(item);
                eduChoiced = item;
            }

        });
    }

    /**
     * Builds and shows a single-column picker that touches outside do not close and whose list
     * does not wrap around. The listener receives the chosen position and string.
     */
    private void initPicker(String[] data, String title, SinglePicker.OnItemPickListener<String> listener) {
        SinglePicker<String> picker = new SinglePicker<String>(this, data);
        picker.setCanceledOnTouchOutside(false);
        // Preselects index 1, the second entry of whatever array is passed; with sexArr, for
        // example, it opens on the second option.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText(title);
        picker.setTextColor(getResources().getColor(R.color.blackTv));

        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3);
        picker.setCancelTextColor                (getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    @OnClick(R.id.tv_age_act_complete_info)
    public void age(){
        if(antiShake.check()){
            return;
        }
        List<String> ageList=new ArrayList<>();
        // Ages 18 through 80 inclusive give 63 entries, and with index 1 preselected the picker
        // opens on 19.
        for(int i=18;i<81;i++){
            ageList.add(String.valueOf(i));
        }
        // Rebuilt on every tap, and toArray allocates a new 63-element array because ageArr is
        // empty.
        initPicker(ageList.toArray(ageArr), "年龄", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                tvAgeActCompleteInfo.setText(item);
                ageChoiced = item;
            }

        });
    }

    @OnClick(R.id.tv_profession_act_complete_info)
    public void profession(){
        if(antiShake.check()){
            return;
        }
        initPicker(professionArr, "职业", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                professionChoiced = item;
                tvProfessionActCompleteInfo.setText(item);
            }

        });
    }

    @OnClick(R.id.tv_polity_act_complete_info)
    public void polity(){
        if(antiShake.check()){
            return;
        }
        initPicker(polityArr, "政治面貌", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                tvPolityActCompleteInfo.setText(item);
                polityChoiced=item;
            }

        });
    }

    @OnClick(R.id.tv_sort_act_complete_info)
    public void sort(){
        // Returns early until the category list has loaded, so initPicker never receives a null
        // array.
        if(antiShake.check() || userSift == null){
            return;
        }
        initPicker(userSift, "用户分类", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                tvSortActCompleteInfo.setText(item);
                sortChoiced=item;
            }

        });
    }

    @OnClick(R.id.bt_sure_act_complete_info)
    public void sure(){
        if(antiShake.check()){
            return;
        }
        // The name is not trimmed, so only a field with no characters at all is rejected here.
        String name = etNameActCompleteInfo.getText().toString();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sex and age are sent as their labels read, without any prompt check.
        String sex = tvSexActCompleteInfo.getText().toString().trim();
        String age = tvAgeActCompleteInfo.getText().toString().trim();
        String edu = tvEduActCompleteInfo.getText().toString().trim();
        // Each check compares the label with a fixed prompt string, and a label still equal to it
        // stops submission with a toast.
        if("请选择学历".equals(edu)){
            Toast.makeText(activity, "请选择学历", Toast.LENGTH_SHORT).show();
            return;
        }

        String profession = tvProfessionActCompleteInfo.getText().toString().trim();
        if("请选择职业".equals(profession)){
            Toast.makeText(activity, "请选择职业", Toast.LENGTH_SHORT).show();
            return;
        }

        String polity = tvPolityActCompleteInfo.getText().toString().trim();
        if("请选择政治面貌".equals(polity)){
            Toast.makeText(activity, "请选择政治面貌", Toast.LENGTH_SHORT).show();
            return;
        }

        String sort = tvSortActCompleteInfo.getText().toString().trim();
        if("请选择所属类别".equals(sort)){
            Toast.makeText(activity, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();
        // Sex is sent as "1" when the label equals the first sexArr entry and "2" for anything
        // else, matching the code 1 read back when loading. The other fields are sent as their
        // displayed text.
        EasyHttp.post("https://app.transit.example/hfmetro-app-interface/pagdUser/modify")
                .params("token", UserInfoMgr.getToken())
                .params("username",name)
                .params("sex","男".equals(sex)?"1":"2")
                .params("age",age)
                .params("education",edu)
                .params("occupation",profession)
                .params("zzmm",polity)
                .params("userCategory",sort)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String t) {
                        dismissProgressDialog();
                        SimpleBean simpleBean = new Gson().fromJson(t, SimpleBean.class);
                        if (simpleBean.getCode() == 0) {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                            // The screen closes without calling setResult, so the caller gets no
                            // result value from this screen.
                            finish();
                        }else if(simpleBean.getCode()==1001){
                            onUnLogin();
                        }else if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
