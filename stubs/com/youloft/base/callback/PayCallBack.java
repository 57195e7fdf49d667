// Stand-in for the publisher's payment callback.
package com.youloft.base.callback;

public interface PayCallBack {
    void success(String data);
    void failed(String errMsg);
}
