// Stand-in for cn.finalteam.okhttpfinal (StringHttpRequestCallback): hands over the body as text.
package cn.finalteam.okhttpfinal;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
    @Override
    String parse(String body) {
        return body;
    }
}
