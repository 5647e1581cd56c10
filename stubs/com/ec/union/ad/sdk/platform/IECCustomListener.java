// Stand-in for the EC Union SDK's custom config callbacks.
package com.ec.union.ad.sdk.platform;

public interface IECCustomListener {
    void onSuccess(String value);

    void onFail(String error);
}
