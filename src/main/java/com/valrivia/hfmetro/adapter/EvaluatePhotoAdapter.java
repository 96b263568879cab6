/*
 * Shows a list of photo file paths as thumbnails, each with a delete checkbox, plus a footer row
 * of view type 2 from BaseRecyclerAdapter. Tapping a checkbox removes that path from the shared
 * data list, reports the position to a DeleteListenerInterface and redraws the whole list. The
 * delete listener is called without a check, so it must be set before any tap.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;

import java.io.File;

public class EvaluatePhotoAdapter extends BaseRecyclerAdapter<String, EvaluatePhotoAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    // 删除回调
    private DeleteListenerInterface listener;

    public EvaluatePhotoAdapter(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // View type 2 wraps the base adapter's footer view; every other type inflates a photo
            // row.
            case 2:
                return new MyViewHolder(getFooterView());
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_photo, parent, false);
                return new MyViewHolder(view);
        }
    }

    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_evaluate_photo, parent, false));
    }


    @Override
    public void onBind(MyViewHolder holder, int position, String data) {

        // Set on each bind so a recycled row always shows its checkbox.
        holder.cb_delete.setVisibility(View.VISIBLE);

        // 设置删除监听
        holder.cb_delete.setOnClickListener(new MyClick(position, data));

        // data is a local file path; whether the file exists is logged under the tag cp3.
        File file = new File(data);
        Glide.with(context).load(file).asBitmap().into(holder.iv_evaluate_photo);
        if (file.exists()) {
            Glide.with(context).load(file).asBitmap().into(holder.iv_evaluate_photo);
            Log.i("cp3","file.exists, data "+data);
        } else {
            Log.i("cp3","file not exists, data "+data);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_evaluate_photo;
        CheckBox cb_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_evaluate_photo = (ImageView) itemView.findViewById(R.id.iv_evaluate_photo);
            cb_delete = (CheckBox) itemView.findViewById(R.id.cb_delete);
        }
    }
    public class MyClick implements View.OnClickListener {
        /**
         * Position and path are captured at bind time and match the row only until the list
         * changes.
         */
        private int position;
        private String data;

        public MyClick(int position, String data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            Log.i("cp3","MyClick position " + position + "  data " + data);
            // Removal is skipped when the bound position equals the list size, but the listener is
            // still given that position.
            if (position != mDatas.size()) {
                mDatas.remove(position);
            }
            listener.doDelete(position);
            // The full refresh rebinds every row, so each MyClick is rebuilt with the shifted
            // position after a removal.
            notifyDataSetChanged();
        }
    }

    public void setDeleteListener(DeleteListenerInterface listener) {
        this.listener = listener;
    }

    //删除接口
    public interface DeleteListenerInterface {
        void doDelete(int position);
    }
}
