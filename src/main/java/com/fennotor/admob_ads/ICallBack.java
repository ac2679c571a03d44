package com.fennotor.admob_ads;

/**
 * Receives ad events for the game; the argument names the ad kind, such as "video".
 */
public interface ICallBack {
    void onCompleteCallBack(String type);

    void onCloseCallBack(String type);
}
