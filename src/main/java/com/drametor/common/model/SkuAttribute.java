package com.drametor.common.model;

/**
 * Product attribute of a shopping-cart item (Gson model; no field is read by the app).
 */
public class SkuAttribute {
}
