package com.valrivia.hfmetro.wxapi.func;

/**
 * Where a WeChat share goes: a chat, the timeline or the favourites.
 */
public enum ShareType {
    shareWechat, shareTimeLine, shareFavorite
}
