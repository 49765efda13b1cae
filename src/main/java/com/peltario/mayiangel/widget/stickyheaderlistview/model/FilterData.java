package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the lists behind the filter bar. The sort and filter lists have setters but no getters,
 * so they cannot be read back from this class.
 */
public class FilterData implements Serializable {

  //分类
  private List<FilterCategory> categories;
  //排序
  private List<FilterItem> sortOptions;
  //投资人排序
  private List<FilterItem> investSortOptions;
  //筛选
  private List<FilterItem> filterOptions;

  public List<FilterCategory> getCategories() {
    return categories;
  }

  public void setCategories(
      List<FilterCategory> categories) {
    this.categories = categories;
  }

  public void setSortOptions(List<FilterItem> sortOptions) {
    this.sortOptions = sortOptions;
  }


  public void setInvestSortOptions(
      List<FilterItem> investSortOptions) {
    this.investSortOptions = investSortOptions;
  }

  public void setFilterOptions(List<FilterItem> filterOptions) {
    this.filterOptions = filterOptions;
  }
}
