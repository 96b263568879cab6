/*
 * Shows a paged list of records in a RecyclerView with pull-to-refresh and load-more, choosing the
 * backend query from the intent's type extra and, for type 1, from the user's selected ride code.
 * onCreate wires the swipe-refresh and load-more listeners, which update the shared page and
 * lastLoadMoreSize fields and then call list() or reqData(); reqData() sends each ride code to its
 * own request method. Each request method hides the swipe and load-more indicators, shows a
 * progress dialog and posts its parameters with the user token. Its callback replaces the adapter
 * data on page 1 or appends it otherwise, then sets whether another page exists. Callbacks read
 * page when the response arrives, not when the request was sent, so a page change in between
 * alters whether data is replaced or appended.
 */
package com.valrivia.hfmetro.ui.activity.code;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.RecordBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.RecordAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RecordActivity extends BaseActivity {
      
      /**
       * Views filled by ButterKnife.bind in onCreate; they stay null until that call, so nothing
       * may touch them earlier.
       */
      @BindView(R.id.iv_back_header)
      ImageView ivBackHeader;
      @BindView(R.id.tv_tittle_header)
      TextView tvTittleHeader;
      @BindView(R.id.rv)
      RecyclerView rv;
      @BindView(R.id.swf)
      SwipeRefreshLayout swf;

      /**
       * Created in onCreate with the type and shared by every request callback: it supplies the
       * current item count for paging and cursor decisions, and it receives the loaded rows.
       */
      RecordAdapter adapter;
      /**
       * Page being requested. Refresh resets it to 1 and load-more increments it before sending,
       * unless the previous load-more added no items, so every response handler reads the updated
       * value.
       */
      int page = 1;
      /**
       * Adapter size when the last load-more was sent; -1 after a refresh.
       */
      int lastLoadMoreSize = -1;
      /**
       * Holds only the most recent response's parsed list; each successful callback reassigns it,
       * so the initial empty list is replaced on the first successful response.
       */
      List<RecordBean> dateList = new ArrayList<>();

      //1:乘车记录
      //2:我的足迹
      int type = 1;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_record);
            ButterKnife.bind(this);
            // A missing extra defaults to 1; any value other than 2 gets the type-1 title and goes
            // through reqData, though the adapter still receives the raw value.
            type = getIntent().getIntExtra("type", 1);
            tvTittleHeader.setText("乘车记录");
            if (type == 2) {
                  tvTittleHeader.setText("我的足迹");
            }
            ivBackHeader.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new RecordAdapter(activity, type);
            rv.setAdapter(adapter);
            swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                  @Override
                  public void onRefresh() {
                        // Refresh restarts paging: page 1 makes the callback replace the adapter
                        // data instead of appending, and a lastLoadMoreSize of -1 makes the next
                        // load-more increment page.
                        page = 1;
                        lastLoadMoreSize = -1;
                        // Type 2 always queries through list(), whatever ride code is selected;
                        // type 1 goes through the ride-code switch in reqData.
                        if (type == 2) {
                              list();
                        } else {
                              reqData();

                        }
                  }
            });
            adapter.setOnLoadMoreListener(new OnLoadMore() {
                  @Override
                  public void onLoadMore(int position) {
                        // If the data size still equals the size recorded at the previous
                        // load-more, that request added nothing because it failed or returned no
                        // rows, so the same page is asked for again instead of skipping one.
                        // Example: after a refresh with 10 items, load-more sees 10 != -1, sends
                        // page 2 and records 10; if that request fails the size stays 10, so the
                        // next load-more resends page 2.
                        if (adapter.getDataSize() != lastLoadMoreSize) {
                              page++;
                        }
                        // Recorded after the comparison so the next load-more can tell whether
                        // this one grew the list.
                        lastLoadMoreSize = adapter.getDataSize();
                        if (type == 2) {
                              list();
                        } else {
                              reqData();
                        }
                  }
            });
            // Initial load for page 1, routed the same way as a refresh.
            if (type == 2) {
                  list();
            } else {
                  reqData();
            }
      }

      @OnClick(R.id.iv_back_header)
      public void onViewClicked() {
            // antiShake comes from BaseActivity; when check() returns true the tap on the back
            // arrow is ignored and the activity stays open.
            if (antiShake.check()) return;
            finish();
      }

      /**
       * Page-numbered query against HttpConstants.Trip_list with 10 rows per page, used for type 2
       * and for the hefeiditie ride code. Unlike the connect queries it reads the server's total,
       * so it turns paging off once the adapter holds that many items.
       */
      private void list() {
            showProgressDialog();
            // The swipe spinner and the adapter's load-more state are both cleared before the
            // request is sent rather than in the callbacks, so the progress dialog is the only
            // indicator while the call is in flight and failures need not reset them.
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("pageNo", page + "");
            params.put("pageSize", 10 + "");
            params.put("token", UserInfoMgr.getToken());
            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.Trip_list,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                // Transport failures show the exception message and leave adapter
                                // data and paging state as they were, which is what lets the next
                                // load-more retry the same page.
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      // code arrives as a string and is parsed; a non-numeric
                                      // value throws, is caught below and only prints a stack
                                      // trace, so the user sees no message.
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            // total is read before the rows; if it is missing,
                                            // getInt throws and the rows are never applied.
                                            int total = jsonObject.getInt("total");
                                            Gson gson = new Gson();
                                            // This local Type shadows the int type field inside
                                            // this block only.
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            dateList = gson.fromJson(jsonObject.getString("rows"), type);
                                            // Page 1 (initial load or refresh) replaces the list;
                                            // later pages append to it.
                                            if (page == 1) {
                                                  adapter.setDatas(dateList);
                                            } else {
                                                  adapter.addDatas(dateList);
                                            }
                                            // Example with total 25 and 10 rows per page: pages 1,
                                            // 2 and 3 leave 10, 20 and 25 items, so the next-page
                                            // flag is on, on, then off because 25 is not below 25.
                                            // If a page comes back empty the count stays below
                                            // total and paging stays on.
                                            if (adapter.getDataSize() < total) {
                                                  adapter.setHasNextPage(true);
                                            } else {
                                                  adapter.setHasNextPage(false);
                                            }
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          // onError only closes the dialog: no toast and no change to the data, so
                          // paging state stays as it was.
                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );
      }

      /**
       * Cursor-based query for the shhaiditie ride code with connectAppId 2 and 10 rows per fetch;
       * it sends no page number and reads no total, so it keeps paging until a response returns no
       * rows.
       */
      void reqConnectData() {
            showProgressDialog();
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("connectAppId", "2");
            params.put("fetchSize", 10 + "");
            params.put("token", UserInfoMgr.getToken());
            // On page 1 or with an empty adapter no flowId is sent. Otherwise the last shown item's
            // assets flow id is sent as the cursor.
            if (page > 1 && adapter.getDataSize() > 0) {
                  // index points to the last item; the size check above keeps it at 0 or more.
                  int index = adapter.getDataSize() - 1;
                  params.put("flowId", adapter.getAllData().get(index).getAssetsFlowId());

            }

            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.ConnectUser_queryOrderDetail,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            // Rows come from the data key here, unlike list(),
                                            // which reads rows and total.
                                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                                            if (page == 1) {
                                                  adapter.setDatas(dateList);
                                            } else {
                                                  adapter.addDatas(dateList);
                                            }
                                            // Without a total, any non-empty response enables
                                            // another page, so the end is found by one extra
                                            // request that returns nothing, and a null or empty
                                            // list disables paging. Example: responses of 10 rows
                                            // and then 3 rows both keep paging on; the following
                                            // empty response turns it off.
                                            if (null != dateList && dateList.size() > 0) {
                                                  adapter.setHasNextPage(true);
                                            } else {
                                                  adapter.setHasNextPage(false);
                                            }
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );

      }

      /**
       * Same request flow and response handling as reqConnectData, used for the wenzhou ride code,
       * but with connectAppId 3 and a pageNo instead of a flowId cursor.
       */
      private void reqWZConnectData() {
            showProgressDialog();
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("connectAppId", "3");
            params.put("pageNo", page + "");
            params.put("fetchSize", 10 + "");
            params.put("token", UserInfoMgr.getToken());


            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.ConnectUser_queryOrderDetail,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                                            if (page == 1) {
                                                  adapter.setDatas(dateList);
                                            } else {
                                                  adapter.addDatas(dateList);
                                            }
                                            if (null != dateList && dateList.size() > 0) {
                                                  adapter.setHasNextPage(true);
                                            } else {
                                                  adapter.setHasNextPage(false);
                                            }
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );

      }

      /**
       * Matches reqWZConnectData except for connectAppId 5; used for the ningbo ride code.
       */
      private void reqNBConnectData() {
            showProgressDialog();
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("connectAppId", "5");
            params.put("pageNo", page + "");
            params.put("fetchSize", 10 + "");
            params.put("token", UserInfoMgr.getToken());


            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.ConnectUser_queryOrderDetail,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                                            if (page == 1) {
                                                  adapter.setDatas(dateList);
                                            } else {
                                                  adapter.addDatas(dateList);
                                            }
                                            if (null != dateList && dateList.size() > 0) {
                                                  adapter.setHasNextPage(true);
                                            } else {
                                                  adapter.setHasNextPage(false);
                                            }
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );

      }

      /**
       * Page-numbered like reqWZConnectData with connectAppId 4, and it also sends the values of
       * getAlipayUserId() and getCardNo() as uid and ticket_id; used for the hangzhou ride code.
       */
      private void reqHZConnectData() {
            showProgressDialog();
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            String uid = UserInfoMgr.getAlipayUserId();
            String ticket_id = UserInfoMgr.getCardNo();
            HashMap<String, String> params = new HashMap<>();
            params.put("connectAppId", "4");
            params.put("pageNo", page + "");
            params.put("fetchSize", 10 + "");
            params.put("uid", uid);
            params.put("ticket_id", ticket_id);
            params.put("token", UserInfoMgr.getToken());


            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.ConnectUser_queryOrderDetail,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                                            if (page == 1) {
                                                  adapter.setDatas(dateList);
                                            } else {
                                                  adapter.addDatas(dateList);
                                            }
                                            if (null != dateList && dateList.size() > 0) {
                                                  adapter.setHasNextPage(true);
                                            } else {
                                                  adapter.setHasNextPage(false);
                                            }
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );

      }

      /**
       * Single-request query for the nanjing ride code with connectAppId 6: it sends uid and
       * ticket_id but no page or fetch size, and its callback turns the next-page flag off
       * whatever the response holds.
       */
      private void reqNJConnectData() {
            showProgressDialog();
            swf.setRefreshing(false);
            adapter.setLoadingMore(false);
            String uid = UserInfoMgr.getAlipayUserId();
            String ticket_id = UserInfoMgr.getCardNo();
            HashMap<String, String> params = new HashMap<>();
            params.put("connectAppId", "6");
            params.put("uid", uid);
            params.put("ticket_id", ticket_id);
            params.put("token", UserInfoMgr.getToken());

            MyEasyHttp.getInstance().doPostAsync(
                    activity,
                    HttpConstants.ConnectUser_queryOrderDetail,
                    params,
                    new MyEasyHttpCallBack() {
                          @Override
                          public void onFailure(ApiException e) {
                                dismissProgressDialog();
                                showToast(e.getMessage());
                          }

                          @Override
                          public void onResponse(String s) {
                                dismissProgressDialog();
                                try {
                                      JSONObject jsonObject = new JSONObject(s);
                                      int code = Integer.parseInt(jsonObject.getString("code"));
                                      if (code != 0) {
                                            showToast(jsonObject.getString("msg"));
                                      } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<RecordBean>>() {
                                            }.getType();
                                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                                            // page is not read here: even after a load-more the
                                            // response replaces the adapter data rather than
                                            // appending to it.
                                            adapter.setDatas(dateList);
                                            adapter.setHasNextPage(false);
                                      }
                                } catch (Exception e) {
                                      e.printStackTrace();
                                }
                          }

                          @Override
                          public void onError(String response) {
                                dismissProgressDialog();

                          }
                    }
            );

      }

      /**
       * Routes type-1 loads by UserInfoMgr.getSelectRideCode(), read on every call, so a ride code
       * changed while the screen is open takes effect on the next refresh or load-more. When no
       * case matches, no request is made and neither the swipe spinner nor the load-more state is
       * reset, because only the request methods clear them.
       */
      public void reqData() {
            switch (UserInfoMgr.getSelectRideCode()) {
                  case HFDTType.RideCodeType.hefeiditie:
                        list();
                        break;
                  case HFDTType.RideCodeType.shhaiditie:
                        reqConnectData();
                        break;
                  case HFDTType.RideCodeType.wenzhou:
                        reqWZConnectData();
                        break;
                  case HFDTType.RideCodeType.ningbo:
                        reqNBConnectData();
                        break;
                  case HFDTType.RideCodeType.hangzhou:
                        reqHZConnectData();
                        break;
                  case HFDTType.RideCodeType.nanjing:
                        reqNJConnectData();
                        break;
            }
      }
}
