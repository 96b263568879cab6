// Stand-in for the Ningbo ride-code SDK's gate passage record (there are no gates here).
package com.nbmetro.qrcodesdk.data;

public class AcrossInfo {
}
