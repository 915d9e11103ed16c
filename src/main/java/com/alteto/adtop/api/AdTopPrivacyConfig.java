package com.alteto.adtop.api;

/**
 * 隐私配置
 */
public class AdTopPrivacyConfig {
}
