// Stand-in for Alipay Inside's bus-code city list request.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusCitiesModel extends BaseOpenAuthModel {
}
