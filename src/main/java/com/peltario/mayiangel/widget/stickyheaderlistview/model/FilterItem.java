/*
 * Serializable filter option pairing a display name with a string value; the selected flag starts
 * false and changes only through setSelected.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * 筛选数据
 */
public class FilterItem implements Serializable {

  private String name;
  private String value;
  private boolean selected;
  
  public FilterItem() {
  }

  public FilterItem(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  public String getName() {
    return name;
  }
}
