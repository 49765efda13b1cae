/*
 * Serializable model for one filter category: a display name, a selected flag changed only through
 * its setter, and the list of items shown under it.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类数据
 */
public class FilterCategory implements Serializable{

  private String name;
  private boolean selected;
  private List<FilterItem> items;

  public FilterCategory() {
  }

  /**
   * Stores the list as passed; selected starts false.
   */
  public FilterCategory(String name, List<FilterItem> items) {
    this.name = name;
    this.items = items;
  }

  public String getName() {
    return name;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public List<FilterItem> getItems() {
    return items;
  }
}
