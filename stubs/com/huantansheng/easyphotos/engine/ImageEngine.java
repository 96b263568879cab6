// Stand-in for EasyPhotos' image-loader hook; the stand-in picker draws no thumbnails, so it
// calls nothing on it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
