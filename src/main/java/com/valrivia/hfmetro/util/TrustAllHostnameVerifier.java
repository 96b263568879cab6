/*
 * A HostnameVerifier that forwards each check to the default HttpsURLConnection verifier and
 * returns its result unchanged.
 */
package com.valrivia.hfmetro.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier  implements HostnameVerifier {
	public  boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
