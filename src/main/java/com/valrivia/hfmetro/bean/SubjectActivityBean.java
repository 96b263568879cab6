/*
 * Wraps a paged reply as code, msg and rows. Each RowsBean has an int id, a title, a listPic and a
 * long createTime, and is Parcelable, so a single row can be passed on without the wrapper.
 */
package com.valrivia.hfmetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of themed activities (activity/list). One travels to its detail screen as a Parcelable.
 */
public class SubjectActivityBean {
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
        private String title;
        private String listPic;
        /**
         * A long, so it travels with writeLong and readLong rather than the int calls used for id.
         */
        private long createTime;

        /**
         * Reads int, string, string, long in the order writeToParcel writes them; changing either
         * side alone would misread every later field.
         */
        protected RowsBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            listPic = in.readString();
            createTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(listPic);
            dest.writeLong(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds a row from a Parcel through this public static CREATOR, which calls the
         * protected constructor.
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

        public String getTitle() {
            return title;
        }

        public String getListPic() {
            return listPic;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
