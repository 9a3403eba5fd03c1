/*
 * Holds the fields of one album response on top of the base HTTP response, with a getter and
 * setter for each scalar field. It also offers a derived view-more flag and a film list that can
 * only be read.
 */
package com.wellavex.provider.dal.net.http.entity;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class AlbumDataEntity extends BaseHttpResponse implements Serializable {

    @Override
    public String toString() {
        return "AlbumDataEntity{" +
                "param1='" + param1 + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", viewmore='" + viewmore + '\'' +
                ", topId=" + topId +
                ", vodid=" + vodid +
                ", catName='" + catName + '\'' +
                '}';
    }

    private String param1;
    private String bgimg;
    private String viewmore;
    /**
     * topId and vodid are stored boxed but exposed as int. getTopId and getVodid therefore unbox
     * and throw NullPointerException if the field was never set.
     */
    private Integer topId;
    private Integer vodid;
    private String catName;
    private List<AlbumListBeanEntity> filmlist;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    /**
     * True only when viewmore is exactly "1". Null, empty or any other value gives false, with no
     * trimming or case folding.
     */
    public boolean idHasViewMore() {
        return "1".equals(getViewmore());
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * There is no setter for this list. The getter returns the stored list object itself, or null
     * if nothing has set it.
     */
    public List<AlbumListBeanEntity> getFilmlist() {
        return filmlist;
    }
}
