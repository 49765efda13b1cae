/*
 * Base adapter that answers count and item lookups from one list and leaves row views to
 * subclasses, which get the shared inflater and context.
 */
package com.peltario.mayiangel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public abstract class  BaseListAdapter<E> extends BaseAdapter {

  protected LayoutInflater inflater;
  protected Context context;
  private List<E> items = new ArrayList<>();

  public BaseListAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later edits to that list show after
   * notifyDataSetChanged; a null list makes getCount throw.
   */
  public BaseListAdapter(Context context, List<E> items) {
    this(context);
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public List<E> getItems() {
    return items;
  }

  @Override
  public E getItem(int position) {
    return items.get(position);
  }

  /**
   * Returns the position as the id, so an item's id changes when items move.
   */
  @Override
  public long getItemId(int i) {

    return i;
  }
}
