/*
 * Holds the three optional sections of a main page's common data: a top section, a classify
 * section and an extra section, each stored by its setter and read back by its getter. The isHas
 * checks let callers skip a missing section. Top and extra data also count as missing when their
 * item or row list is null or empty, while type data only needs to be non-null.
 */
package com.tv.wellavex.ui.main.common.model;

import com.tv.wellavex.bean.BaseBean;

public class MainPageCommonData implements BaseBean {
    private MainPageCommonTopData topData;
    private MainPageCommonClassifyData typeData;
    private MainPageCommonExtraData extraData;

    public MainPageCommonTopData getTopData() {
        return topData;
    }

    public void setTopData(MainPageCommonTopData topData) {
        this.topData = topData;
    }

    public boolean isHasTopData() {
        return topData != null && topData.getItems()!=null && !topData.getItems().isEmpty();
    }

    public MainPageCommonClassifyData getTypeData() {
        return typeData;
    }

    public void setTypeData(MainPageCommonClassifyData typeData) {
        this.typeData = typeData;
    }

    public boolean isHasTypeData() {
        return typeData!=null;
    }

    public MainPageCommonExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(MainPageCommonExtraData extraData) {
        this.extraData = extraData;
    }

    public boolean isHasExtraData() {
        return extraData != null && extraData.getRows()!=null && extraData.getRows().size()>0;
    }

    @Override
    public String toString() {
        return "FilmData{" +
                "topData=" + topData +
                ", typeData=" + typeData +
                ", extraData=" + extraData +
                '}';
    }
}
