package com.tv.wellavex.bean;

import java.io.Serializable;

public interface BaseBean extends Serializable {
}
