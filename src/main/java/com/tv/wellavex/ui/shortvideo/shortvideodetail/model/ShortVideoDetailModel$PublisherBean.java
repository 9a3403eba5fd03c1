package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * Publisher nested in InfoBean.publisher; every field is kept as a raw string.
 */
public class ShortVideoDetailModel$PublisherBean implements BaseBean {
    public String userId;
    public String sex;
    public String country;
    public String avatarUrl;
    public String nickName;
    public String city;
    public String description;
    public String province;
}
