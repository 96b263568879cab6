/*
 * Shows a list of posts from FansBean items, each row with the author's avatar and name, how long
 * ago it was posted, its text, an image grid and its like and comment counts. onBind fills a
 * viewHolder and attaches the click handlers. The row buttons open the post detail screen, or send
 * POST requests with the user's token to like, unlike, hide, report or delete the post. A like or
 * unlike reply updates that row's views and the bean's like count. A hide or delete reply removes
 * the bean from the base adapter's list and refreshes every row. The report reason is passed
 * through the jubao_content field, which is set just before jubao is called.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.FansDetails;
import com.valrivia.hfmetro.bean.FansBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.GlideCircleTransform;
import com.valrivia.hfmetro.util.Tools;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter built on BaseRecyclerAdapter with FansBean items. Through the overrides, the base
 * class asks for row holders, header holders and bindings, and getAllData returns the list that
 * hide and del remove items from.
 */
public class FansFollowAdapter extends BaseRecyclerAdapter<FansBean, FansFollowAdapter.viewHolder> {

    /**
     * Kept as an Activity rather than a plain Context because the detail screen is started with
     * startActivityForResult, which only an Activity has.
     */
    private Activity context;
    /**
     * Sent as the "token" parameter in every request this adapter makes. The constructor fills it
     * from Tools.getToken(context).
     */
    String token;
    private PinglunAdapter adapter;
    PopupWindow popupWindow;
    boolean isPinglun = false;
    /**
     * Created once here and reused by every onCreateHolder call.
     */
    LayoutInflater inflater;

    public FansFollowAdapter(Activity context, String token) {
        super(context);
        this.token = Tools.getToken(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public viewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row's root layout parameters be resolved. attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new viewHolder(inflater.inflate(R.layout.item_fans_circle, parent, false));
    }

    @Override
    public void onBind(final viewHolder holder, final int realPosition, final FansBean data) {
        //绑定数据
        holder.tvContent.setText(data.getContent());
        holder.tvPinglun.setText("评论 " + data.getCommentNum());
        holder.tvDianzna.setText("点赞 " + data.getLikeNum());
        // isLike 1 gives the liked icon and text colour, and 0 gives the unliked ones. The click
        // handler below reads this text colour back to decide between like and unlike.
        if (data.isLike() == 1) {
            holder.tvDianzna.setTextColor(context.getResources().getColor(R.color.blue));
            holder.ivDianzan.setImageResource(R.mipmap.fans_huang_dianzan);
        } else if (data.isLike() == 0) {
            holder.tvDianzna.setTextColor(context.getResources().getColor(R.color.all_black));
            holder.ivDianzan.setImageResource(R.mipmap.fans_hui_dianzan);
        }

        // A non-null, non-empty headPic URL is loaded. Otherwise the default icon is loaded
        // through the same placeholder and circle transform, so both cases are drawn alike.
        if (!(data.getHeadPic() == null || data.getHeadPic().equals(""))) {
            Glide.with(context).load(data.getHeadPic()).placeholder(R.mipmap.jiazaifang)
                    .transform(new GlideCircleTransform(context))
                    .error(R.mipmap.icon_cancel_mr).into(holder.ivImg);
        } else {
            Glide.with(context).load(R.mipmap.icon_cancel_mr).placeholder(R.mipmap.jiazaifang)
                    .transform(new GlideCircleTransform(context))
                    .error(R.mipmap.icon_cancel_mr).into(holder.ivImg);
        }
        holder.tvName.setText(data.getName());

        //设置时间
        Date date = new Date();
        Long now = date.getTime();
        // All three values are whole units, truncated from the millisecond gap since createTime.
        // For example, a gap of 5,400,000 ms gives day 0, hour 1 and minute 90, so the text reads
        // "1小时前".
        int day = (int) ((now - data.getCreateTime()) / (1000 * 60 * 60 * 24));
        int hour = (int) ((now - data.getCreateTime()) / (1000 * 60 * 60));
        int minute = (int) ((now - data.getCreateTime()) / (1000 * 60));

        // The largest unit that is above zero is shown. A gap under one minute, or a negative gap
        // from a createTime later than now, falls through to "刚刚".
        if (day > 0) {
            holder.tvTime.setText(day + "天前");
        } else if (hour > 0) {
            holder.tvTime.setText(hour + "小时前");
        } else if (minute > 0) {
            holder.tvTime.setText(minute + "分钟前");
        } else {
            holder.tvTime.setText("刚刚");
        }

        holder.xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FansDetails.class);
                intent.putExtra("id", data.getId());
                // Started for a result with request code 1, so the hosting Activity gets the
                // outcome. The comment button further down opens the same screen with
                // startActivity, which returns no result.
                context.startActivityForResult(intent, 1);
            }
        });
        //设置图片
        String imgs = data.getImgs();
        List<String> list = new ArrayList<>();
        try {
            // A comma-separated string such as "a.jpg,b.jpg" gives two URLs. An empty string gives
            // an empty list and so an empty grid.
            if (!imgs.equals("")) {
                String[] listPict1 = imgs.split(",");
                for (int m1 = 0; m1 < listPict1.length; m1++) {
                    list.add(listPict1[m1]);
                }
            }

            //设置九宫格图片
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (int n = 0; n < list.size(); n++) {
                ImageInfo imageInfo = new ImageInfo();
                // Each URL serves as both the thumbnail and the full-size image.
                imageInfo.setThumbnailUrl(list.get(n));
                imageInfo.setBigImageUrl(list.get(n));
                imageInfos.add(imageInfo);
            }
            // A new adapter is set on every bind, replacing the images a recycled row showed
            // before.
            holder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfos));
        } catch (Exception e) {
            // A null imgs string throws on equals and ends up here, so the grid update for this
            // bind is skipped.
            e.printStackTrace();
        }

        //弹出操作菜单
        holder.iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不是我的动态：弹出屏蔽/举报框；是我的动态：弹出删除框
                if (data.getIsMine() == 0) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.pop_photo, null);
                    final TextView tvHide = (TextView) view1.findViewById(R.id.take);
                    TextView tvReport = (TextView) view1.findViewById(R.id.get);
                    tvHide.setText("屏蔽此动态");
                    tvReport.setText("举报此动态");
                    TextView cancel = (TextView) view1.findViewById(R.id.cancle);
                    // The popup is full-width, as tall as its content, and centred on the screen
                    // over the tapped view.
                    final PopupWindow poWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    poWindow.setFocusable(true);
                    // A background drawable together with setOutsideTouchable lets a tap outside
                    // the popup close it. setFocusable lets it take the back key.
                    poWindow.setBackgroundDrawable(new BitmapDrawable());
                    poWindow.setOutsideTouchable(true);
                    poWindow.setTouchable(true);
                    poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                    //屏蔽
                    tvHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup closes before the confirm dialog opens, so only the dialog
                            // stays on screen.
                            poWindow.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("确认不再关注这条动态吗？");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Called only after the user confirms. realPosition is passed
                                    // along, but hide removes the bean itself from the list.
                                    hide(data, holder, realPosition);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        }
                    });
