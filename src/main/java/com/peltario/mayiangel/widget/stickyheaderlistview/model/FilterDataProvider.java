/*
 * Builds fixed in-memory filter lists for the filter bar: four categories that each carry the
 * country list, two sort lists, and the country list itself. Every call returns newly built lists,
 * so callers can change selection flags without affecting other callers.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import java.util.ArrayList;
import java.util.List;

public class FilterDataProvider {

  //分类数据
  public static List<FilterCategory> getCategories() {
    List<FilterCategory> categories = new ArrayList<>();
    // getCountries is called once per category, so each category gets its own FilterItem objects,
    // and selecting an item in one category leaves the others unchanged.
    categories.add(new FilterCategory("风景", getCountries()));
    categories.add(new FilterCategory("建筑", getCountries()));
    categories.add(new FilterCategory("动物", getCountries()));
    categories.add(new FilterCategory("植物", getCountries()));
    return categories;
  }

  //排序数据
  public static List<FilterItem> getSortOptions() {
    List<FilterItem> sortOptions = new ArrayList<>();
    // Values restart at "1" in every list, so a value identifies an item only within its own list.
    sortOptions.add(new FilterItem("最新发布", "1"));
    sortOptions.add(new FilterItem("评论最多", "2"));
    sortOptions.add(new FilterItem("关注最多", "3"));
    sortOptions.add(new FilterItem("创新评分高", "4"));
    sortOptions.add(new FilterItem("团队评分高", "5"));
    sortOptions.add(new FilterItem("估值最合理", "6"));
    sortOptions.add(new FilterItem("浏览量最多", "7"));
    return sortOptions;
  }

  //排序数据
  public static List<FilterItem> getInvestSortOptions() {
    List<FilterItem> sortOptions = new ArrayList<>();
    sortOptions.add(new FilterItem("按认证时间倒叙", "1"));
    sortOptions.add(new FilterItem("按投资数量倒叙", "2"));
    return sortOptions;
  }

  //筛选数据
  public static List<FilterItem> getCountries() {
    List<FilterItem> filterOptions = new ArrayList<>();
    filterOptions.add(new FilterItem("中国", "1"));
    filterOptions.add(new FilterItem("美国", "2"));
    filterOptions.add(new FilterItem("英国", "3"));
    filterOptions.add(new FilterItem("德国", "4"));
    filterOptions.add(new FilterItem("西班牙", "5"));
    filterOptions.add(new FilterItem("意大利", "6"));
    return filterOptions;
  }
}
