package com.tv.wellavex.bean;

public class ListVideoSouceData {
    public int _id;
    public String apptitle;
    public String appico;
    public String packname;
    public int tag;
    public int apptype;
    private boolean selected;

    public int getTag() {
        return tag;
    }

    public String getApptitle() {
        return apptitle;
    }

    public int getApptype() {
        return apptype;
    }

    public String getAppico() {
        return appico;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }
}
