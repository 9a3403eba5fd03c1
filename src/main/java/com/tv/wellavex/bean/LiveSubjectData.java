package com.tv.wellavex.bean;

public class LiveSubjectData {
    public LiveSubjectItemtData items;
}
