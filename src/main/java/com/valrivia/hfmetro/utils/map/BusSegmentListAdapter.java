package com.valrivia.hfmetro.utils.map;

/**
 * PathDetailActivity keeps a field of this type and never sets or uses it: the steps are listed
 * by BusPathTwoAdapter.
 */
public class BusSegmentListAdapter {
}
