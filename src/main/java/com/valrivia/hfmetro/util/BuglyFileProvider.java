/*
 * A FileProvider subclass with no members, which gives the provider its own class name.
 */
package com.valrivia.hfmetro.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
