// Stand-in for the Ningbo ride-code SDK's callbacks.
package com.nbmetro.qrcodesdk.listener;

import com.nbmetro.qrcodesdk.data.AcrossInfo;
import com.nbmetro.qrcodesdk.data.QRCodeContent;
import com.nbmetro.qrcodesdk.data.QRCodeError;

public interface OnQRCodeListener {
    void onQRCodeRefresh(QRCodeContent content);

    void onError(QRCodeError error);

    void onAcrossStation(AcrossInfo info);
}
