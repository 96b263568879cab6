package com.valrivia.hfmetro.utils.map;

/**
 * PathDetailActivity keeps a field of this type and never sets or uses it: the paths are paged
 * by its PathsAdapter.
 */
public class BusPathAdapter {
}
