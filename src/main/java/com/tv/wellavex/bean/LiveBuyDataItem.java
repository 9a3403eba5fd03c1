package com.tv.wellavex.bean;

import java.util.List;

public class LiveBuyDataItem {
    private List<LiveListProgram> zhibo;
    private String name;
    private boolean move;

    public List<LiveListProgram> getZhibo() {
        return zhibo;
    }

    public String getName() {
        return name;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }
}
