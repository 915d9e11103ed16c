package com.eu.sdk;

/**
 * 商品查询结果
 */
public class ProductQueryResult {
}
