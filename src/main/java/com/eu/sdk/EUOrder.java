package com.eu.sdk;

/**
 * 单机游戏支付回调中的订单
 */
public class EUOrder {
}
