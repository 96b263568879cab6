// Stand-in for the Ningbo ride-code SDK's code content.
package com.nbmetro.qrcodesdk.data;

public class QRCodeContent {
    private final String content;

    public QRCodeContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
