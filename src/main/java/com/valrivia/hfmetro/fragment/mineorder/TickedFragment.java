/*
 * Shows the ticket orders for one order status in a RecyclerView, with two tabs that switch the
 * status and a pull-to-refresh gesture. onCreateView inflates the layout, and init binds the
 * views, starts the first load and attaches the tab click handler and the refresh listener.
 * getpayFinish and the refresh listener each post token, status, pageNo and pageSize to the ticket
 * order list endpoint. They then parse the "rows" array with Gson and install a new
 * TicketOrderAdapter. The status field is shared state: onClick rewrites it before reloading, and
 * the refresh listener and every new adapter read it, so a refresh reloads the last selected tab.
 */
package com.valrivia.hfmetro.fragment.mineorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.adapter.TicketOrderAdapter;
import com.valrivia.hfmetro.bean.TicketOrderBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class TickedFragment extends Fragment implements View.OnClickListener {

	RecyclerView	rv;
	SwipeRefreshLayout	srf;
	LinearLayout	ll1;
	LinearLayout	ll2;
	TextView	tv_total;
	ImageView	iv1;
	ImageView	iv2;
	TextView	tv_weiqipiao;

	/**
	 * Status sent with each request: "2" for the first tab and "0" for the second, as onClick sets
	 * them. The default matches the first tab, so the initial load and the first tab agree.
	 */
	private String status = "2";//订单状态
	/**
	 * pageNo and pageSize are not changed anywhere in this class, so every request asks for page 1
	 * with up to 15 rows.
	 */
	private int pageNo = 1;
	private int pageSize = 15;
	private String TAG = "TickedFragment";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_order_ticked,container,false);
		init(view);
		return view;

	}

	private void init(View view) {

		rv = (RecyclerView) view.findViewById(R.id.rv);
		srf = (SwipeRefreshLayout) view.findViewById(R.id.srf);
		ll1 = (LinearLayout) view.findViewById(R.id.ll_1);
		ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
		tv_total = (TextView) view.findViewById(R.id.tv_total);
		tv_weiqipiao = (TextView) view.findViewById(R.id.tv_weiqipiao);
		iv1 = (ImageView) view.findViewById(R.id.iv_1);
		iv2 = (ImageView) view.findViewById(R.id.iv_2);

		// Loads the default status as soon as the views are bound, before any tab is tapped.
		getpayFinish(status);

		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);

		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Sets the SSL socket factory from HttpsConfig and the platform's default hostname
				// verifier on the shared OkHttpFinal client builder before the request is posted.
				final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
				builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
				builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				String token = Tools.getToken(getContext());
				RequestParams params = new RequestParams();
				params.addFormDataPart("token", token);
				params.addFormDataPart("status", status);
				params.addFormDataPart("pageNo", pageNo);
				params.addFormDataPart("pageSize", pageSize);
				HttpRequest.post(AppHttpUrl.ticketOrderList, params, new MyHttpReqCallback(getContext()) {
					@Override
					public void onFailure(int errorCode, String msg) {
						super.onFailure(errorCode, msg);
						Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
						// Stops the spinner on a network failure so the refresh gesture can be
						// used again.
						srf.setRefreshing(false);
					}

					@Override
					protected void onSuccess(JSONObject t) {
						// The super call passes the response to MyHttpReqCallback, which turns it
						// into a string and calls onMySuccess.
						super.onSuccess(t);
						Log.e(TAG, "onSuccess: " + t.toString());
						try {
							// Re-parses the fastjson object as org.json so getInt and getJSONArray
							// can be used. A missing "code" or "rows" key throws and is caught
							// below.
							org.json.JSONObject jsonObj = new org.json.JSONObject(t.toString());
							Gson gson = new Gson();
							int code = jsonObj.getInt("code");
							if (code == 0) {
								JSONArray jsonArr = jsonObj.getJSONArray("rows");
								List<TicketOrderBean.RowsBean> data = new ArrayList<>();
								// Gson maps each element of "rows" to a RowsBean, and its result
								// replaces the empty ArrayList created above.
								data = gson.fromJson(jsonArr.toString(), new TypeToken<List<TicketOrderBean.RowsBean>>() {
								}.getType());
								// A new adapter is built for each response, so the list shows only
								// the rows of the latest page.
								TicketOrderAdapter adapter = new TicketOrderAdapter(getActivity(), status);
								adapter.setDatas(data);
								rv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								//停止刷新
								srf.setRefreshing(false);
							} else {
								// On a non-zero code the previous adapter stays in place and only
								// a toast is shown.
								Toast.makeText(getContext(), "获取数据出错", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Runs after every outcome of onSuccess, including a non-zero code or a
						// parse exception, so the spinner is stopped in each case.
						srf.setRefreshing(false);
					}
				});
			}
		});
	}

	/**
	 * Returns a new TickedFragment on each call, because mTicked is a local that starts as null.
	 */
	public static TickedFragment getInstance() {
		TickedFragment mTicked = null;
		if (mTicked == null)
			mTicked = new TickedFragment();

		return mTicked;
	}

	//根据订单状态查询数据
	private void getpayFinish(String type) {
		// Sends the same request as the refresh listener but posts the given type as status, and
		// it does not touch the refresh spinner.
		final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
		builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
		builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		String token = Tools.getToken(getContext());
		RequestParams params = new RequestParams();
		params.addFormDataPart("token", token);
		params.addFormDataPart("status", type);
		params.addFormDataPart("pageNo", pageNo);
		params.addFormDataPart("pageSize", pageSize);
		HttpRequest.post(AppHttpUrl.ticketOrderList, params, new MyHttpReqCallback(getContext()) {
			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
			}

			@Override
			protected void onSuccess(JSONObject t) {
				super.onSuccess(t);
				Log.e(TAG, "onSuccess: " + t.toString());
				try {
					org.json.JSONObject jsonObj = new org.json.JSONObject(t.toString());
					Gson gson = new Gson();
					int code = jsonObj.getInt("code");
					if (code == 0) {
						JSONArray jsonArr = jsonObj.getJSONArray("rows");
						List<TicketOrderBean.RowsBean> data = new ArrayList<>();
						data = gson.fromJson(jsonArr.toString(), new TypeToken<List<TicketOrderBean.RowsBean>>() {
						}.getType());
						// The adapter gets the status field, not type. Every caller passes status,
						// so the two values match.
						TicketOrderAdapter adapter = new TicketOrderAdapter(getActivity(), status);
						adapter.setDatas(data);
						rv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getContext(), "获取数据出错", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View view) {

		// Each tab shows its own indicator image, hides the other one, stores its status and
		// reloads the list.
		switch (view.getId()) {
		case R.id.ll_1:
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			status = "2";
			getpayFinish(status);
			break;
		case R.id.ll_2:
			iv1.setVisibility(View.INVISIBLE);
			iv2.setVisibility(View.VISIBLE);
			status = "0";
			getpayFinish(status);
			break;

		default:
			break;
		}
	}
}
