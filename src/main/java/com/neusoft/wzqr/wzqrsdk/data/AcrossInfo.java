/*
 * Holds one station passage record: a Date, a guid string, a station name and code, and an
 * AcrossType that says which of the two passage kinds it is. Instances come either from the
 * all-argument constructor or from the empty constructor followed by setters. Nothing is
 * validated, so any field may be null.
 */
package com.neusoft.wzqr.wzqrsdk.data;

import java.util.Date;

public class AcrossInfo {

    private Date timeAcross;
    private String guidAcross;
    private String stationNameAcross;
    private String stationCodeAcross;


    /**
     * Read and written through getType and setType rather than through accessors named after the
     * field; it stays null after the empty constructor until setType is called.
     */
    private AcrossType acrossType;


    public AcrossInfo(Date timeAcross, String guidAcross, String stationNameAcross, String stationCodeAcross, String lineNameAcross, String lineCodeAcross, String cityNameAcross, String cityCodeAcross, AcrossType acrossType) {
        this.timeAcross = timeAcross;
        this.guidAcross = guidAcross;
        this.stationNameAcross = stationNameAcross;
        this.stationCodeAcross = stationCodeAcross;

        this.acrossType = acrossType;
    }

    public AcrossInfo() {
    }


    public Date getTimeAcross() {
        return timeAcross;
    }

    public void setTimeAcross(Date timeAcross) {
        this.timeAcross = timeAcross;
    }

    public String getGuidAcross() {
        return guidAcross;
    }

    public void setGuidAcross(String guidAcross) {
        this.guidAcross = guidAcross;
    }

    public String getStationNameAcross() {
        return stationNameAcross;
    }

    public void setStationNameAcross(String stationNameAcross) {
        this.stationNameAcross = stationNameAcross;
    }

    public String getStationCodeAcross() {
        return stationCodeAcross;
    }

    public void setStationCodeAcross(String stationCodeAcross) {
        this.stationCodeAcross = stationCodeAcross;
    }

    public AcrossType getType() {
        return acrossType;
    }

    public void setType(AcrossType acrossType) {
        this.acrossType = acrossType;
    }

}
