package com.tv.wellavex.bean;

public class MovieActors {
    private String image;
    private String name;
    private boolean left;
    private boolean right;
    private int movieIndex;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public int getMovieIndex() {
        return movieIndex;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setMovieIndex(int movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
