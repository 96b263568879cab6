/*
 * Carries a station detail reply: code and msg around a DataBean with text fields, direction
 * times, connecting lines and map levels. The outer wrapper is not Parcelable, so only DataBean
 * and its nested types can go into a Bundle or Intent. Each Parcelable writes its fields in a
 * fixed order in writeToParcel and reads them back in that same order in its Parcel constructor,
 * which its CREATOR calls. List fields go through writeTypedList and createTypedArrayList with the
 * element type's CREATOR, so the nesting unpacks level by level.
 */
package com.valrivia.hfmetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * station/get: a station's description, the first and last train of each direction, and the
 * lines it meets. The data is Parcelable so the station screens can take it as an argument.
 */
public class StationInfoDetail {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * There is no no-argument constructor, so instances come from CREATOR or from a JSON parser
     * able to build objects without calling one.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String information;
        private String stationMap;
        /**
         * Each list may be null when the reply leaves it out; writeTypedList writes a null list as
         * a -1 length and createTypedArrayList reads that back as null, so null survives the round
         * trip.
         */
        private List<LineDirectionListBean> lineDirectionList;
        private List<LineMapListBean> lineMapList;
        private List<StationLevelListBean> stationLevelList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInformation() {
            return information;
        }

        public String getStationMap() {
            return stationMap;
        }

        public List<LineDirectionListBean> getLineDirectionList() {
            return lineDirectionList;
        }

        public List<LineMapListBean> getLineMapList() {
            return lineMapList;
        }

        public List<StationLevelListBean> getStationLevelList() {
            return stationLevelList;
        }

        /**
         * Reads must mirror writeToParcel one for one: four strings, then three lists. Adding a
         * field to only one of the two shifts every later read, so information would receive
         * stationMap's text and the lists would fail or come out wrong.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            information = in.readString();
            stationMap = in.readString();
            // Each list uses its own element CREATOR; passing another type's CREATOR would decode
            // the bytes with the wrong layout.
            lineDirectionList = in.createTypedArrayList(LineDirectionListBean.CREATOR);
            lineMapList = in.createTypedArrayList(LineMapListBean.CREATOR);
            stationLevelList = in.createTypedArrayList(StationLevelListBean.CREATOR);
        }

        /**
         * The order here defines the parcel layout that the constructor above reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(information);
            dest.writeString(stationMap);
            dest.writeTypedList(lineDirectionList);
            dest.writeTypedList(lineMapList);
            dest.writeTypedList(stationLevelList);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this through the public static CREATOR field when unparcelling, so its
         * name and modifiers must stay as they are.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds one direction's first and last train, both kept as text exactly as the reply gives
         * them.
         */
        public static class LineDirectionListBean implements Parcelable {
            private String directionName;
            private String startMoment;
            private String endMoment;

            public String getDirectionName() {
                return directionName;
            }

            public String getStartMoment() {
                return startMoment;
            }

            public String getEndMoment() {
                return endMoment;
            }

            /**
             * Reads three strings in the order writeToParcel writes them.
             */
            protected LineDirectionListBean(Parcel in) {
                directionName = in.readString();
                startMoment = in.readString();
                endMoment = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(directionName);
                dest.writeString(startMoment);
                dest.writeString(endMoment);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LineDirectionListBean> CREATOR = new Creator<LineDirectionListBean>() {
                @Override
                public LineDirectionListBean createFromParcel(Parcel in) {
                    return new LineDirectionListBean(in);
                }

                @Override
                public LineDirectionListBean[] newArray(int size) {
                    return new LineDirectionListBean[size];
                }
            };
        }

        /**
         * A line the station connects to, reduced to its id and name. This nested type is separate
         * from the package-level LineMapListBean that other replies use.
         */
        public static class LineMapListBean implements Parcelable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            protected LineMapListBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LineMapListBean> CREATOR = new Creator<LineMapListBean>() {
                @Override
                public LineMapListBean createFromParcel(Parcel in) {
                    return new LineMapListBean(in);
                }

                @Override
                public LineMapListBean[] newArray(int size) {
                    return new LineMapListBean[size];
                }
            };
        }

        /** A level of the station map (e.g. the exits), with its places. */
        public static class StationLevelListBean implements Parcelable {
            /**
             * Shares its simple name with the package-level StationLevelListBean, which also
             * carries a floor name; this nested one holds only the list.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * The list is its only field, so the parcel holds just that list, and a null list
             * comes back as null.
             */
            protected StationLevelListBean(Parcel in) {
                list = in.createTypedArrayList(ListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(list);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<StationLevelListBean> CREATOR = new Creator<StationLevelListBean>() {
                @Override
                public StationLevelListBean createFromParcel(Parcel in) {
                    return new StationLevelListBean(in);
                }

                @Override
                public StationLevelListBean[] newArray(int size) {
                    return new StationLevelListBean[size];
                }
            };

            /** A place on the level: an exit's name, the road it opens on and its bus lines. */
            public static class ListBean implements Parcelable {
                private String name;
                private String road;
                private String busLine;

                public String getName() {
                    return name;
                }

                public String getRoad() {
                    return road;
                }

                public String getBusLine() {
                    return busLine;
                }

                /**
                 * Reads name, road and busLine in the order writeToParcel writes them. All three
                 * are independent strings, and any of them may be null.
                 */
                protected ListBean(Parcel in) {
                    name = in.readString();
                    road = in.readString();
                    busLine = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(road);
                    dest.writeString(busLine);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * createTypedArrayList in StationLevelListBean uses this to rebuild each entry of
                 * list.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };
            }
        }
    }
}
