// Stand-in for AMap's route server (no AMap class): metro trips on the seed's lines (CityData).
// From the station nearest the start to the one nearest the target it takes the path with the
// fewest stops and the one with the fewest transfers (one path when they agree), fastest first.
// Each path: a step per line ridden (the walk to its first station, if any, and the ride) and a
// last step walking to the target. Walks: straight distance at WALK_SPEED. Rides: STOP_SECONDS a
// stop, plus half the line's interval waiting. Fare: 2 yuan up to 6 km ridden, 1 more for each
// further 5 km or part.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.CityData;
import com.amap.api.services.core.CityData.Station;
import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

final class BusPlanner {
    static final double WALK_SPEED = 1.2;
    static final int STOP_SECONDS = 150;

    private BusPlanner() {
    }

    static List<BusPath> plan(LatLonPoint from, LatLonPoint to) {
        Station a = CityData.nearest(from), b = CityData.nearest(to);
        List<BusPath> paths = new ArrayList<>();
        List<List<Station>> seen = new ArrayList<>();
        for (int[] weights : new int[][]{{1000, 1}, {1, 1000}}) {
            List<Station> nodes = a.name.equals(b.name) ? null : search(a.name, b.name, weights[0], weights[1]);
            if (nodes != null && !seen.contains(nodes)) {
                seen.add(nodes);
                paths.add(path(from, to, nodes));
            }
        }
        Collections.sort(paths, new Comparator<BusPath>() {
            @Override
            public int compare(BusPath x, BusPath y) {
                return Long.compare(x.getDuration(), y.getDuration());
            }
        });
        return paths;
    }

    /** Dijkstra over (line, station): a stop costs stopCost, changing line at a station changeCost. */
    private static List<Station> search(String from, String to, int stopCost, int changeCost) {
        List<Station> all = CityData.stations();
        long[] cost = new long[all.size()];
        int[] prev = new int[all.size()];
        Arrays.fill(cost, Long.MAX_VALUE);
        Arrays.fill(prev, -1);
        PriorityQueue<long[]> queue = new PriorityQueue<>(11, new Comparator<long[]>() {
            @Override
            public int compare(long[] x, long[] y) {
                return Long.compare(x[0], y[0]);
            }
        });
        for (Station s : all) {
            if (s.name.equals(from)) {
                cost[s.node] = 0;
                queue.add(new long[]{0, s.node});
            }
        }
        while (!queue.isEmpty()) {
            long[] top = queue.poll();
            Station s = all.get((int) top[1]);
            if (top[0] > cost[s.node]) {
                continue;
            }
            if (s.name.equals(to)) {
                List<Station> nodes = new ArrayList<>();
                for (int n = s.node; n >= 0; n = prev[n]) {
                    nodes.add(0, all.get(n));
                }
                return nodes;
            }
            List<Station> next = new ArrayList<>();
            for (Station o : all) {
                boolean neighbour = o.line == s.line && Math.abs(o.index - s.index) == 1;
                if (neighbour || (o.line != s.line && o.name.equals(s.name))) {
                    next.add(o);
                }
            }
            for (Station o : next) {
                long c = top[0] + (o.line == s.line ? stopCost : changeCost);
                if (c < cost[o.node]) {
                    cost[o.node] = c;
                    prev[o.node] = s.node;
                    queue.add(new long[]{c, o.node});
                }
            }
        }
        return null;
    }

    private static BusPath path(LatLonPoint from, LatLonPoint to, List<Station> nodes) {
        BusPath path = new BusPath();
        float walked = 0, ridden = 0;
        long seconds = 0;
        LatLonPoint here = from;
        int start = 0;
        for (int i = 1; i <= nodes.size(); i++) {
            if (i < nodes.size() && nodes.get(i).line == nodes.get(start).line) {
                continue;
            }
            List<Station> leg = nodes.subList(start, i);
            start = i;
            if (leg.size() < 2) {
                continue;
            }
            BusStep step = new BusStep();
            step.setWalk(walk(here, leg.get(0).point));
            RouteBusLineItem line = ride(leg);
            step.getBusLines().add(line);
            path.getSteps().add(step);
            if (step.getWalk() != null) {
                walked += step.getWalk().distance;
                seconds += step.getWalk().duration;
            }
            ridden += line.distance;
            seconds += (long) line.duration + leg.get(0).line.interval * 30L;
            here = leg.get(leg.size() - 1).point;
        }
        RouteBusWalkItem last = walk(here, to);
        if (last != null) {
            BusStep step = new BusStep();
            step.setWalk(last);
            path.getSteps().add(step);
            walked += last.distance;
            seconds += last.duration;
        }
        path.setWalkDistance(walked);
        path.setBusDistance(ridden);
        path.setDistance(walked + ridden);
        path.setDuration(seconds);
        path.setCost(ridden <= 6000 ? 2 : 2 + (float) Math.ceil((ridden - 6000) / 5000));
        return path;
    }

    /** The walk between two points, or null when they are under a metre apart. */
    private static RouteBusWalkItem walk(LatLonPoint a, LatLonPoint b) {
        float distance = CityData.distance(a, b);
        if (distance < 1) {
            return null;
        }
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.origin = a;
        walk.destination = b;
        walk.distance = distance;
        walk.duration = Math.round(distance / WALK_SPEED);
        WalkStep step = new WalkStep();
        step.instruction = "步行" + Math.round(distance) + "米";
        step.distance = distance;
        step.duration = walk.duration;
        step.polyline.addAll(Arrays.asList(a, b));
        walk.steps.add(step);
        return walk;
    }

    private static RouteBusLineItem ride(List<Station> leg) {
        CityData.Line line = leg.get(0).line;
        boolean forward = leg.get(1).index > leg.get(0).index;
        List<Station> all = line.stations;
        Station origin = all.get(forward ? 0 : all.size() - 1), terminal = all.get(forward ? all.size() - 1 : 0);
        RouteBusLineItem item = new RouteBusLineItem();
        item.busLineId = line.id;
        item.busLineName = "地铁" + line.name + "(" + origin.name + "--" + terminal.name + ")";
        item.busLineType = "地铁线路";
        for (int i = 0; i < leg.size(); i++) {
            Station s = leg.get(i);
            BusStationItem stop = new BusStationItem(s.id, s.name, s.point);
            if (i == 0) {
                item.departureBusStation = stop;
            } else if (i == leg.size() - 1) {
                item.arrivalBusStation = stop;
            } else {
                item.passStations.add(stop);
            }
            if (i > 0) {
                item.distance += CityData.distance(leg.get(i - 1).point, s.point);
            }
            item.polyline.add(s.point);
        }
        item.duration = (leg.size() - 1) * STOP_SECONDS;
        long offset = Math.abs(leg.get(0).index - origin.index) * STOP_SECONDS * 1000L;
        item.firstBusTime = time(line.firstTime, offset);
        item.lastBusTime = time(line.lastTime, offset);
        return item;
    }

    private static Date time(String hhmm, long offset) {
        try {
            return new Date(new SimpleDateFormat("HH:mm", Locale.US).parse(hhmm).getTime() + offset);
        } catch (Exception e) {
            return null;
        }
    }
}
