package com.tv.wellavex.bean;

import java.util.List;

public class LiveChannelList {
    public List<LiveChannel> result;
}
