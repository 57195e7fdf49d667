// Stand-in for the publisher's server callback.
package com.youloft.base.callback;

public interface NetCallBack {
    void success(String data);
    void failed(String errMsg);
}
