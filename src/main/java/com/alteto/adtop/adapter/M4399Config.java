package com.alteto.adtop.adapter;

/**
 * m4399的配置
 */
public class M4399Config {
}
