// Stand-in for cn.finalteam.okhttpfinal (RequestParams): the form fields of one request.
package cn.finalteam.okhttpfinal;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> fields = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    FormBody toBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] f : fields) {
            body.add(f[0], f[1]);
        }
        return body.build();
    }
}
