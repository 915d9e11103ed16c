package com.alteto.adtop.core;

import android.app.Application;

/**
 * Application 初始化回调接口
 */
public interface IApplication {
    /**
     * 在Application初始化时执行
     *
     * @param app Application
     */
    void onCreate(Application app);
}
