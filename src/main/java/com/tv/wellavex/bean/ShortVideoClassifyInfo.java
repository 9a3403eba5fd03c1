package com.tv.wellavex.bean;

import java.io.Serializable;

public class ShortVideoClassifyInfo implements Serializable {
    private String is_sub;
    private String id;
    private String name;
    private boolean first;
    private boolean normal = true;

    public String getIs_sub() {
        return is_sub;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