//举报
                    tvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            poWindow.dismiss();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("请输入举报原因：");

                            final EditText editText = new EditText(context);
                            builder.setView(editText);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty reason only shows a toast. An AlertDialog button
                                    // closes the dialog by default, so the user has to open the
                                    // menu again to retry.
                                    if (editText.getText().toString().equals("")) {
                                        Toast.makeText(context, "请输入举报内容", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // jubao reads the reason from this field, so it must be
                                        // set right before the call.
                                        jubao_content = editText.getText().toString();
                                        jubao(data, holder);
                                    }
                                }
                            });

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
                                }
                            });
                            builder.show();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            poWindow.dismiss();
                        }
                    });
                } else {
                    //弹出删除框
                    View view1 = LayoutInflater.from(context).inflate(R.layout.pop_del, null);
                    final PopupWindow poWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    poWindow.setFocusable(true);
                    poWindow.setBackgroundDrawable(new BitmapDrawable());
                    poWindow.setOutsideTouchable(true);
                    poWindow.setTouchable(true);
                    poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                    TextView tv_del = (TextView) view1.findViewById(R.id.tv_del);
                    TextView tv_cancle = (TextView) view1.findViewById(R.id.cancle);
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // realPosition is the position captured when this row was bound. del
                            // turns it into an item straight away, before the request is sent.
                            del(data.getId(), realPosition);
                            poWindow.dismiss();
                        }
                    });
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            poWindow.dismiss();
                        }
                    });
                }
            }
        });
        //点赞 / 取消点赞
        holder.llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The liked state is read from the view: the absolute value of the like text's
                // current colour is compared with a fixed number. A match cancels the like, and
                // anything else adds one. onBind and the two like handlers set this colour.
                if (Math.abs(holder.tvDianzna.getCurrentTextColor()) == 13575942) {
                    CancelUserCircleGood(data, holder);
                } else {
                    AddUserCircleGood(data, holder);
                }
            }
        });

        //评论
        holder.llPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same detail screen as the row click, but started without asking for a result.
                Intent intent = new Intent(context, FansDetails.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
    }

    //举报
    String jubao_content;

    public void jubao(FansBean data, final viewHolder holder) {
        // Sends the post id, the reason from jubao_content and the token. Only reply code 0 gives
        // any feedback. Other codes, and network errors, are only logged or ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("metroQuanId", data.getId());
        params.put("content", jubao_content);
        params.put("token", token);
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_REPORT)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除动态
    public void del(String id, final int realPosition) {
        // Throws IndexOutOfBoundsException if the list has shrunk below realPosition since the row
        // was bound.
        final FansBean item = getAllData().get(realPosition);
        HashMap<String, String> params = new HashMap<>();
        params.put("metroQuanId", id);
        params.put("token", token);
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.DEL_MYDITIEQUAN)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            // The post that was at realPosition at the tap is removed, not the
                            // index: an earlier reply may have shifted the rows since.
                            // notifyDataSetChanged rebinds every visible row.
                            getAllData().remove(item);
                            notifyDataSetChanged();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //点赞
    public void AddUserCircleGood(final FansBean data, final viewHolder holder) {
        // On reply code 0 the row switches to the liked icon and colour, and the count goes up by
        // one. Any other code shows the server's msg, and a network failure shows a busy toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("metroQuanId", data.getId());
        OkHttpUtils.post().params(params).url(AppHttpUrl.metroUrl.METRO_CIRCLE_LIKE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("wfy", "onError: " + call.toString() + "  " + id);
                e.printStackTrace();
                Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ZWW", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                            holder.tvDianzna.setTextColor(context.getResources().getColor(R.color.blue));
                            holder.ivDianzan.setImageResource(R.mipmap.fans_huang_dianzan);
                            // The bean is updated as well as the view, so a later rebind of this
                            // row shows the new count.
                            data.setLikeNum(data.getLikeNum() + 1);
                            holder.tvDianzna.setText("点赞" + data.getLikeNum());
                            break;
                        default:
                            // A reply with no msg key throws a JSONException, which the catch
                            // below logs.
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //屏蔽动态
    public void hide(final FansBean data, final viewHolder holder, final int realPosition) {
        // Sends the post id and token. Only reply code 0 changes anything: the post leaves the
        // list. Other codes leave the list unchanged with no message.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("metroQuanId", data.getId());
        Log.e("wfy", "hide: " + params);
        OkHttpUtils.post().params(params).url(AppHttpUrl.metroUrl.METRO_CIRCLE_HIDE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("wfy", "onError: " + call.toString() + "  " + id);
                e.printStackTrace();
                Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("wfy", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            // As in del, the post itself is removed and every row is rebound.
                            getAllData().remove(data);
                            notifyDataSetChanged();
                            Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //取消点赞
    public void CancelUserCircleGood(final FansBean data, final viewHolder holder) {
        // Mirror of AddUserCircleGood. Code 0 restores the unliked icon and colour and lowers the
        // count by one, other codes show the server's msg, and a network failure shows a busy
        // toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("metroQuanId", data.getId());
        OkHttpUtils.post().params(params)
                .url(AppHttpUrl.metroUrl.METRO_CIRCLE_CANCEL_LIKE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ZWW", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                            holder.tvDianzna.setTextColor(context.getResources().getColor(R.color.all_black));
                            holder.ivDianzan.setImageResource(R.mipmap.fans_hui_dianzan);
                            // Lowered in the bean too, so later rebinds agree with what the row
                            // shows.
                            data.setLikeNum(data.getLikeNum() - 1);
                            holder.tvDianzna.setText("点赞" + data.getLikeNum());
                            break;
                        default:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public viewHolder onCreateHead(View headView) {
        // The header view is wrapped in the same holder class. Any view id the header lacks gives
        // a null field, since findViewById returns null when nothing matches.
        return new viewHolder(headView);
    }

    /**
     * Callback with a single method that receives a row position.
     */
    public interface OnClickListener {
        void refreshData(int position);
    }

    /**
     * Holds one row's views so onBind can reach them without searching the view tree again.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        FrameLayout fram1;
        TextView tvName, tvTime, tvContent;
        NineGridView nineGrid;
        ImageView ivDianzan;
        TextView tvDianzna;
        LinearLayout llDianzan;
        ImageView ivPinglun;
        TextView tvPinglun;
        LinearLayout llPinglun;
        ImageView iv_logo;
        ImageView iv_cancle;
        RelativeLayout xiangqing;

        /**
         * Each view is looked up once, when the holder is built. The fields stay tied to that row
         * view for every item bound to it later.
         */
        public viewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            fram1 = (FrameLayout) itemView.findViewById(R.id.fram1);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            nineGrid = (NineGridView) itemView.findViewById(R.id.nineGrid);
            ivDianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            tvDianzna = (TextView) itemView.findViewById(R.id.tv_dianzna);
            llDianzan = (LinearLayout) itemView.findViewById(R.id.ll_dianzan);
            ivPinglun = (ImageView) itemView.findViewById(R.id.iv_pinglun);
            tvPinglun = (TextView) itemView.findViewById(R.id.tv_pinglun);
            llPinglun = (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            iv_cancle = (ImageView) itemView.findViewById(R.id.iv_cancle);
            xiangqing = (RelativeLayout) itemView.findViewById(R.id.xiangqing);
        }
    }
}
