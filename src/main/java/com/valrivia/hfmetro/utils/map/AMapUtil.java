package com.valrivia.hfmetro.utils.map;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

/**
 * Texts for the route screens: a path's title (the lines ridden) and summary, times and lengths.
 */
public class AMapUtil {

    /**
     * The lines ridden, in order, e.g. "地铁1号线 > 地铁2号线"; a line's "(A--B)" ending is left out.
     */
    public static String getBusPathTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            String name = null;
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                name = step.getBusLines().get(0).getBusLineName();
            } else if (step.getRailway() != null) {
                name = step.getRailway().getName();
            }
            if (name == null) {
                continue;
            }
            int cut = name.indexOf('(');
            title.append(title.length() > 0 ? " > " : "").append(cut > 0 ? name.substring(0, cut) : name);
        }
        return title.toString();
    }

    /**
     * "大约35分钟  |  票价¥3.0  |  步行600米"
     */
    public static String getBusPathDes(BusPath path) {
        return "大约" + getFriendlyTime((int) path.getDuration()) + "  |  票价¥" + path.getCost()
                + "  |  步行" + getFriendlyLength((int) path.getWalkDistance());
    }

    /**
     * True when the path rides a line that is not a metro line (a bus), so the travel screen,
     * which plans metro trips only, leaves the path out.
     */
    public static boolean containSubway(BusPath path) {
        for (BusStep step : path.getSteps()) {
            if (step.getBusLines() == null) {
                continue;
            }
            for (RouteBusLineItem line : step.getBusLines()) {
                String type = line.getBusLineType() == null ? "" : line.getBusLineType();
                String name = line.getBusLineName() == null ? "" : line.getBusLineName();
                if (!type.contains("地铁") && !name.contains("地铁") && !name.contains("轨道")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Seconds as "X小时Y分钟" or "Y分钟", minutes rounded up (at least 1).
     */
    public static String getFriendlyTime(int second) {
        int minutes = Math.max(1, (second + 59) / 60);
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * Metres as "X米", or "X.Y公里" from 1000 m on.
     */
    public static String getFriendlyLength(int meter) {
        return meter < 1000 ? meter + "米" : String.format("%.1f公里", meter / 1000f);
    }
}
