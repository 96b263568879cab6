/*
 * Unwraps a ranking response two levels deep, the envelope's data and then its data list, so
 * getData().getData() yields the rows in the order received.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * pagdUser/queryRankingList: data.data is the ranking, best first; time in seconds; isMine 1 marks
 * the user's own row.
 */
public class LeaderBoardBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String username;
            private String headPic;
            /**
             * Seconds, e.g. 3725 is 1 h 2 min 5 s; it is a long, so totals beyond an int's range
             * still fit.
             */
            private long time;
            /**
             * Reads 0 for rows without the key, so only the value 1 marks the user's own row.
             */
            private int isMine;

            public String getUsername() {
                return username;
            }

            public String getHeadPic() {
                return headPic;
            }

            public long getTime() {
                return time;
            }

            public int getIsMine() {
                return isMine;
            }
        }
    }
}
