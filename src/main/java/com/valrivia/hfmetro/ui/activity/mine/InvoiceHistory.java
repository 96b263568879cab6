/*
 * Shows an invoice-history list. onCreate sets the header title, shows the back arrow, and fills a
 * vertical RecyclerView through InvoiceHistoryAdapter with the contents of dateList.
 * Pull-to-refresh is wired up but only hides its spinner, and the back arrow closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.InvoiceHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistory extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    InvoiceHistoryAdapter adapter;

    /**
     * Rows handed to the adapter. onCreate adds three empty strings, so the adapter receives a
     * list of size three.
     */
    List<String> dateList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        tvTittleHeader.setText("开票记录");
        ivBackHeader.setVisibility(View.VISIBLE);

        dateList.add("");dateList.add("");dateList.add("");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner at once and reloads nothing, so the list stays as it was set
                // in onCreate.
                swf.setRefreshing(false);
            }
        });
        adapter = new InvoiceHistoryAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setDatas(dateList);
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        // Returns without closing when the AntiShake check reports the tap as a repeat.
        if(new AntiShake().check())return;
        finish();
    }
}
