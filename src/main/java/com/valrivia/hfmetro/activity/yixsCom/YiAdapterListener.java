/*
 * Supplies YiAdapter's item count and receives header-free show and click positions.
 */
package com.valrivia.hfmetro.activity.yixsCom;

public interface YiAdapterListener {

    public void onShow(int position, Object tag);

    public void onClick(int position);

    public int getNumber();
}
