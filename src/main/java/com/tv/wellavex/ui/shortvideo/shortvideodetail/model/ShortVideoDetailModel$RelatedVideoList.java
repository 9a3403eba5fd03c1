package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * One entry of InfoBean.relvideo_list; despite the name, it holds a single item.
 */
public class ShortVideoDetailModel$RelatedVideoList implements BaseBean {

    public String id;
    public String title;
    public String img;
    public String score;
    public String tagtype;
}
