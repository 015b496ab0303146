/*
 * Serializable list of products, each with an id, a name, a main picture and a price and integral
 * kept as strings, alongside a total count.
 */
package com.drametor.zzoa.activity.model;

import java.io.Serializable;
import java.util.List;

public class ShopProductListModel implements Serializable {

    public int total;
    public List<ProductList> list;

    public class ProductList implements Serializable {
        public int id;
        public String product_name;
        public String price;
        public String integral;
        public String main_pic;
    }
}
