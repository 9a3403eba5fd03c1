package com.tv.wellavex.ui.live.channel.model;

public class LiveExtraData {
    private String videocaptureurl;
    private String nick;
    private String outweburl;
    private String gameid;
    private String livetitle;
    private String gamename;
    private String attendeecount;
    private String id;
    private String opentype;
    private String room_id;

    public String getVideocaptureurl() {
        return videocaptureurl;
    }

    public String getNick() {
        return nick;
    }

    public String getOutweburl() {
        return outweburl;
    }

    public String getGameid() {
        return gameid;
    }

    public String getLivetitle() {
        return livetitle;
    }

    public String getGamename() {
        return gamename;
    }

    public String getAttendeecount() {
        return attendeecount;
    }

    public String getId() {
        return id;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getRoom_id() {
        return room_id;
    }
}
