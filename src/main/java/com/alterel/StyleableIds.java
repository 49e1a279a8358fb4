/*
 * Holds attribute-index tables for five custom views. Each int[] lists attribute resource ids in a
 * fixed order, and each Name_attr constant is the position of that attribute inside the array with
 * the same prefix. The two are tied only by position, so reordering or inserting an array entry
 * means renumbering the matching constants.
 */
package com.alterel;

public final class StyleableIds {

  /**
   * The constants are listed by name, not by index, so their values jump around. For example,
   * cardUseCompatPadding is 6 and cardPreventCornerOverlap is 7.
   */
  public static final class Styleable {
    /**
     * Index 1 picks android.R.attr.minHeight, the second entry of the CardView array, and minWidth
     * at 0 picks the first; the platform entries show the index scheme directly.
     */
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 7;
    public static final int CardView_cardUseCompatPadding = 6;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 12;
    public static final int CardView_contentPaddingLeft = 9;
    public static final int CardView_contentPaddingRight = 10;
    public static final int CardView_contentPaddingTop = 11;
    public static final int CollapsingTextView_btnTextColor = 3;
    public static final int CollapsingTextView_btnTextSize = 4;
    public static final int CollapsingTextView_contentTextColor = 1;
    public static final int CollapsingTextView_contentTextSize = 2;
    public static final int CollapsingTextView_maxLines = 0;
    /**
     * This is 0 because android.R.attr.orientation is the first entry of the RecyclerView array;
     * the other four constants index the app-defined ids that follow it.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int SwipeFlingAdapterView_max_visible = 3;
    public static final int SwipeFlingAdapterView_min_adapter_stack = 2;
    public static final int SwipeFlingAdapterView_rotation_degrees = 1;
    public static final int SwipeFlingAdapterView_y_offset_step = 0;
    public static final int WheelView_isEnable = 10;
    public static final int WheelView_itemNumber = 0;
    public static final int WheelView_lineColor = 6;
    public static final int WheelView_lineHeight = 7;
    public static final int WheelView_maskHeight = 8;
    public static final int WheelView_noEmpty = 9;
    public static final int WheelView_normalTextColor = 2;
    public static final int WheelView_normalTextSize = 3;
    public static final int WheelView_selectedTextColor = 4;
    public static final int WheelView_selectedTextSize = 5;
    public static final int WheelView_unitHeight = 1;
    /**
     * CardView has 13 entries, matching indexes 0 through 12 above. The other arrays likewise hold
     * exactly as many entries as they have constants: 5, 5, 4 and 11.
     */
    public static final int[] CardView = {android.R.attr.minWidth, android.R.attr.minHeight, 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
    public static final int[] CollapsingTextView = {2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    public static final int[] RecyclerView = {android.R.attr.orientation, 2130771984, 2130771985, 2130771986, 2130771987};
    public static final int[] SwipeFlingAdapterView = {2130771988, 2130771989, 2130771990, 2130771991};
    public static final int[] WheelView = {2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002};
  }
}
