/*
 * Shows an about screen with the app version, a call option and a web page. The layout is inflated
 * and its views bound, then the header shows a back arrow and title, and the version text starts
 * an upgrade check when tapped. Taps on the back arrow, lay1 and lay2 all reach onViewClicked
 * through the bound listeners. lay1 shows a PopwCall popup whose click callback runs
 * initPremission, which requests the phone-call permission and dials a fixed number once it is
 * granted. lay2 opens WebViewActivity.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.view.popw.PopwCall;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

public class AboutUs extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    /**
     * Created in onCreate and given its click callback there, so lay1 can only show it after
     * onCreate has run.
     */
    PopwCall popwCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, because binding looks up the views by id in the inflated
        // layout; the fields above stay null until this returns.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("关于我们");
        popwCall=new PopwCall(activity);
        popwCall.setPopwViewClick(new PopwCall.PopwViewClick() {
            @Override
            public void ViewClick() {
                initPremission();
            }
        });

        tvVersion.setText(Tools.getVersion(activity));
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the upgrade library to check for a newer version on every tap of the
                // version text.
                Beta.checkUpgrade(false, false);
            }
        });
    }

    @OnClick({R.id.iv_back_header, R.id.lay1,R.id.lay2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // When the shared anti-shake check reports true the tap is dropped, so a quick
                // burst of taps finishes the screen only once.
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.lay2:
                if (antiShake.check()) {
                    return;
                }
                Intent intent=new Intent(activity,WebViewActivity.class);
                // The type value 3 is passed unchanged to WebViewActivity, which decides from it
                // what to show.
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.lay1:

                // The popup is anchored to the tapped row; no call is made here, only after the
                // popup's own click callback fires.
                popwCall.ShowView(view);
                break;
        }
    }
    private void initPremission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per requested permission, so the subscriber runs once for
        // CALL_PHONE; the system dialog appears only if the permission is not already held.
        rxPermissions
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        XLog.d(permission.name + " is granted.");
                        // The call is placed only on the granted branch; both denied branches just
                        // log, so a denial leaves the screen unchanged and shows the user nothing.
                        Tools.callPhone(activity,"000-00000000");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        XLog.d(permission.name + " is denied. More info should be provided.");

                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        XLog.d(permission.name + " is denied.");

                    }
                });


    }
}
