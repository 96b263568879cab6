/*
 * A callback interface with one method that receives a Boolean permission result.
 */
package com.valrivia.hfmetro.util;

public interface RequestPer {

	void isPermission(Boolean per);
}
