// Stand-in for the uni-app runtime, which hosts this plug-in: hands a value back to the page's script.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
