// Stand-in for Alipay Inside's result code type (each request kind has an enum of them).
package com.alipay.android.phone.inside.api.result;

public interface ResultCode {
}
