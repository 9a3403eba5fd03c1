package com.tv.wellavex.ui.live.channel.model;

public class LiveChannelItemData {
    private LiveExtraData args;
    private String pic;
    private String title;

    public LiveExtraData getArgs() {
        return args;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
