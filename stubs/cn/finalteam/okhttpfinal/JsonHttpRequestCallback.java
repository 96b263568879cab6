// Stand-in for cn.finalteam.okhttpfinal (JsonHttpRequestCallback): hands over the body as a
// fastjson object.
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonHttpRequestCallback extends BaseHttpRequestCallback<JSONObject> {
    @Override
    JSONObject parse(String body) {
        return JSON.parseObject(body);
    }
}
