/*
 * Lists comments, each with its content, a formatted time, the author name and a round avatar
 * loaded through Glide. Header rows use the same holder type, built over the supplied header view.
 * The token passed to the constructor is kept as a field.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.PinglunBean;
import com.valrivia.hfmetro.util.GlideCircleTransform;
import com.valrivia.hfmetro.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PinglunAdapter extends BaseRecyclerAdapter<PinglunBean.RowsBean, PinglunAdapter.PinglunHolder> {
    private LayoutInflater inflater;
    private Activity context;
    String token;


    public PinglunAdapter(Activity context,String token) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.token=token;
    }


    @Override
    public PinglunHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PinglunHolder(inflater.inflate(R.layout.item_pinglun_layout, parent, false));
    }

    @Override
    public void onBind(PinglunHolder viewHolder, int realPosition, PinglunBean.RowsBean data) {
        viewHolder.tv_content.setText(data.getContent());
        // createTime is treated as seconds: the Date below multiplies it by 1000 to get
        // milliseconds.
        long time=data.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
         Date date=new Date(time*1000L);
        sdf.format(date);
        // The text shown comes from Tools.toTime, which receives the raw createTime turned into a
        // string.
        String shijian=Tools.toTime(time+"");
        viewHolder.tv_time.setText(shijian);
        // There are three cases. A null or empty headPic loads the default icon resource, and any
        // other value is loaded as the image source. In every case the placeholder shows while
        // loading, the circle transform crops the image, and the default icon appears on error.
        if(data.getHeadPic()!=null) {
            if (data.getHeadPic().equals("")) {
                Glide.with(context).load(R.mipmap.icon_cancel_mr).placeholder(R.mipmap.jiazaifang).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).error(R.mipmap.icon_cancel_mr).into(viewHolder.riv);
            }else{
                Glide.with(context).load(data.getHeadPic()).placeholder(R.mipmap.jiazaifang).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).error(R.mipmap.icon_cancel_mr).into(viewHolder.riv);

            }
        }else {
            Glide.with(context).load(R.mipmap.icon_cancel_mr).placeholder(R.mipmap.jiazaifang).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).error(R.mipmap.icon_cancel_mr).into(viewHolder.riv);

        }
        // The name is set on every bind, so a recycled row never keeps the previous author.
        viewHolder.tv_name.setText(data.getName());


    }


    @Override
    public PinglunHolder onCreateHead(View headView) {
        // The header also gets a PinglunHolder, whose constructor looks up tv_content, tv_name,
        // tv_time and riv in the header view. Any id the header lacks leaves that field null.
        return new PinglunHolder(headView);
    }



     class PinglunHolder extends RecyclerView.ViewHolder {
        TextView tv_content,tv_name,tv_time;
         ImageView riv;


         public PinglunHolder(View itemView) {
            super(itemView);
            tv_content=itemView.findViewById(R.id.tv_content);
             tv_name=itemView.findViewById(R.id.tv_name);
             tv_time=itemView.findViewById(R.id.tv_time);
             riv=itemView.findViewById(R.id.riv);
        }
    }
}
