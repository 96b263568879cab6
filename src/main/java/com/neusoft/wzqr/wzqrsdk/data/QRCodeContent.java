package com.neusoft.wzqr.wzqrsdk.data;

/**
 * Pairs QR code content text with a Long timeInvalid; both are stored as given, with no checks.
 */
public class QRCodeContent {

    private String content;


    /**
     * A boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long timeInvalid;


    public QRCodeContent(String content, Long timeInvalid) {
        this.content = content;
        this.timeInvalid = timeInvalid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTimeInvalid() {
        return timeInvalid;
    }

    public void setTimeInvalid(Long timeInvalid) {
        this.timeInvalid = timeInvalid;
    }
}
