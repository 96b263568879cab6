package com.valrivia.hfmetro.utils.map;

import com.amap.api.services.route.BusStep;

/**
 * A row of the route detail list: a copy of a BusStep (or none, for the start and end rows) with
 * what the row shows (a walk, a ride, the start or the end) and its transfer text.
 */
public class SchemeBusStep extends BusStep {
    private boolean isWalk, isRailway, isStart, isEnd;
    private String huanChen = "";

    public SchemeBusStep(BusStep step) {
        if (step != null) {
            setWalk(step.getWalk());
            setBusLines(step.getBusLines());
            setRailway(step.getRailway());
        }
    }

    public boolean isWalk() {
        return isWalk;
    }

    public void setWalk(boolean walk) {
        isWalk = walk;
    }

    public boolean isRailway() {
        return isRailway;
    }

    public void setRailway(boolean railway) {
        isRailway = railway;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getHuanChen() {
        return huanChen;
    }

    public void setHuanChen(String huanChen) {
        this.huanChen = huanChen;
    }
}
