/*
 * Wraps a page of posts with the server's code and message. writeToParcel writes each post to a
 * Parcel field by field, and CREATOR rebuilds it in the same order through the protected
 * constructor, so a post can travel in an Intent or Bundle. Like state, like count and comment
 * count have setters, so a shown post can be updated in place.
 */
package com.valrivia.hfmetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of metro-circle posts (metroQuan/list). A post travels to the detail and report screens
 * as a Parcelable.
 */
public class FensBean {
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Parcelable {
        private int id;
        private String name;
        private String headPic;
        private String content;
        private long createTime;
        /** Comma-joined picture links. */
        private String imgs;
        /** 1 when the user likes it. */
        private int isLike;
        private int likeNum;
        private int commentNum;

        /**
         * The reads must match writeToParcel in order and type (int, three strings, long, string,
         * three ints); a field added or moved on one side only shifts every later value.
         */
        protected RowsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            headPic = in.readString();
            content = in.readString();
            createTime = in.readLong();
            imgs = in.readString();
            isLike = in.readInt();
            likeNum = in.readInt();
            commentNum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(headPic);
            dest.writeString(content);
            dest.writeLong(createTime);
            dest.writeString(imgs);
            dest.writeInt(isLike);
            dest.writeInt(likeNum);
            dest.writeInt(commentNum);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Android finds the creator through this public static field named CREATOR; without it,
         * unparceling a post fails.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getImgs() {
            return imgs;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * Nothing here keeps the like state and likeNum in step; toggling a like on should turn 0
         * and 12 into 1 and 13 through both setters.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
    }
}
