// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch) and AMap's POI server: it
// finds the metro stations of the seed data (CityData) whose title "<name>(地铁站)" or lines contain
// the keyword (so "地铁" finds every station), or whose name the keyword contains; with a bound, only
// those within its radius, with their distance, nearest first. One page goes to the listener on the
// main thread: CODE_AMAP_SUCCESS, CODE_AMAP_NO_RESULT when nothing matched, or
// CODE_AMAP_CLIENT_INVALID_PARAMETER for no keyword and no bound.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        // The search runs to the end on the calling thread and only the callback is posted,
        // whereas AMap's SDK does the search off the calling thread.
        final List<PoiItem> found = find(q, bound);
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (found == null) {
                    l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    l.onPoiSearched(new PoiResult(q, found), found.isEmpty()
                            ? AMapException.CODE_AMAP_NO_RESULT : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * The query's category and city-limit flag are never read: every match is a metro station, and
     * any city outside the seed data gives an empty list. AMap's search filters by category and
     * honours the city limit.
     */
    private static List<PoiItem> find(Query q, SearchBound bound) {
        String keyword = q == null || q.getQueryString() == null ? "" : q.getQueryString().trim();
        if (q == null || (keyword.isEmpty() && (bound == null || bound.getCenter() == null))) {
            return null;
        }
        List<PoiItem> found = new ArrayList<>();
        if (!CityData.isCity(q.getCity())) {
            return found;
        }
        for (Map.Entry<String, List<CityData.Station>> e : CityData.stationsByName().entrySet()) {
            String name = e.getKey();
            CityData.Station first = e.getValue().get(0);
            List<String> lines = new ArrayList<>();
            for (CityData.Station s : e.getValue()) {
                lines.add(s.line.name);
            }
            String title = name + "(地铁站)", snippet = TextUtils.join(";", lines);
            if (!keyword.isEmpty() && !title.contains(keyword) && !snippet.contains(keyword) && !keyword.contains(name)) {
                continue;
            }
            PoiItem item = new PoiItem(first.id, first.point, title, snippet);
            if (bound != null && bound.getCenter() != null) {
                int distance = Math.round(CityData.distance(bound.getCenter(), first.point));
                if (distance > bound.getRange()) {
                    continue;
                }
                item.setDistance(distance);
            }
            String[] district = CityData.district(first.point);
            item.setCityName(CityData.CITY);
            item.setCityCode(CityData.CITY_CODE);
            item.setAdName(district[0]);
            item.setAdCode(district[1]);
            item.setTypeDes("交通设施服务;地铁站;地铁站");
            found.add(item);
        }
        if (bound != null && bound.isDistanceSort()) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int from = Math.max(0, q.getPageNum()) * q.getPageSize();
        return from >= found.size() ? new ArrayList<PoiItem>()
                : new ArrayList<>(found.subList(from, Math.min(found.size(), from + q.getPageSize())));
    }
}
