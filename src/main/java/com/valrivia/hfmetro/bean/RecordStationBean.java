package com.valrivia.hfmetro.bean;

/**
 * The older version's name for a Hefei trip row of trip/list; the fields are RecordBean's.
 */
public class RecordStationBean extends RecordBean {
}
