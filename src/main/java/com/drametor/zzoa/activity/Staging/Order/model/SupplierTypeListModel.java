/*
 * Wraps the StringModel entries parsed from the supplier-type list response.
 */
package com.drametor.zzoa.activity.Staging.Order.model;

import com.drametor.zzoa.activity.Index.model.StringModel;

import java.util.List;

public class SupplierTypeListModel {
    public List<StringModel> dataList;
}
