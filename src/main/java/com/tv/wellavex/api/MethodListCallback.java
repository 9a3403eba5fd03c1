/*
 * Stores the server's list of method names in ApiClient.methodNames, which reportIfKnownMethod
 * checks before sending statistics. A null response, null data or failure leaves the list
 * unchanged.
 */
package com.tv.wellavex.api;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;

import java.util.ArrayList;

final class MethodListCallback extends HttpCallback<DataBean<ArrayList<String>>> {
  @Override
  public final void onResponse(String s) {}

  @Override
  public final void onSuccess(DataBean<ArrayList<String>> o) {
    DataBean response = (DataBean) o;
    if (response != null && response.getData() != null) {
      ApiClient.methodNames = (ArrayList) response.getData();
    }
  }

  @Override
  public final void onFailure(Exception e) {}
}
