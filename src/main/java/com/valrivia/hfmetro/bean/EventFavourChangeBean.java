/*
 * Holds five values that the constructor fixes and that are only read afterwards, so a receiver
 * gets the state as it was when the message was built. toString prints every field for logging.
 */
package com.valrivia.hfmetro.bean;

/**
 * EventBus message (code 1004) from a post's detail screen to the list: its like state, whether
 * that changed there, and its comment count.
 */
public class EventFavourChangeBean {
    private int code;
    /**
     * The index of the post in the list it came from.
     */
    private int position;
    private boolean isLike;
    private int commentCount;
    /**
     * Kept apart from isLike so a receiver can tell an unchanged state from a toggled one; isLike
     * true with isLikeChange false means the post was already liked.
     */
    private boolean isLikeChange;

    public EventFavourChangeBean(int code, int position, boolean isLike, int commentCount, boolean isLikeChange) {
        this.code = code;
        this.position = position;
        this.isLike = isLike;
        this.commentCount = commentCount;
        this.isLikeChange = isLikeChange;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLikeChange() {
        return isLikeChange;
    }

    @Override
    public String toString() {
        return "EventFavourChangeBean{code=" + code + ", position=" + position + ", isLike=" + isLike
                + ", commentCount=" + commentCount + ", isLikeChange=" + isLikeChange + "}";
    }
}
