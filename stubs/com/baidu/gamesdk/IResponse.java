/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 */
package com.baidu.gamesdk;

/**
 * Answer of an SDK call: a result code, its description and its data.
 */
public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
